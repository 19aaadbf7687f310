/*
 * Opens a product detail page for the FINANCIAL_DETAIL_* jump types, using the message id as the
 * product id.
 */
package com.belvitix.puyitou.api.push.handler;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.api.push.PYPushMessage;
import com.belvitix.puyitou.api.push.PushJumpType;

public class DetailPushHandler extends BasePushHandler {

	@Override
	void handleMessage(@NonNull Context context, Intent intent, @NonNull PYPushMessage message) {
		// Without an id there is nothing to open, so the push is ignored.
		if (StringUtils.isEmpty(message.getId())) {
			return;
		}
		PushJumpType jumpType = message.getJumpType();
		if (jumpType == null) {
			return;
		}
		// The third argument is chosen per type: DHT and TJS both pass 0, PS passes 1 and CHANGE
		// passes 2. Any other jump type falls through with no action.
		switch (jumpType) {
			case FINANCIAL_DETAIL_DHT:
				ActivityNavigator.openProductDetail(context, message.getId(), 0);
				break;
			case FINANCIAL_DETAIL_PS:
				ActivityNavigator.openProductDetail(context, message.getId(), 1);
				break;
			case FINANCIAL_DETAIL_CHANGE:
				ActivityNavigator.openProductDetail(context, message.getId(), 2);
				break;
			case FINANCIAL_DETAIL_TJS:
				ActivityNavigator.openProductDetail(context, message.getId(), 0);
				break;
		}
	}
}

/*
 * Routes FINANCIAL_* pushes to the "manage" home tab at an index chosen per type, or to a separate
 * page for FINANCIAL_CHANGE.
 */
package com.belvitix.puyitou.api.push.handler;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.api.push.PYPushMessage;
import com.belvitix.puyitou.api.push.PushJumpType;

public class FinancialPushHandler extends BasePushHandler {

	@Override
	void handleMessage(@NonNull Context context, Intent intent, @NonNull PYPushMessage message) {
		PushJumpType jumpType = message.getJumpType();
		if (jumpType == null) {
			return;
		}
		// DHT gives index 1, PS gives 2 and TJS gives 0; jump types not listed do nothing.
		switch (jumpType) {
			case FINANCIAL_DHT:
				ActivityNavigator.openHomeDingqiTab(context, "manage", 1);
				break;
			case FINANCIAL_PS:
				ActivityNavigator.openHomeDingqiTab(context, "manage", 2);
				break;
			case FINANCIAL_CHANGE:
				ActivityNavigator.openZrzqPage(context);
				break;
			case FINANCIAL_TJS:
				ActivityNavigator.openHomeDingqiTab(context, "manage", 0);
				break;
		}
	}
}

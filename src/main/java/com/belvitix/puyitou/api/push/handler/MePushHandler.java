/*
 * Opens the "me" home tab and forwards the whole push intent, with its pushKey message, instead of
 * switching on the ME_* type here.
 */
package com.belvitix.puyitou.api.push.handler;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.api.push.PYPushMessage;

public class MePushHandler extends BasePushHandler {

	@Override
	void handleMessage(@NonNull Context context, Intent intent, @NonNull PYPushMessage message) {
		ActivityNavigator.openHomeTabWithIntent(context, "me", intent);
	}
}

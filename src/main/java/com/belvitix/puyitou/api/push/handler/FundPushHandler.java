/*
 * Launches the fund app for any fund push; apart from the null check, the specific FUND_* type is
 * not used.
 */
package com.belvitix.puyitou.api.push.handler;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.belvitix.puyitou.api.push.PYPushMessage;
import com.belvitix.puyitou.util.FundAppLauncher;

public class FundPushHandler extends BasePushHandler {
	@Override
	void handleMessage(@NonNull Context context, Intent intent, @NonNull PYPushMessage message) {
		if (message.getJumpType() == null) {
			return;
		}
		FundAppLauncher.launchFundApp(context);
	}
}

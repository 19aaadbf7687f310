/*
 * Opens a push's URL in the app's web view; BasePushHandler also sends URL-bearing messages of
 * other types here.
 */
package com.belvitix.puyitou.api.push.handler;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.push.PYPushMessage;

public class WebPushHandler extends BasePushHandler {
	@Override
	void handleMessage(@NonNull Context context, Intent intent, @NonNull PYPushMessage message) {
		String url = message.getUrl();
		// A message without a URL opens nothing.
		if (StringUtils.isEmpty(url)) {
			return;
		}
		PYWebViewLauncher.from(context).url(url).start();
	}
}

/*
 * Shared entry for every handler: it pulls the PYPushMessage out of the intent and decides which
 * handler's handleMessage runs.
 */
package com.belvitix.puyitou.api.push.handler;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.api.push.PYPushMessage;

public abstract class BasePushHandler implements PushHandler {
	@Override
	public void handle(@NonNull Context context, @NonNull Intent intent) {
		// Runtime null checks back up the annotations; a missing or null pushKey message ends
		// handling silently.
		if (intent == null || context == null) {
			return;
		}
		if (!intent.hasExtra("pushKey")) {
			return;
		}
		PYPushMessage message = (PYPushMessage) intent.getSerializableExtra("pushKey");
		if (message == null) {
			return;
		}
		// 带url的消息统一交给网页处理
		if (!(this instanceof WebPushHandler) && StringUtils.isNotEmpty((CharSequence) message.getUrl())) {
			new WebPushHandler().handleMessage(context, intent, message);
		} else {
			handleMessage(context, intent, message);
		}
	}

	/**
	 * Package-private, so every subclass must live in this package.
	 */
	abstract void handleMessage(@NonNull Context context, Intent intent, @NonNull PYPushMessage message);
}

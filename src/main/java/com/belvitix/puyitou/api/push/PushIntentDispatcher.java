/*
 * Validates a push intent and runs the handler class named by the message's jump type.
 */
package com.belvitix.puyitou.api.push;

import android.content.Context;
import android.content.Intent;

import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.api.push.handler.PushHandler;

class PushIntentDispatcher {

	public void dispatch(Context context, Intent intent) {
		// Each missing piece (context, pushKey extra, message, jump type) is logged and ends
		// dispatch with no navigation.
		if (intent == null || context == null) {
			LogHelper.log(19, "intent 为空或者context为空");
			return;
		}

		if (!intent.hasExtra("pushKey")) {
			LogHelper.log(19, "intent没有pypushmessage的实体");
			return;
		}

		PYPushMessage message = (PYPushMessage) intent.getSerializableExtra("pushKey");
		if (message == null) {
			LogHelper.log(19, "从intent取出的message为空");
			return;
		}

		PushJumpType jumpType = message.getJumpType();
		if (jumpType == null) {
			LogHelper.log(19, "jumptype为空");
			return;
		}

		Class<? extends PushHandler> handlerClass = jumpType.getHandlerClass();
		try {
			// A fresh handler is created by reflection on every dispatch, so each handler class
			// needs an accessible no-arg constructor; instantiation failures are printed and the
			// push is ignored.
			PushHandler handler = handlerClass.newInstance();
			handler.handle(context, intent);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Receives MiPush callbacks; only notification clicks lead to navigation, by reporting the click
 * and handing the message to PushDispatcher on the main thread. Command results are inspected only
 * to log a successful registration id, and the pass-through, arrival and register-result callbacks
 * do nothing.
 */
package com.belvitix.puyitou.api.push;

import android.content.Context;
import android.os.Looper;

import com.belvitix.lib.cache.RunnableHandler;
import com.belvitix.lib.utils.LogHelper;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class PYPushMsgReceiver extends PushMessageReceiver {
	/**
	 * Bound to the main looper, so posted work runs on the UI thread whichever thread the SDK
	 * calls back on.
	 */
	private RunnableHandler handler = new RunnableHandler(Looper.getMainLooper());

	@Override
	public void onNotificationMessageClicked(final Context context, final MiPushMessage message) {
		// 在主线程上处理推送消息
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The click is reported first, inside the same posted task that dispatches the
				// message.
				MiPushClient.reportMessageClicked(context, message);
				PushDispatcher.INSTANCE.onMiPushMessage(context,
						message);
			}
		});

	}

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage cmd) {
		String command = cmd.getCommand();
		List<String> arguments = cmd.getCommandArguments();
		String cmdArg1 = null;
		// The size checks keep get from throwing when the command carries fewer arguments; missing
		// arguments stay null.
		if (arguments != null && arguments.size() > 0) {
			cmdArg1 = arguments.get(0);
		}
		String cmdArg2 = null;
		if (arguments != null && arguments.size() > 1) {
			cmdArg2 = arguments.get(1);
		}
		// 注册成功时输出注册id
		if ("register".equals(command)) {
			// Result code 0 counts as success; for "register" the first argument is logged as the
			// registration id.
			if (cmd.getResultCode() == 0) {
				LogHelper.log(16, "MiPush", "MiPush注册id  >>>  " + cmdArg1);
			}
		}
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage cmd) {
	}


}

package com.belvitix.puyitou.api.push;

import android.content.Context;
import android.os.Looper;

import com.belvitix.lib.cache.RunnableHandler;
import com.belvitix.lib.utils.LogHelper;
import com.xiaomi.mipush.sdk.e;
import com.xiaomi.mipush.sdk.h;
import com.xiaomi.mipush.sdk.i;
import com.xiaomi.mipush.sdk.m;

import java.util.List;

public class PYPushMsgReceiver extends m {
	private RunnableHandler handler = new RunnableHandler(Looper.getMainLooper());

	@Override
	public void b(final Context context, final i message) {
		// 在主线程上处理推送消息
		handler.post(new Runnable() {
			@Override
			public void run() {
				e.a(context, message);
				PushDispatcher.INSTANCE.onMiPushMessage(context,
						message);
			}
		});

	}

	@Override
	public void c(Context context, i message) {
	}

	@Override
	public void a(Context context, h cmd) {
		String command = cmd.a();
		List<String> arguments = cmd.b();
		String cmdArg1 = null;
		if (arguments != null && arguments.size() > 0) {
			cmdArg1 = arguments.get(0);
		}
		String cmdArg2 = null;
		if (arguments != null && arguments.size() > 1) {
			cmdArg2 = arguments.get(1);
		}
		// 注册成功时输出注册id
		if ("register".equals(command)) {
			if (cmd.c() == 0) {
				LogHelper.log(16, "MiPush", "MiPush注册id  >>>  " + cmdArg1);
			}
		}
	}

	@Override
	public void a(Context context, i message) {
	}

	@Override
	public void b(Context context, h cmd) {
	}


}

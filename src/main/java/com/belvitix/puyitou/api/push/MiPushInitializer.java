/*
 * Registers the app with MiPush and, in debug builds, routes the SDK's log output into LogHelper.
 * PushDispatcher creates one instance lazily and calls initialize and then setupLogger from
 * initPush. Registration happens only when the calling process is the app's main process.
 */
package com.belvitix.puyitou.api.push;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.AppFlags;
import com.belvitix.puyitou.ndk.PYTNdkManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

class MiPushInitializer {

	public void setupLogger(Context context) {
		// Outside debug mode no logger is installed and the SDK keeps its default behaviour.
		if (!AppFlags.debugMode) {
			return;
		}
		com.xiaomi.mipush.sdk.Logger.setLogger(context, new com.xiaomi.channel.commonutils.logger.LoggerInterface() {
			@Override
			public void log(String message, Throwable throwable) {
				// Plain messages log at level 16; when a throwable is present only the throwable
				// is logged, at level 19, and the message text is dropped.
				if (throwable == null) {
					LogHelper.log(16, "MiPush", message);
				} else {
					LogHelper.log(19, "MiPush", throwable);
				}
			}

			@Override
			public void log(String message) {
				LogHelper.log(16, "MiPush", message);
			}
		});
	}

	public void initialize(Context context) {
		if (isMainProcess(context)) {
			// The two literals differ, so TextUtils.equals is false and the app ID and key always
			// come from PYTNdkManager.
			MiPushClient.registerPush(context,
					TextUtils.equals("anzhi", "ultimate") ? "YOUR_MIPUSH_APP_ID" : PYTNdkManager.INSTANCE
							.getMiPushAppId(),
					TextUtils.equals("anzhi", "ultimate") ? "YOUR_MIPUSH_APP_KEY" : PYTNdkManager.INSTANCE.getMiPushAppKey());
		}
	}

	/**
	 * 是否是主进程
	 */
	private boolean isMainProcess(Context context) {
		// The process counts as main only when the current pid belongs to a process named exactly
		// like the package; a null context, an empty process list or any other process name gives
		// false, so secondary processes skip registration.
		if (context == null) {
			return false;
		}
		ActivityManager activityManager = (ActivityManager) context.getSystemService(
				Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningAppList = activityManager.getRunningAppProcesses();
		String mainProcess = context.getPackageName();
		int myPid = android.os.Process.myPid();
		if (!ListUtil.isEmpty(runningAppList)) {
			for (ActivityManager.RunningAppProcessInfo appProcess : runningAppList) {
				if (appProcess.pid == myPid && mainProcess.equals(appProcess.processName)) {
					return true;
				}
			}
		}
		return false;
	}
}

/*
 * Central entry for push handling, kept as a single enum instance. A clicked MiPush message
 * becomes a PYPushMessage wrapped in an Intent under "pushKey". That intent either launches the
 * splash screen when the app is not running or is dispatched straight to the current activity. A
 * copy is kept as pendingIntent until dispatchPendingIntent replays it once. The MiPush
 * initializer and the intent dispatcher are created on first use and shared afterwards.
 */
package com.belvitix.puyitou.api.push;

import android.content.Context;
import android.content.Intent;

import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.activity.spalash.PYSplashActivity;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.AppPrefs;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Map;

public enum PushDispatcher {
	INSTANCE;

	/**
	 * Holds the last intent built by onMiPushMessage; each new message overwrites it and
	 * dispatchPendingIntent clears it.
	 */
	private Intent pendingIntent;
	private PushIntentDispatcher intentDispatcher;
	private MiPushInitializer miPushInitializer;

	public void onMiPushMessage(Context context, final MiPushMessage cmd) {
		if (context == null || cmd == null) {
			LogHelper.log(19, "context 或者 message 为空");
			return;
		}

		// Messages without extras are dropped, since actionCode, url and id all come from this
		// map.
		Map<String, String> extra = cmd.getExtra();
		if (extra == null || extra.isEmpty()) {
			LogHelper.log(19, "extra 为空");
			return;
		}

		PYPushMessage message = new PYPushMessage();
		// actionCode feeds both the jump type and the numeric status; for example "205" gives
		// FUND_TILL_INTRODUCE and status 205, while a missing code gives WEB and status 0.
		String statusStr = extra.get("actionCode");
		String url = extra.get("url");
		String id = extra.get("id");
		PushJumpType jumpType = PushJumpType.fromString(statusStr);
		message.setStatus(statusStr);
		message.setUrl(url);
		message.setId(id);
		message.setJumpType(jumpType);
		message.setPushExtra(extra);
		if (jumpType != null) {
			if (jumpType == PushJumpType.FUND_TILL_INTRODUCE) {
				// Replaces the pushed URL; when the new URL is non-empty, BasePushHandler sends
				// this message to WebPushHandler instead of FundPushHandler.
				message.setUrl(ServerUrls.getQianguiGuidePageUrl());
			}
		}
		Intent intent;
		if (!ListUtil.isAppRunning(context)) {
			//创建Intent
			intent = new Intent(context, PYSplashActivity.class);
			intent.putExtra("pushKey", message);
			intent.putExtra("hasFragmentHandled", false);
			//从推送打开程序时作为一个新的栈打开
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			// 创建Intent,传递PYPushMessage
			intent = new Intent();
			intent.putExtra("hasFragmentHandled", false);
			intent.putExtra("pushKey", message);
			// Dispatched to whatever PYTApp reports as the current activity; if that is null,
			// PushIntentDispatcher logs and returns.
			dispatchIntent(PYTApp.getInstance().getCurrentActivity(), intent);
		}
		// A copy is kept in both branches, and dispatchPendingIntent consumes it later.
		pendingIntent = (Intent) intent.clone();
	}

	public void dispatchIntent(Context context, Intent intent) {
		getIntentDispatcher().dispatch(context, intent);
	}

	public void initPush(Context context) {
		// The user preference gates both registration and logger setup.
		if (!AppPrefs.isUsePush()) {
			return;
		}
		getMiPushInitializer().initialize(context);
		setupLogger(context);
	}

	public void unregisterPush(Context context) {
		MiPushClient.unregisterPush(context);
	}

	public void setupLogger(Context context) {
		getMiPushInitializer().setupLogger(context);
	}

	MiPushInitializer getMiPushInitializer() {
		if (miPushInitializer == null) {
			miPushInitializer = new MiPushInitializer();
		}
		return miPushInitializer;
	}

	PushIntentDispatcher getIntentDispatcher() {
		if (intentDispatcher == null) {
			intentDispatcher = new PushIntentDispatcher();
		}
		return intentDispatcher;
	}

	public void dispatchPendingIntent(Context context) {
		if (pendingIntent != null) {
			getIntentDispatcher().dispatch(context, pendingIntent);
			// Cleared after dispatch, so one pending intent is delivered at most once by this
			// method.
			pendingIntent = null;
		}
	}
}

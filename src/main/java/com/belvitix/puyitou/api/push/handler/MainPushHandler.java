/*
 * Opens a top-level home tab, the fund index or a download for the MAIN_* jump types; other types
 * do nothing.
 */
package com.belvitix.puyitou.api.push.handler;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.api.push.PYPushMessage;
import com.belvitix.puyitou.api.push.PushJumpType;
import com.belvitix.puyitou.service.DownloadService;
import com.belvitix.ui.third.h5spanner.HtmlTextUtil;

public class MainPushHandler extends BasePushHandler {

	@Override
	void handleMessage(@NonNull Context context, Intent intent, @NonNull PYPushMessage message) {
		PushJumpType jumpType = message.getJumpType();
		if (jumpType == null) {
			return;
		}
		switch (jumpType) {
			case MAIN_PYT:
				ActivityNavigator.openHomeTab(context, "recommend", true);
				break;
			case MAIN_FINANCIAL:
				ActivityNavigator.openHomeTab(context, "manage", true);
				break;
			case MAIN_FUND:
				ActivityNavigator.openFundIndex(context);
				break;
			case MAIN_FOUND:
				ActivityNavigator.openHomeTab(context, "found", true);
				break;
			case MAIN_ME:
				ActivityNavigator.openHomeTab(context, "me", true);
				break;
			case MAIN_DOWNLOAD:
				// For MAIN_DOWNLOAD the message id carries the download URL; an empty id falls
				// back to the fixed client URL.
				DownloadService.startDownload(context,
						HtmlTextUtil.isEmpty(message.getId())
								? "https://www.download.example/mobile/client.apk"
								: message.getId());
				break;
		}
	}
}

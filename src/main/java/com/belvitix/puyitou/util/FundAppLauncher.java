/*
 * Opens a separate fund app by package name. If the package manager returns no launch intent,
 * meaning the app is not installed, it shows a toast asking the user to download it.
 */
package com.belvitix.puyitou.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 跳转到基金 App
 */
public class FundAppLauncher {
    public static void launchFundApp(Context context) {
        Intent intent;
        // This literal comparison is always false, so the launch target is always the
        // com.belvitix.fund package.
        if("anzhi".equals("ultimate")){
            intent = context.getPackageManager().getLaunchIntentForPackage("com.belvitix.fund.dev");
        }else{
            intent = context.getPackageManager().getLaunchIntentForPackage("com.belvitix.fund");
        }
        if (intent != null) {
            // Needed because context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("String", "aaa");
            context.startActivity(intent);
        } else {
            Toast toast = Toast.makeText(context, "请下载易达基金APP", Toast.LENGTH_SHORT);
            toast.show();
            // Reports the shown toast to VdsAgent only when its class check passes.
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) toast);
            }
        }
    }
}

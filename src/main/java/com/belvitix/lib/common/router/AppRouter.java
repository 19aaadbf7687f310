/*
 * Starts another installed app by package name. launch asks the PackageManager for that package's
 * launch intent, adds this router's extras, lets an optional callback adjust the intent and then
 * starts it. When no launch intent exists it calls the uninstall callback instead.
 */
package com.belvitix.lib.common.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class AppRouter {

    private String packageName;
    private Bundle extras;

    public static AppRouter create(String packageName) {
        return new AppRouter(packageName);
    }

    private AppRouter(String target) {
        packageName = target;
        extras = new Bundle();
    }

    public void launch(Context context, IntentCallback intentCallback, UninstallCallback uninstallCallback) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            Log.e("AppRouter", "target is empty or context is null");
            return;
        }

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);

        if (intent != null) {
            // NEW_TASK lets the start succeed when the context is not an Activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(extras);
            // configure runs after the flag and extras are set, so it can change or override them
            // before the start.
            if (intentCallback != null) {
                intentCallback.configure(intent);
            }

            context.startActivity(intent);
        } else {
            // A null launch intent means the package is not installed or has no launcher activity.
            if (uninstallCallback != null) uninstallCallback.onUnInstallApp();
        }


    }

    public interface IntentCallback {
        void configure(Intent intent);
    }

    public interface UninstallCallback {
        void onUnInstallApp();
    }
}

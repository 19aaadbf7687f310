/*
 * Helpers that copy a string to the clipboard and launch the app whose package is com.tencent.mm.
 * Installation is detected by asking the package manager for that app's icon. Both public methods
 * copy a non-empty string and then show a dialog or launch the app. An empty string leads straight
 * to launching the app, or to a toast when the app is absent.
 */
package com.belvitix.puyitou.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belvitix.lib.utils.ListUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

public class WeixinUtils {

    /**
     * getApplicationIcon throws when the package is not installed, so any exception is read as not
     * installed.
     */
    public static boolean isWeixinInstalled(Context context) {
        try {
            context.getPackageManager().getApplicationIcon("com.tencent.mm");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A non-empty wxNum is copied, and then the app is opened if installed, or else a
     * copy-succeeded dialog is shown. An empty wxNum skips copying entirely.
     */
    public static void copyAndOpenWeixin(Activity activity, String wxNum) {
        if(!TextUtils.isEmpty(wxNum)) {
            ListUtil.copyToClipboard(wxNum);
            showCopySucceedDialog(activity);
        } else if(isWeixinInstalled(activity)) {
            openWeixin(activity);
        } else {
            Toast.makeText(activity, R.string.weixin_no_install, Toast.LENGTH_SHORT).show();
        }
    }

    private static void showCopySucceedDialog(Activity activity) {
        if(isWeixinInstalled(activity)) {
            openWeixin(activity);
        } else {
            PYAlertDialog.create(activity, R.string.copy_succeed, R.string.text_weixin_name_copy,
                    16, null).show();
        }
    }

    /**
     * getLaunchIntentForPackage can return null. Any failure to resolve or start the intent is
     * caught and reported with a toast rather than thrown.
     */
    private static void openWeixin(Context context) {
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.run_weixin_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike copyAndOpenWeixin, a non-empty string always shows the hint dialog first, whether or
     * not the app is installed.
     */
    public static void copyAndOpenWeixinWithHint(@NonNull final Activity activity, @Nullable String str, @StringRes int hintRes) {
        if (!TextUtils.isEmpty(str)) {
            ListUtil.copyToClipboard(str);
            showAddWeixinDialog(activity, hintRes);
        } else if (isWeixinInstalled(activity)) {
            openWeixin(activity);
        } else {
            Toast.makeText(activity, R.string.weixin_no_install, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Title resource 0 with the title hidden. The dismiss condition launches the app and returns
     * true, so every allowed dismissal also tries to open it, falling back to the toast in
     * openWeixin when that fails.
     */
    private static void showAddWeixinDialog(@NonNull final Activity activity, @StringRes int hintRes) {
        PYAlertDialog alertDialog = PYAlertDialog.create(activity, 0, hintRes, 18,
                new DefaultDismissCondition() {
                    @Override
                    public boolean isDismissAllowed() {
                        WeixinUtils.openWeixin(activity);
                        return true;
                    }
                });

        alertDialog.setPositiveTextRes(R.string.to_add)
                .setTitleVisibility(View.GONE)
                .show();
    }
}

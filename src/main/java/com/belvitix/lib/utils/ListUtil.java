package com.belvitix.lib.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvitix.lib.base.AppContextHolder;

import java.util.Collection;
import java.util.List;

/** Collection checks, and the intent and clipboard helpers kept beside them. */
public final class ListUtil {

    private ListUtil() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** Puts the text on the clipboard as plain text. */
    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) AppContextHolder.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Copies the extras of from into to (existing keys are replaced) and returns to. */
    public static Intent copyExtras(Intent from, Intent to) {
        Bundle extras = from.getExtras();
        if (extras != null) {
            to.putExtras(extras);
        }
        return to;
    }

    /** True when a task of this app has activities, i.e. the app is running and not just its process. */
    public static boolean isAppRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(100);
        String packageName = context.getPackageName();
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }
}

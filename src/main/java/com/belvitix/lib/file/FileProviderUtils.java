package com.belvitix.lib.file;

import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.belvitix.lib.base.AppContextHolder;
import com.belvitix.lib.core.FileProviderConfig;

import java.io.File;

/** Uri of a file that another app may open: a content Uri of the app's FileProvider from Android 7 on. */
public final class FileProviderUtils {

    private FileProviderUtils() {
    }

    public static Uri getUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(AppContextHolder.getContext(), FileProviderConfig.getAuthority(), file);
        }
        return Uri.fromFile(file);
    }
}

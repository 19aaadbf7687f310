package com.belvitix.lib.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** File names and the text files shipped in the app's assets. */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The last segment of a path or url, without query or fragment: ".../app-1.2.apk?x=1" gives
     * "app-1.2.apk".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        String name = path;
        int end = name.indexOf('?');
        if (end >= 0) {
            name = name.substring(0, end);
        }
        end = name.indexOf('#');
        if (end >= 0) {
            name = name.substring(0, end);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /** The whole text (UTF-8) of the asset file. */
    public static String readTextFile(Context context, String assetName) throws IOException {
        InputStream in = context.getAssets().open(assetName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}

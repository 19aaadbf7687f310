package com.belvitix.lib.helper;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Where the app keeps files on the shared storage: its folder and the folder for saved pictures. */
public final class StoragePaths {
    private static final String ROOT = "puyitou";
    private static final String PICTURES = "images";

    private StoragePaths() {
    }

    private static String directory(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** The app's folder on the shared storage, ending in "/". */
    public static String getRootPath() {
        return directory(new File(Environment.getExternalStorageDirectory(), ROOT));
    }

    /** The folder pictures are saved to, ending in "/". */
    public static String getSaveDirectory() {
        return directory(new File(getRootPath(), PICTURES));
    }

    /** A new picture file name from the present time: "IMG_20180715_093000.jpg". */
    public static String createFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
    }
}

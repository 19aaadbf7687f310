package com.belvitix.lib.upload;

import android.content.Context;

/** Entry to the file uploads: multiUpload gives the builder of a batch. */
public final class FileUploadManager {

    private FileUploadManager() {
    }

    public static MultiUploadOption multiUpload(Context context) {
        return new MultiUploadOption(context);
    }
}

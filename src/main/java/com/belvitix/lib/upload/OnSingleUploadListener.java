package com.belvitix.lib.upload;

/** Events of the upload of one file. */
public interface OnSingleUploadListener {

    void onStart();

    /** The address the server gave the file. */
    void onSuccess(String result);

    void onFailed(String msg);

    void onCancel();
}

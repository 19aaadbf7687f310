package com.belvitix.lib.upload;

import java.util.List;

/** Events of a batch upload, delivered on the main thread. */
public interface OnMultiUploadListener {

    void onStart();

    /** percent done, files started so far and files in the batch. */
    void onProgress(int percent, long complete, long total);

    /** The addresses of the uploaded files, in upload order. */
    void onSuccess(List<String> results);

    void onFailed(String msg);

    void onCancel();

    /** A listener that ignores every event it does not override. */
    abstract class SimpleMultiUploadListener implements OnMultiUploadListener {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int percent, long complete, long total) {
        }

        @Override
        public void onSuccess(List<String> results) {
        }

        @Override
        public void onFailed(String msg) {
        }

        @Override
        public void onCancel() {
        }
    }
}

/*
 * Uploads one file, optionally compressing it first, and reports start, success, failure or cancel
 * to the option's single-upload listener on the UI thread. startUpload either compresses the image
 * and then runs UploadRunnable on TaskExecutor with the compressed path, or runs it at once with
 * no path, so that the option's own path is used. UploadRunnable sends the base class's multipart
 * request through the shared OkHttp client and turns the reply into a single address.
 */
package com.belvitix.lib.upload;

import android.text.TextUtils;

import com.belvitix.lib.compress.ImageCompressor;
import com.belvitix.lib.image.TaskExecutor;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.StringUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SingleUploadManager extends BaseUploadManager {

    private SingleUploadOption singleUploadOption;

    private boolean interrupt;

    SingleUploadManager(SingleUploadOption uploadOption, boolean needUpload) {
        singleUploadOption = uploadOption;
        if (StringUtils.isNotEmpty((CharSequence) singleUploadOption.getUploadUrl())) {
            setUploadUrl(singleUploadOption.getUploadUrl());
        }
        // When needUpload is false, the caller must call startUpload later, as the multi-upload
        // queue does.
        if (needUpload) {
            startUpload();
        }
    }

    synchronized void startUpload() {
        // With compression on, start is reported only when the compressor calls onStart; a
        // compression error reports a failure and no upload runs.
        if (singleUploadOption.isNeedCompressed()) {
            new ImageCompressor(singleUploadOption.getFilePath(), null)
                    .compress(singleUploadOption.getCompressedImageQuality(), new ImageCompressor.OnCompressListener() {
                        @Override
                        public void onStart() {
                            callStart();
                        }

                        @Override
                        public void onSuccess(String path) {
                            // The compressed file's path replaces the option path for this upload.
                            TaskExecutor.execute(new UploadRunnable(path));
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogHelper.log(19, e);
                            callFailed("请重新选择图片");
                        }
                    });
        } else {
            callStart();
            // A null path makes UploadRunnable fall back to the option's file path.
            TaskExecutor.execute(new UploadRunnable(null));
        }
    }

    private class UploadRunnable implements Runnable {
        String targetFilePath;

        public UploadRunnable(String targetFilePath) {
            this.targetFilePath = targetFilePath;
        }

        @Override
        public void run() {
            // Cancel is checked only here, before the request is sent; setting interrupt after the
            // call is enqueued does not stop it.
            if (isCanceled()) {
                callCancel();
                return;
            }
            String path;
            if (TextUtils.isEmpty(targetFilePath)) {
                path = getFilePath();
            } else {
                path = this.targetFilePath;
            }
            if (TextUtils.isEmpty(path)) {
                callFailed("找不到该文件");
                return;
            }
            File file = new File(path);
            if (file.exists()) {
                // enqueue runs the call on OkHttp's threads, so the callbacks below run off the UI
                // thread and post back through the call methods.
                RequestManager.INSTANCE.getClient().newCall(getRequest(file)).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogHelper.log("fail " + e.getMessage());
                        callFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseText = response.body().string();
                        LogHelper.log("response " + responseText);
                        String responseResult = handleUploadResult(responseText);
                        // A reply that yields no address, such as an empty ADDRESS_LIST, is
                        // reported as a failure.
                        if (StringUtils.isNotEmpty((CharSequence) responseResult)) {
                            callSuccess(responseResult);
                        } else {
                            callFailed("上传失败");
                        }
                    }
                });
            } else {
                callFailed("找不到该文件");
            }
        }
    }

    private String getFilePath() {
        return singleUploadOption == null ? null : singleUploadOption.getFilePath();
    }

    /**
     * Afterwards singleUploadOption is null, so every call method does nothing.
     */
    public void clearMemory(boolean cancelTasks) {
        if (cancelTasks) {
            cancel();
        }
        singleUploadOption.clearMemory(cancelTasks);
        singleUploadOption = null;
    }

    public boolean isCanceled() {
        return interrupt;
    }

    public void cancel() {
        interrupt = true;
    }


    void callFailed(final String msg) {
        if (singleUploadOption != null && singleUploadOption.getOnSingleUploadListener() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable, because clearMemory may null the option
                    // between posting and running.
                    if (singleUploadOption != null) {
                        singleUploadOption.getOnSingleUploadListener().onFailed(msg);
                    }
                }
            });
        }
    }

    void callSuccess(final String result) {
        if (singleUploadOption != null && singleUploadOption.getOnSingleUploadListener() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (singleUploadOption != null) {
                        singleUploadOption.getOnSingleUploadListener().onSuccess(result);
                    }
                }
            });
        }
    }

    void callStart() {
        if (singleUploadOption != null && singleUploadOption.getOnSingleUploadListener() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (singleUploadOption != null) {
                        singleUploadOption.getOnSingleUploadListener().onStart();
                    }
                }
            });
        }
    }


    void callCancel() {
        if (singleUploadOption != null && singleUploadOption.getOnSingleUploadListener() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (singleUploadOption != null) {
                        singleUploadOption.getOnSingleUploadListener().onCancel();
                    }
                }
            });
        }
    }
}

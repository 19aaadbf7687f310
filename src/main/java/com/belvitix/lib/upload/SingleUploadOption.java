package com.belvitix.lib.upload;

import android.content.Context;

import java.lang.ref.WeakReference;

/** The settings of the upload of one file; uploadInternal makes its SingleUploadManager. */
public class SingleUploadOption {
    private String filePath;
    private String uploadUrl;
    private int compressedImageQuality = 60;
    private boolean needCompressed;
    private WeakReference<Context> mWeakReference;
    private OnSingleUploadListener mOnSingleUploadListener;

    public SingleUploadOption(Context context) {
        mWeakReference = new WeakReference<>(context);
    }

    public SingleUploadOption setPath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public SingleUploadOption setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        return this;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public SingleUploadOption compressed(boolean needCompressed) {
        this.needCompressed = needCompressed;
        return this;
    }

    public boolean isNeedCompressed() {
        return needCompressed;
    }

    public SingleUploadOption imageQuality(int imageQuality) {
        this.compressedImageQuality = imageQuality;
        return this;
    }

    public int getCompressedImageQuality() {
        return compressedImageQuality;
    }

    public SingleUploadOption listener(OnSingleUploadListener listener) {
        this.mOnSingleUploadListener = listener;
        return this;
    }

    public OnSingleUploadListener getOnSingleUploadListener() {
        return mOnSingleUploadListener;
    }

    /** The manager of this upload; it starts at once when startNow. */
    SingleUploadManager uploadInternal(boolean startNow) {
        return new SingleUploadManager(this, startNow);
    }

    /** Drops the listener and the context, so neither is kept by a finished or cancelled upload. */
    public void clearMemory(boolean cancelTasks) {
        mOnSingleUploadListener = null;
        mWeakReference.clear();
    }
}

/*
 * Builder for a multi-file upload: it collects one SingleUploadOption per file path, along with a
 * URL, compression settings and a listener, and upload() hands it all to a MultiUploadManager.
 * That manager reads these settings and starts the first upload inside its own constructor, so
 * every setter must be called before upload().
 */
package com.belvitix.lib.upload;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MultiUploadOption {
    private String uploadUrl;
    /**
     * Stays 60 unless imageQuality is called.
     */
    private int compressedImageQuality = 60;//图片压缩质量
    private boolean needCompressed;
    /**
     * Held weakly, so getContext returns null once the context has been collected, and options
     * added after that get a null context.
     */
    private WeakReference<Context> mWeakReference;
    private OnMultiUploadListener mOnMultiUploadListener;
    private List<SingleUploadOption> filePathOptions;

    public MultiUploadOption(Context context) {
        mWeakReference = new WeakReference<>(context);
        filePathOptions = new ArrayList<>();
    }

    public MultiUploadOption addUpload(@NonNull String path) {
        // Empty paths are skipped.
        if (StringUtils.isNotEmpty((CharSequence) path)) {
            SingleUploadOption option = new SingleUploadOption(getContext());
            option.setPath(path);
            filePathOptions.add(option);
        }
        return this;
    }

    public MultiUploadOption addUpload(@NonNull List<String> pathList) {
        if (!ListUtil.isEmpty(pathList)) {
            // Entries are added as given, without the emptiness check of the single-path form.
            for (String path : pathList) {
                SingleUploadOption option = new SingleUploadOption(getContext());
                option.setPath(path);
                filePathOptions.add(option);
            }
        }
        return this;
    }

    List<SingleUploadOption> getFilePathOptions() {
        return filePathOptions;
    }

    public void setFilePathOptions(List<SingleUploadOption> filePathOptions) {
        // Replaces the list the manager later reads; the manager iterates this same list object.
        this.filePathOptions = filePathOptions;
    }

    public OnMultiUploadListener getOnMultiUploadListener() {
        return mOnMultiUploadListener;
    }

    public MultiUploadOption listener(OnMultiUploadListener listener) {
        this.mOnMultiUploadListener = listener;
        return this;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public MultiUploadOption setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        return this;
    }

    /**
     * Each call builds and starts a new manager over the same option list.
     */
    public MultiUploadManager upload() {
        return new MultiUploadManager(this);
    }

    Context getContext() {
        return mWeakReference.get();
    }

    /**
     * 图片质量压缩
     */
    public MultiUploadOption imageQuality(int imageQuality) {
        this.compressedImageQuality = imageQuality;
        return this;
    }

    /**
     * 是否需要压缩
     */
    public MultiUploadOption compressed(boolean needCompressed) {
        this.needCompressed = needCompressed;
        return this;
    }

    public boolean isNeedCompressed() {
        return needCompressed;
    }

    public int getCompressedImageQuality() {
        return compressedImageQuality;
    }
}

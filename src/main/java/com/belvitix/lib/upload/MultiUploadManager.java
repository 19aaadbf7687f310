/*
 * Uploads several files one after another and reports them as one job. The constructor builds a
 * SingleUploadManager for each file option, queues them in tasksList and starts the first. This
 * object listens to every single task: each success appends the result and starts the next queued
 * task, until the queue is empty. Calls to the multi-upload listener are posted to the UI thread
 * through the base handler.
 */
package com.belvitix.lib.upload;

import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiUploadManager extends BaseUploadManager implements OnSingleUploadListener {

    private MultiUploadOption mUploadOption;
    private List<SingleUploadManager> tasksList;
    private List<String> resultList;
    private volatile boolean hasCallStart;
    private volatile boolean hasCallCancel;

    private boolean interrupt;

    /**
     * The file count is fixed at construction, and progress is measured against it.
     */
    private final int uploadQueueSize;

    public MultiUploadManager(MultiUploadOption option) {
        mUploadOption = option;
        if (StringUtils.isNotEmpty((CharSequence) mUploadOption.getUploadUrl())) {
            setUploadUrl(mUploadOption.getUploadUrl());
        }
        List<SingleUploadOption> paths = option.getFilePathOptions();
        // A null or empty option list gives a size of 0 and an empty queue, so no task starts and
        // no listener call is ever made.
        if (ListUtil.isEmpty(paths)) {
            uploadQueueSize = 0;
            paths = new ArrayList<>();
        } else {
            uploadQueueSize = paths.size();
        }
        prepareForTask(paths);
    }
    /**
     * 准备上传队列
     */
    private void prepareForTask(List<SingleUploadOption> paths) {
        if (tasksList == null) {
            tasksList = new ArrayList<>();
        } else {
            tasksList.clear();
        }
        // Each file takes the compression flag, image quality and URL of the multi option before
        // its manager is built, which overwrites any per-file values.
        for (SingleUploadOption option : paths) {
            option.compressed(mUploadOption.isNeedCompressed());
            option.imageQuality(mUploadOption.getCompressedImageQuality());
            option.setUploadUrl(getUploadUrl());
            // The manager is built with false and with this object as its listener; the queue
            // starts it later.
            SingleUploadManager uploadManager = option.listener(this).uploadInternal(false);
            tasksList.add(uploadManager);
        }
        startUpload();
    }

    private void startUpload() {
        if (resultList == null) {
            resultList = new ArrayList<>();
        } else {
            resultList.clear();
        }
        System.gc();
        if (hasRemainTask()) {
            // Only the head of the queue starts here; later tasks start from onSuccess, so one
            // upload runs at a time.
            tasksList.remove(0).startUpload();
        }
    }

    public boolean isCanceled() {
        return interrupt;
    }

    public void cancel() {
        // Only managers still in tasksList are flagged; the task already taken off the queue is no
        // longer in the list.
        for (SingleUploadManager m : tasksList) {
            m.cancel();
        }
        interrupt = true;
    }

    public void clearMemory(boolean cancelTasks) {

    }

    @Override
    public void onStart() {
        // Every single task reports its own start, but the listener hears only the first; onCancel
        // guards its forwarding the same way.
        if (!hasCallStart) {
            callStart();
            hasCallStart = true;
        }
    }

    @Override
    public void onSuccess(String result) {
        // Results keep queue order, because the next task starts only after this one succeeds.
        resultList.add(result);
        //如果还有下一个任务
        if (hasRemainTask()) {
            tasksList.remove(0).startUpload();
            // Progress counts tasks taken off the queue. With 3 files, the first success starts
            // the second and leaves 1 queued, so 3 - 1 = 2 of 3 is reported.
            callProgress(uploadQueueSize - tasksList.size(), uploadQueueSize);
        } else {
            // The last success delivers the full result list, with no final progress call.
            callSuccess(resultList);
        }
    }

    @Override
    public void onFailed(String msg) {
        // The failure is forwarded and the queue is not advanced, so the files still queued are
        // not started.
        callFailed(msg);
    }

    @Override
    public void onCancel() {
        if (!hasCallCancel) {
            callCancel();
            hasCallCancel = true;
        }
    }

    private boolean hasRemainTask() {
        if (tasksList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    void callSuccess(final List<String> resultList) {
        if (mUploadOption != null && mUploadOption.getOnMultiUploadListener() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mUploadOption.getOnMultiUploadListener().onSuccess(resultList);
                }
            });
        }
    }

    void callStart() {
        if (mUploadOption != null && mUploadOption.getOnMultiUploadListener() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mUploadOption.getOnMultiUploadListener().onStart();
                    // This is posted from inside the UI runnable, so progress 0 arrives after
                    // onStart.
                    callProgress(0, uploadQueueSize);
                }
            });
        }
    }

    void callProgress(final long length, final long contentLength) {
        if (mUploadOption != null && mUploadOption.getOnMultiUploadListener() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: 2 of 3 gives 0.667, which rounds to 67.
                    float percent = length * 1.0f / contentLength * 1.0f;
                    mUploadOption.getOnMultiUploadListener().onProgress(Math.round(percent * 100), length, contentLength);
                }
            });
        }
    }

    void callFailed(final String msg) {
        if (mUploadOption != null && mUploadOption.getOnMultiUploadListener() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mUploadOption.getOnMultiUploadListener().onFailed(msg);
                }
            });
        }
    }

    void callCancel() {
        if (mUploadOption != null && mUploadOption.getOnMultiUploadListener() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mUploadOption.getOnMultiUploadListener().onCancel();
                }
            });
        }
    }
}

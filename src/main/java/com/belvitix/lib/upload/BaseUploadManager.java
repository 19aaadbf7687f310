/*
 * Shared base for the upload managers: it holds the target URL, builds a multipart POST request
 * for one file and reads the first returned address from the JSON reply. Each instance creates its
 * own RunnableHandler, which subclasses post to when they report results from network threads.
 */
package com.belvitix.lib.upload;

import com.belvitix.lib.cache.RunnableHandler;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.upload.model.InnerUploadResponseBody;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.LogHelper;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class BaseUploadManager {
    //上传地址
    private String uploadUrl = null;
    //UI Handler
    protected RunnableHandler mWeakHandler;

    public BaseUploadManager() {
        mWeakHandler = new RunnableHandler();
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }


    /**
     * Precondition: uploadUrl must be set first. The file is sent as the only form part, named
     * mFile, with an octet-stream type; addUnsafeNonAscii lets file names with non-ASCII
     * characters into the Content-Disposition header.
     */
    protected Request getRequest(File file) {
        String fileName = file.getName();
        MediaType fileType_stream = MediaType.parse("application/octet-stream");
        RequestBody fileBody = RequestBody.create(fileType_stream, file);

        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                // 上传文件
                .addPart(new Headers.Builder().addUnsafeNonAscii("Content-Disposition","form-data; name=\"mFile\";filename=\"" + fileName + "\"").build(), fileBody)
                .build();

        LogHelper.log("上传地址 >>>  " + uploadUrl);
        Request request = new Request.Builder().url(uploadUrl).post(requestBody).build();
        return request;
    }

    /**
     * Returns the first entry of ADDRESS_LIST, or null when the reply does not parse or the list
     * is empty; callers treat null as a failed upload.
     */
    protected String handleUploadResult(String responseText) {
        InnerUploadResponseBody result = JsonHelper.INSTANCE.fromJson(responseText, InnerUploadResponseBody.class);
        if (result != null && !ListUtil.isEmpty(result.getADDRESS_LIST())) {
            return result.getADDRESS_LIST().get(0);
        }
        return null;
    }

    protected void runOnUiThread(Runnable runnable) {
        mWeakHandler.post(runnable);
    }

}

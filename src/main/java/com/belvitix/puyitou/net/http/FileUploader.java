/*
 * Uploads one file as a multipart form POST through the shared OkHttp client from RequestManager
 * and reports the result asynchronously. On a network failure the callback gets onError and then
 * onComplete. On any response, including a non-2xx status, it gets onSuccess with the body text
 * and then onComplete. Callbacks run on OkHttp's background thread, not the main thread.
 */
package com.belvitix.puyitou.net.http;

import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.utils.LogHelper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileUploader {


    public static void upload(String url, File file, final UploadCallback callback) {
        final String fileName = file.getName();
        String ext = fileName.substring(fileName.lastIndexOf(".") + 1);
        // Every file is sent as application/octet-stream, whatever its extension.
        MediaType mime = MediaType.parse("application/octet-stream");
        RequestBody body = RequestBody.create(mime, file);
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                // 文件字段名为 "mFile"
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"mFile\";filename=\"" + fileName + "\""),
                        body)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = RequestManager.INSTANCE.getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogHelper.log("fail " + e.getMessage());
                // A null callback is allowed; the request still runs and the result is only
                // logged.
                if (callback != null) {
                    callback.onError(e.getMessage());
                    callback.onComplete();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogHelper.log("response " + response.toString());
                if (callback != null) {
                    // string() reads the whole body into memory and consumes it. If it throws
                    // IOException, onSuccess and onComplete are both skipped.
                    callback.onSuccess(response.body().string());
                    callback.onComplete();
                }
            }
        });
    }

    public interface UploadCallback {
        void onComplete();

        void onSuccess(String content);

        void onError(String content);
    }
}

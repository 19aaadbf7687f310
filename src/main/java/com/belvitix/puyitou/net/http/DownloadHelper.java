/*
 * Queues file downloads with the system DownloadManager and cancels them by the returned ID. The
 * notification title comes from the file name. A name containing a known key is replaced by its
 * fixed display name, and an empty name falls back to the app_name string resource.
 */
package com.belvitix.puyitou.net.http;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.belvitix.lib.utils.FileUtils;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadHelper {
    /**
     * Maps file-name keys to display titles. download checks "puyitou" before "pyfund", so a name
     * containing both gets the first title.
     */
    private static Map<String, String> appNames = new HashMap<>();

    static {
        appNames.put("puyitou", "示例应用");
        appNames.put("pyfund", "示例资管");
    }

    /**
     * 系统下载
     *
     * @param context  上下文
     * @param url      下载文件地址Url
     * @param path     下载文件保存路径
     * @param mimeType MIME类型
     * @return 下载任务的ID，用于取消下载
     */
    public static long download(
            Context context,
            String url,
            String path,
            String mimeType) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        String name = FileUtils.getFileName(path);
        if(!TextUtils.isEmpty(name) && name.contains("puyitou")){
            name = appNames.get("puyitou");
        }else if(!TextUtils.isEmpty(name) && name.contains("pyfund")){
            name = appNames.get("pyfund");
        }
        // A non-empty name that contains neither key is used as the title unchanged. Only an empty
        // or null name uses app_name.
        String title = TextUtils.isEmpty(name) ? context.getString(R.string.app_name) : name;
        Uri fileUri = Uri.fromFile(new File(path));
        LogHelper.log(16, "downloader", "下载路径 = " + fileUri.getPath());
        request.setDestinationUri(fileUri);
        request.setTitle(title);
        request.setMimeType(mimeType);
        return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE))
                .enqueue(request);
    }

    /**
     * 取消下载
     *
     * @param context    上下文
     * @param downloadId 要取消的下载文件id
     * @return >0成功，0失败
     */
    public static int cancelDownload(Context context, long downloadId) {
        // DownloadManager.remove returns the number of downloads removed, so 0 means the ID
        // matched no download.
        return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE))
                .remove(downloadId);
    }

}

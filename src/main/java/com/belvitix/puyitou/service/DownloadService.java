/*
 * Started service that downloads files through the system DownloadManager, reports progress on the
 * event bus and opens each finished file with the package-archive MIME type. startDownload and
 * stopDownload send a url and a type of 0 or 1, and onStartCommand queues or cancels the download
 * to match. The first enqueue registers a content observer on the downloads provider. Each change
 * it sees calls refreshDownloads, which queries every pending id, posts a DownloadEvent, installs
 * successes and drops failures.
 */
package com.belvitix.puyitou.service;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.belvitix.lib.file.FileProviderUtils;
import com.belvitix.lib.utils.FileUtils;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.model.DownloadEvent;
import com.belvitix.puyitou.net.http.DownloadHelper;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class DownloadService extends PytBaseService {
    private DownloadManager downloadManager;

    /**
     * Registration passes true for descendants, so changes to any download row under this URI
     * reach the observer.
     */
    private static final Uri downloadsUri = Uri.parse("content://downloads/my_downloads");

    private DownloadObserver downloadObserver;
    /**
     * Built while the service is constructed on the main thread, so observer callbacks and
     * refreshDownloads run on the main looper.
     */
    private Handler handler = new Handler();
    /**
     * Keys are urls and values are DownloadManager ids; entries leave the map on cancel, success,
     * failure or a missing row, so a url still pending is never queued twice.
     */
    private HashMap<String, Long> pendingDownloads; //ID 与url存放
    /**
     * Keeps the observer from being registered more than once and tells onDestroy whether to
     * unregister it.
     */
    private boolean observing = false;  //处于监听状态

    public static void startDownload(Context context, String path) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", path);
        intent.putExtra("type", 0);
        context.startService(intent);
    }

    public static void stopDownload(Context context, String path) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", path);
        intent.putExtra("type", 1);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        pendingDownloads = new HashMap<>();
        downloadObserver = new DownloadObserver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String url = intent.getStringExtra("url");
            // A missing type defaults to 0, so an intent without it is treated as a download
            // request.
            int type = intent.getIntExtra("type", 0);
            if (type == 0) {
                if (!TextUtils.isEmpty(url) && !pendingDownloads.containsKey(url)) {
                    enqueueDownload(url);
                }
            } else if (type == 1) {
                if (!TextUtils.isEmpty(url) && pendingDownloads.containsKey(url)) {
                    cancelDownload(url);
                }

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private synchronized void cancelDownload(String url) {
        // A negative id skips the DownloadManager call but still removes the entry and posts the
        // cancel event with state -1 and progress 0.
        long id = pendingDownloads.get(url);
        pendingDownloads.remove(url);
        if (id >= 0) {
            DownloadHelper.cancelDownload(this, id);
        }
        EventBusUtils.post(new DownloadEvent(url, -1, 0));
    }

    private synchronized void enqueueDownload(String url) {
        // The observer is registered lazily on the first enqueue, and the flag is never reset, so
        // later enqueues skip registration.
        if (!observing) {
            observing = true;
            getContentResolver().registerContentObserver(downloadsUri, true, downloadObserver);
        }

        LogHelper.log("download path=" + FileUtils.getFileName(url));
        long id = DownloadHelper.download(this, url, FileUtils.getFileName(url), "application/vnd.android.package-archive");
        pendingDownloads.put(url, id);
    }

    public void refreshDownloads() {
        // iterate over a copy, finished downloads are removed from the map
        for (Map.Entry<String, Long> item : new HashMap<>(pendingDownloads).entrySet()) {
            long id = item.getValue();
            String url = String.valueOf(item.getKey());
            DownloadEvent event = queryProgress(id, url);

            EventBusUtils.post(event);
            // A success installs the file, which also removes its entry; a failure or a missing
            // row (-1) only drops the entry, while paused or running downloads stay pending.
            if (event.getState() == DownloadManager.STATUS_SUCCESSFUL) {
                installApk(id, url);
            } else if (event.getState() == DownloadManager.STATUS_FAILED || event.getState() == -1) {
                pendingDownloads.remove(url);
            }
        }
    }

    private void installApk(long id, String url) {
        //download success
        pendingDownloads.remove(url);

        // When the local URI is null or empty no activity starts, though the entry is already
        // removed; on N and later the string must use the file scheme, since it becomes a File
        // through java.net.URI.
        String file = queryLocalUri(id);

        if (!TextUtils.isEmpty(file)) {
            LogHelper.log("file=" + file);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);
            // From Android N a file URI cannot be handed to another app, so the path goes through
            // a FileProvider content URI; older versions pass the parsed URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String fp = this.getString(R.string.FileProvider);
                LogHelper.log(16, "fileprovider= " + fp);
                intent.setDataAndType(FileProviderUtils.getUri(new File(URI.create(file))), "application/vnd.android.package-archive");
            } else
                intent.setDataAndType(Uri.parse(file),
                        "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    private DownloadEvent queryProgress(long downloadId, String url) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        // State stays -1 and progress 0 when the cursor is null or has no row for the id.
        int state = -1;
        int progress = 0;
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                state = cursor.getInt(columnIndex);
                switch (state) {
                    //on going
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_RUNNING:
                        int bytesIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                        int bytes = cursor.getInt(bytesIndex);
                        int totalIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                        int total = cursor.getInt(totalIndex);
                        if (total > 0) {
                            // Running progress is scaled to 0..99 so that 100 appears only for
                            // STATUS_SUCCESSFUL: 512 of 1024 bytes gives 512*99/1024 = 49. The
                            // long factor keeps the product from overflowing int, and a total of 0
                            // or below leaves progress at 0.
                            progress = (int) (bytes * 99L / total);
                        }
                        break;
                    //success
                    case DownloadManager.STATUS_SUCCESSFUL:
                        progress = 100;
                        break;
                    //failed
                    case DownloadManager.STATUS_FAILED:
                        break;
                }
            }
            cursor.close();
        }
        return new DownloadEvent(url, state, progress);
    }

    private String queryLocalUri(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        // Returns null when no row matches the id.
        String contentUri = null;
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
                contentUri = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return contentUri;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, then drops pending handler messages and clears the map;
        // downloads already handed to DownloadManager are not cancelled here.
        if (observing) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
        handler.removeCallbacksAndMessages(null);
        pendingDownloads.clear();
    }

    class DownloadObserver extends ContentObserver {

        DownloadObserver() {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            refreshDownloads();
        }
    }
}

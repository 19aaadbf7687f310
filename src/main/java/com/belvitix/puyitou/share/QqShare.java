/*
 * Shares a link to QQ through a Tencent SDK instance built from the application context. share
 * fills a Bundle with the title, summary, target link and an image; with no image URL it copies a
 * logo from the app assets to external storage and passes that file path. The listener ignores
 * completion, errors and cancel, so callers get no result back. release drops the SDK instance, so
 * share must not run after it.
 */
package com.belvitix.puyitou.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.belvitix.lib.helper.StoragePaths;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class QqShare {
    private Tencent tencent = null;


    public QqShare(Context context) {
        // Passing the application context keeps the SDK instance from holding on to a short-lived
        // Activity.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
    }

    /**
     * 分享到QQ
     *
     * @param activity    Activity对象
     * @param title       标题
     * @param summary     内容
     * @param targetUrl   目标链接
     * @param logoUrl     图像URL，为空时使用本地logo
     */
    public void share(Activity activity, String title, String summary, String targetUrl, String logoUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        String _logoUrl = logoUrl;
        // A null or empty logoUrl switches to the local logo. If storage is unmounted or the copy
        // throws, getLogoPath returns null and imageUrl is stored as null.
        if (TextUtils.isEmpty(_logoUrl)) {
            String logoLocalPath = getLogoPath(activity, "ic_launcher.png");
            params.putString("imageUrl", logoLocalPath);
        } else {
            params.putString("imageUrl", logoUrl);
        }
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * copy the logo from assets to external storage and get its path
     *
     * @param context  context
     * @param fileName asset file name
     * @return logo file absolute path, null if storage is not mounted or copying fails
     */
    private String getLogoPath(Context context, String fileName) {
        String fileAbsolutePath = null;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return fileAbsolutePath;
        }

        // The target file is always named logo.png whatever fileName says, and an existing file is
        // reused without copying again. A changed asset therefore needs the old file removed
        // first.
        String filePath = StoragePaths.getRootPath() + "logo.png";
        File logoFile = new File(filePath);
        try {
            if (!logoFile.exists()) {
                if (logoFile.createNewFile()) {
                    InputStream inputStream = context.getAssets().open(fileName);
                    FileOutputStream fos = new FileOutputStream(logoFile);
                    byte[] buffer = new byte[1024];
                    int count;
                    while ((count = inputStream.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                    fos.close();
                    inputStream.close();
                }
            }
            // This line is also reached when createNewFile returns false, so the path comes back
            // even when this call copied nothing.
            fileAbsolutePath = logoFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileAbsolutePath;
    }

    /**
     * 销毁
     */
    public void release() {
        tencent = null;
    }
}

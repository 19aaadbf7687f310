/*
 * The fragment calls takePhoto or selectPhoto, and later forwards every onActivityResult to
 * handleActivityResult. The request code alone carries both the source and the crop flag, so
 * nothing is stored between the two calls. A cancelled or empty result ends without any callback.
 * A picture that can't be read or saved ends in onPhotoFailed.
 */
package com.belvitix.ui.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.belvitix.ui.util.ImageUtils;

import java.io.File;
import java.io.InputStream;

/**
 * Gets a photo for a fragment from the camera or from the gallery. The fragment passes its
 * onActivityResult to {@link #handleActivityResult}, which stores the picture as a JPEG file in
 * the app's cache and hands its path to the callback. With crop set, the picture is cut to the
 * centred square.
 */
public class PhotoHelper {

    public interface PhotoCallback {
        void onPhotoSelected(String photoPath);

        void onPhotoFailed(String errorMsg);
    }

    /**
     * The four codes encode camera or gallery and crop or not. Any other code is ignored in
     * handleActivityResult, so a fragment may forward all of its results.
     */
    private static final int REQUEST_TAKE_PHOTO = 0x7101;
    private static final int REQUEST_SELECT_PHOTO = 0x7102;
    private static final int REQUEST_TAKE_PHOTO_CROP = 0x7103;
    private static final int REQUEST_SELECT_PHOTO_CROP = 0x7104;

    private PhotoHelper() {
    }

    public static void takePhoto(Fragment fragment, boolean crop) {
        start(fragment, new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                crop ? REQUEST_TAKE_PHOTO_CROP : REQUEST_TAKE_PHOTO);
    }

    public static void selectPhoto(Fragment fragment, boolean crop) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(fragment, intent, crop ? REQUEST_SELECT_PHOTO_CROP : REQUEST_SELECT_PHOTO);
    }

    /**
     * When no app handles the intent, nothing starts and the callback is never called.
     */
    private static void start(Fragment fragment, Intent intent, int requestCode) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // no camera or gallery app: nothing to pick from
        }
    }

    public static void handleActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data,
                                            PhotoCallback callback) {
        boolean take = requestCode == REQUEST_TAKE_PHOTO || requestCode == REQUEST_TAKE_PHOTO_CROP;
        boolean select = requestCode == REQUEST_SELECT_PHOTO || requestCode == REQUEST_SELECT_PHOTO_CROP;
        if (!take && !select) {
            return;
        }
        // A cancelled pick, or one with no data, returns quietly without calling the callback.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Context context = fragment.getContext();
        Bitmap bitmap = null;
        try {
            if (take) {
                Bundle extras = data.getExtras();
                // Without an output URI, the camera app returns a small bitmap in the "data"
                // extra, and this reads that bitmap.
                bitmap = extras == null ? null : (Bitmap) extras.get("data");
            } else if (data.getData() != null) {
                InputStream in = context.getContentResolver().openInputStream(data.getData());
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while opening or decoding the picture is handled like a missing one,
            // so it leads to onPhotoFailed.
            bitmap = null;
        }
        if (bitmap == null) {
            callback.onPhotoFailed("图片获取失败");
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO_CROP || requestCode == REQUEST_SELECT_PHOTO_CROP) {
            // The crop keeps the centred square. For example, 800x600 gives size 600, x offset
            // (800-600)/2 = 100 and y offset 0, so it keeps the 600x600 region that starts at x
            // 100.
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2,
                    size, size);
        }
        // The file lives in the app's cache directory, and its absolute path is what the callback
        // receives.
        File file = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        if (ImageUtils.saveBitmap(null, file.getAbsolutePath(), bitmap)) {
            callback.onPhotoSelected(file.getAbsolutePath());
        } else {
            callback.onPhotoFailed("图片保存失败");
        }
    }
}

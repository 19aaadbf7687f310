/*
 * Decodes a picture at a power-of-two sample size, scales it so its longer side fits MAX_SIDE, and
 * writes it as a JPEG, either to the given path or to a new time-named file in the cache folder.
 * The public compress reports the start on the caller's thread and hands the work to TaskExecutor.
 * There the private compress does the work, and its path, IOException or RuntimeException goes to
 * the listener.
 */
package com.belvitix.lib.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belvitix.lib.base.AppContextHolder;
import com.belvitix.lib.image.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a picture again as a JPEG of the given quality, scaled down so its longer side is at most
 * MAX_SIDE pixels. The work runs on TaskExecutor; onStart is called at once, onSuccess (with the
 * new file) or onError from the worker thread.
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1280;

    public interface OnCompressListener {
        void onStart();

        void onSuccess(String path);

        void onError(Throwable e);
    }

    private final String srcPath;
    private final String outPath;

    /** outPath null writes into the app's cache folder. */
    public ImageCompressor(String srcPath, String outPath) {
        this.srcPath = srcPath;
        this.outPath = outPath;
    }

    public void compress(final int quality, final OnCompressListener listener) {
        listener.onStart();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onSuccess(compress(quality));
                } catch (IOException | RuntimeException e) {
                    listener.onError(e);
                }
            }
        });
    }

    private String compress(int quality) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the size; a file the decoder cannot read leaves the width or height at 0 or
        // below, which the check below catches.
        BitmapFactory.decodeFile(srcPath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + srcPath);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the side after the next halving would still reach
        // MAX_SIDE. A 4000x3000 picture stops at 2 because 4000/4 = 1000 < 1280, so it decodes at
        // about 2000x1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("cannot read " + srcPath);
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // The exact fit is done here: 2000x1500 times 1280/2000 gives 1280x960, and Math.max keeps
        // a very thin side at least 1 pixel wide.
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap may hand back the same bitmap, which must not be recycled while
            // it is still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = outPath != null ? new File(outPath)
                : new File(AppContextHolder.getContext().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}

/*
 * Turns a string into a QR code bitmap: ZXing encodes it into a width-by-height bit matrix, and
 * each set module becomes an opaque coloured pixel and each clear one a transparent pixel in a new
 * ARGB_8888 bitmap.
 */
package com.belvitix.puyitou.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {

    // 生成二维码
    public static Bitmap createQrCode(String str, int width, int height) {
        // Null or empty input returns null without encoding, as does an encoding failure below.
        if(TextUtils.isEmpty(str)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Lowest error-correction level and zero margin, so the code fills the whole requested
        // size.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        hints.put(EncodeHintType.MARGIN, 0);
        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix matrix;
        try {
            matrix = writer.encode(str, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Row-major buffer: pixel (x, y) sits at y * width + x, which matches the stride passed to
        // setPixels. Zero has alpha 0, so clear modules let the background show through.
        int[] pixels = new int[width * height];
        for(int y = 0; y < height; y++) {
            for(int x = 0; x < width; x++) {
                if(matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff5d4b3e;
                } else {
                    pixels[y * width + x] = 0;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}

package com.belvitix.lib.utils.codec;

import android.util.Base64;

import java.nio.charset.Charset;

/** Encodes a text for storing it: Base64 of its UTF-8 bytes, on one line. */
public final class Encoder {

    private Encoder() {
    }

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}

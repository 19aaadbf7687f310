/*
 * Gives CharacterEncoder the Base64 group size and line length, and maps one group of up to three
 * bytes to four characters.
 */
package com.belvitix.lib.common.codec;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 (RFC 2045 alphabet, "=" padding) as a CharacterEncoder: 3 bytes give 4 characters, and a
 * line of 57 bytes gives 76 characters.
 */
public class Base64Encoder extends CharacterEncoder {
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    @Override
    protected int bytesPerAtom() {
        return 3;
    }

    @Override
    protected int bytesPerLine() {
        return 57;
    }

    @Override
    protected void encodeAtom(OutputStream out, byte[] data, int offset, int length) throws IOException {
        // The & 0xff turns signed bytes into 0..255, and a missing second or third byte counts as
        // 0. For the two bytes 77 and 97, the six-bit values are 19, 22 and 4, giving "TWE" and
        // one "=".
        int a = data[offset] & 0xff;
        int b = length > 1 ? data[offset + 1] & 0xff : 0;
        int c = length > 2 ? data[offset + 2] & 0xff : 0;
        out.write(ALPHABET[a >>> 2]);
        out.write(ALPHABET[((a << 4) | (b >>> 4)) & 0x3f]);
        out.write(length > 1 ? ALPHABET[((b << 2) | (c >>> 6)) & 0x3f] : '=');
        out.write(length > 2 ? ALPHABET[c & 0x3f] : '=');
    }
}

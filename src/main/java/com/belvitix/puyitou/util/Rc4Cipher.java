/*
 * Encrypts and decrypts strings with the RC4 stream cipher, using a key read once from
 * Rc4KeyHolder when the class loads. Encryption turns the platform-encoded bytes into ciphertext,
 * then into two-digit lowercase hex. Decryption parses the hex back into bytes and applies the
 * same keystream, since RC4 is its own inverse. Null input or a null key gives null.
 */
package com.belvitix.puyitou.util;

import com.belvitix.puyitou.api.manager.Rc4KeyHolder;

public class Rc4Cipher {
	//加密密匙
	private static String encryptionKey = Rc4KeyHolder.INSTANCE.getRc4Key();

	public static String decryptHex(final String dataHex) {
		if (null != dataHex && null != encryptionKey) {
			return new String(rc4Crypt(hexToBytes(dataHex), encryptionKey));
		} else {
			return null;
		}
	}

	public static byte[] encryptToBytes(final String str) {
		if (null != str && null != encryptionKey) {
			return rc4Crypt(str.getBytes(), encryptionKey);
		}
		return null;
	}

	public static String encryptToHex(final String data) {
		if (null != data && null != encryptionKey) {
			String returnvalue = bytesToString(encryptToBytes(data));
			returnvalue = toHexString(returnvalue);
			return returnvalue;
		} else {
			return null;
		}
	}

	/**
	 * Negative bytes become chars above 0xFF00; toHexString masks each char with 0xFF to get the
	 * original byte back.
	 */
	private static String bytesToString(final byte[] b) {
		final StringBuffer sb = new StringBuffer(b.length);
		for (int i = 0; i < b.length; i++) {
			sb.append((char) b[i]);
		}
		return sb.toString();
	}

	/**
	 * Key scheduling starts from the identity permutation 0 to 255, then swaps entries driven by
	 * the key bytes, cycling through the key.
	 */
	private static byte[] createSBox(final String key) {
		final byte[] k = key.getBytes();
		final byte[] sBox = new byte[256];
		for (int i = 0; i < 256; i++) {
			sBox[i] = (byte) i;
		}
		if (null == k || k.length == 0) {
			return null;
		} else {
			int keyIndex = 0;
			int j = 0;
			for (int i = 0; i < 256; i++) {
				j = (k[keyIndex] & 0xff) + (sBox[i] & 0xff) + j & 0xff;
				final byte temp = sBox[i];
				sBox[i] = sBox[j];
				sBox[j] = temp;
				keyIndex = (keyIndex + 1) % k.length;
			}
		}
		return sBox;
	}

	private static String toHexString(final String s) {
		String str = "";
		for (int i = 0; i < s.length(); i++) {
			int ch = s.charAt(i);
			String s4 = Integer.toHexString(ch & 0xFF);
			if (s4.length() == 1) {
				s4 = '0' + s4;
			}
			str = str + s4;
		}
		return str;
	}

	// a method to deal with input string into bytes when decrypt.
	private static byte[] hexToBytes(final String s) {
		// Each byte takes two hex characters, so an odd trailing character is ignored; "0a1f"
		// gives bytes 10 and 31.
		final byte[] byteStr = new byte[s.length()/2];
		final byte[] b = s.getBytes();
		for (int i = 0; i < byteStr.length; i++) {
			byteStr[i] = hexPairToByte(b[2 * i], b[2 * i + 1]);
		}
		return byteStr;
	}

	// combines two hex digit characters into one byte
	private static byte hexPairToByte(final byte b1, final byte b2) {
		return (byte) ((char) (Byte.decode("0x" + new String(new byte[] { b1 })).byteValue() << 4) ^ Byte
				.decode("0x" + new String(new byte[] { b2 })).byteValue());
	}

	/**
	 * Each call builds a fresh S-box, so encryption and decryption start from the same state; the
	 * keystream byte at index k is XORed into each data byte.
	 */
	private static byte[] rc4Crypt(final byte[] data, final String key) {
		int i = 0;
		int j = 0;
		final byte[] sBox = createSBox(key);
		final byte[] xored = new byte[data.length];
		for (int n = 0; n < data.length; n++) {
			i = ++i & 0xff;
			j = (sBox[i] & 0xff) + j & 0xff;
			final byte temp = sBox[i];
			sBox[i] = sBox[j];
			sBox[j] = temp;
			final int k = (sBox[i] & 0xff) + (sBox[j] & 0xff) & 0xff;
			xored[n] = (byte) (sBox[k] ^ data[n]);
		}
		return xored;
	}

}

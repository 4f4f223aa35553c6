package com.renrolin.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a password before it is posted (the requests then send encrypt=1): AES/ECB/PKCS5 with
 * the key shared with the server, Base64 without line breaks.
 */
public class AES {
	private static final byte[] KEY = "zhlcsAppPwdKey16".getBytes();

	public String encrypt(byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

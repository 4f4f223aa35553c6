package com.renrolin.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a password before it is posted (the requests then send encrypt=1): AES/ECB/PKCS5 with
 * the key shared with the server, written as hex digits (the request bodies are built with
 * Uri.getQuery(), which leaves values unescaped, so the text must not hold '+', '/' or '=').
 */
public class AES {
	private static final byte[] KEY = "zhlcsAppPwdKey16".getBytes();

	public String encrypt(byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			StringBuilder hex = new StringBuilder();
			for (byte b : cipher.doFinal(data)) {
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

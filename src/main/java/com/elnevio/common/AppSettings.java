/*
 * Hashes the text with MD5 and writes each of the 16 digest bytes as two lower-case hex digits,
 * giving a 32-character string.
 */
package com.elnevio.common;

import java.security.MessageDigest;

/**
 * Encrypts the login and pay passwords before they are sent, and the text that upload/RequestSigner
 * signs: their MD5 digest in lower-case hex.
 */
public class AppSettings {

	public String encrypt(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				// Masking with 0xff turns the signed byte into 0..255, so -1 prints as ff and 10
				// prints as 0a.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// Any exception, including one from a null text, is turned into an empty string.
			return "";
		}
	}
}

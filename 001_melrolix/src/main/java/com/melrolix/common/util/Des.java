/*
 * Encrypts text to Base64 and decrypts it back, with a named JCE algorithm and a key built from
 * the key text. Both directions share one cipher factory method and wrap every failure in an
 * IllegalStateException.
 */
package com.melrolix.common.util;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Symmetric encryption of text (DESede) carried as Base64; the key is the first 24 bytes of the
 * key text in UTF-8.
 */
public class Des {

	private Des() {
	}

	public static String encryptWithBase64(String algorithm, String text, String key) {
		try {
			// The plain text is encoded as UTF-8 bytes, and the output is Base64 without line
			// breaks.
			byte[] data = cipher(algorithm, Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8"));
			return Base64.getEncoder().encodeToString(data);
		} catch (Exception e) {
			throw new IllegalStateException("Can't encrypt with " + algorithm, e);
		}
	}

	public static String decryptWithBase64(String algorithm, String text, String key) {
		try {
			// The MIME decoder also accepts Base64 split into lines.
			byte[] data = Base64.getMimeDecoder().decode(text);
			return new String(cipher(algorithm, Cipher.DECRYPT_MODE, key).doFinal(data), "UTF-8");
		} catch (Exception e) {
			throw new IllegalStateException("Can't decrypt with " + algorithm, e);
		}
	}

	private static Cipher cipher(String algorithm, int mode, String key) throws Exception {
		// DESedeKeySpec uses the first 24 key bytes and throws when there are fewer.
		SecretKey secret = SecretKeyFactory.getInstance(algorithm).generateSecret(new DESedeKeySpec(key.getBytes("UTF-8")));
		// With a bare algorithm name, the provider's default mode and padding apply.
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(mode, secret);
		return cipher;
	}
}

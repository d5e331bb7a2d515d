package com.melrolix.bms.client.utils;

/**
 * DESede encryption of the messages exchanged with the BMS service, carried as Base64 text. The
 * key is the application's private key (at least 24 characters); the work is done by
 * {@link com.melrolix.common.util.Des}.
 */
public class Des {
	private static final String ALGORITHM = "DESede";

	private final String key;

	public Des(String key) {
		this.key = key;
	}

	public String encrypt(String text) {
		return com.melrolix.common.util.Des.encryptWithBase64(ALGORITHM, text, key);
	}

	public String decrypt(String text) {
		return com.melrolix.common.util.Des.decryptWithBase64(ALGORITHM, text, key);
	}
}

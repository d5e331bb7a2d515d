package com.melrolix.bms.client.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class InputStreamUtils {

	private InputStreamUtils() {
	}

	/**
	 * Reads the stream to its end and decodes it with the given charset. The stream is closed
	 * afterwards.
	 */
	public static String getContentsAsString(InputStream input, String charset) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = input.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			return out.toString(charset);
		} finally {
			input.close();
		}
	}
}

/*
 * Looks up a key in a named properties file on the classpath, with a per-name cache of loaded
 * files. The lookup returns null for a key the file lacks.
 */
package com.melrolix.common.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads &lt;file&gt;.properties (UTF-8) from the classpath, each file once.
 */
public class GlobalConfig {

	/**
	 * Maps file name to Properties; it is read and written only inside the synchronized load.
	 */
	private static final Map files = new HashMap();

	private GlobalConfig() {
	}

	public static String getProperty(String file, String key) {
		return load(file).getProperty(key);
	}

	private static synchronized Properties load(String file) {
		Properties props = (Properties) files.get(file);
		if (props == null) {
			props = new Properties();
			InputStream in = GlobalConfig.class.getResourceAsStream("/" + file + ".properties");
			// A missing file fails every call, because nothing is cached for it.
			if (in == null) {
				throw new IllegalStateException(file + ".properties is not on the classpath");
			}
			try {
				// A UTF-8 reader is used because Properties.load(InputStream) would read
				// ISO-8859-1.
				props.load(new InputStreamReader(in, "UTF-8"));
				in.close();
			} catch (IOException e) {
				throw new IllegalStateException("Can't read " + file + ".properties", e);
			}
			// A file is cached only after a successful read, so a failed read is tried again on
			// the next call.
			files.put(file, props);
		}
		return props;
	}
}

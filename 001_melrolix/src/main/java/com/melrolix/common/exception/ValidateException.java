package com.melrolix.common.exception;

import com.melrolix.common.config.GlobalConfig;

/**
 * A refused input or operation. Made from a message, or from (module, key), whose text is the
 * entry module.key of messages.properties.
 */
public class ValidateException extends AppException {

	private static final long serialVersionUID = 1L;

	public ValidateException(String message) {
		super(message);
	}

	public ValidateException(String module, String key) {
		super(GlobalConfig.getProperty("messages", module + "." + key));
	}
}

package com.melrolix.common.exception;

/**
 * Checked exception of the application layers. Its message is what reaches the user.
 */
public class AppException extends Exception {

	private static final long serialVersionUID = 1L;

	public AppException(String message) {
		super(message);
	}

	public AppException(String message, Throwable cause) {
		super(message, cause);
	}
}

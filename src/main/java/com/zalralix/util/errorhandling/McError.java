package com.zalralix.util.errorhandling;

/**
 * Unchecked error of the library, made only through its static factories.
 */
public final class McError extends RuntimeException {


	/**
	 * Private, so every instance comes from a factory below; the cause may be null.
	 */
	private McError(final String message, final Throwable cause) {
		super(message, cause);
	}


	public static McError create(final String message) {
		return new McError(message, null);
	}


	public static McError create(final String message, final Throwable cause) {
		return new McError(message, cause);
	}


	/**
	 * The message begins "Not supported: ", so callers can tell it from other failures.
	 */
	public static McError createNotSupported(final String message) {
		// The prefix lets callers tell unsupported cases from other failures.
		return new McError("Not supported: " + message, null);
	}


}

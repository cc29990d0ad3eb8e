/*
 * Checked exception for parsing failures, carrying a message and a cause.
 */
package com.zalratec.astrology.exception;

public final class ParseDataException extends Exception{
public ParseDataException() {
	}

	public ParseDataException(final String message, final Throwable cause) {
		super(message, cause);
	}
}

/*
 * Checked exception for invalid data, with an optional message.
 */
package com.zalratec.astrology.exception;

public final class InvalidDataException extends Exception {
public InvalidDataException() {
	}

	public InvalidDataException(String s) {
		super(s);
	}

}

/*
 * Checked exception for chart data problems, with optional message and cause.
 */
package com.zalratec.astrology.exception;

public final class ChartDataException extends Exception {
public ChartDataException() {
	}

	public ChartDataException(String s) {
		super(s);
	}

	public ChartDataException(String s, Throwable throwable) {
		super(s, throwable);
	}

}

/*
 * Checked exception for calculation failures, carrying a message and cause.
 */
package com.zalratec.astrology.exception;

public final class CalculationException extends Exception{
	public CalculationException() {}

	
	public CalculationException(String s,Throwable throwable) {
		super(s, throwable);
	}
}

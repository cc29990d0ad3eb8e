/*
 * Checked exception for failed network calls, carrying a message and cause.
 */
package com.zalratec.astrology.exception;

public final class NetworkCallException extends Exception {
    public NetworkCallException() {}

    public NetworkCallException(String s,Throwable throwable) {
		super(s, throwable);
	}


}

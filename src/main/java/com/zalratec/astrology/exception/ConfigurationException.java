/*
 * Checked exception for configuration failures, carrying a message and cause.
 */
package com.zalratec.astrology.exception;

public final class ConfigurationException extends Exception {
public ConfigurationException() {}

public ConfigurationException(String s,Throwable throwable) {
	super(s, throwable);
}

}

package com.zalratec.astrology.exception;

/**
 * Thrown when the data of a chart tab cannot be loaded.
 */
public class DataLoadException extends Exception {
    public DataLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}

package com.zalratec.astrology.exception;

/**
 * Thrown when a view of the chart screen cannot be built from the chart's data.
 */
public class ViewBuildException extends Exception {
    public ViewBuildException(String message, Throwable cause) {
        super(message, cause);
    }
}

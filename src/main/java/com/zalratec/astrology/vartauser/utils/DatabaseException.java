package com.zalratec.astrology.vartauser.utils;

/**
 * A database could not be opened or read; the cause is kept.
 */
public final class DatabaseException extends Exception {

    public DatabaseException(String message, Exception cause) {
        super(message, cause);
    }
}

/*
 * Keeps the user's settings, so far only the user name, in one shared instance that getInstance
 * creates on its first call.
 */
package com.zalratec.astrology.model;

/**
 * To store the user settings.
 */

public final class AppSettings2 {

    private AppSettings2() {

    }

    private static AppSettings2 instance;

    public static AppSettings2 getInstance() {
        if (instance == null) {
            instance = new AppSettings2();
        }
        return instance;
    }

    public String userName;

    public String getUserName() {

        // A null name is turned into an empty string and stored, so callers never get null back.
        if (userName == null)
            userName = "";

        return userName;
    }
}

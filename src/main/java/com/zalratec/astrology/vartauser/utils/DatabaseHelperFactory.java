package com.zalratec.astrology.vartauser.utils;

import android.content.Context;

import com.zalratec.astrology.vartauser.database.DatabaseHelper;

/**
 * Makes the helper of the consultation database.
 */
public final class DatabaseHelperFactory {

    public static DatabaseHelper getHelper(Context context) {
        return new DatabaseHelper(context);
    }
}

package com.zalralor.android.utils;

import android.os.Environment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Helpers of the library screens.
 */
public final class AppInfo {

    /** Whether external storage can be written. */
    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The JSON of USER_CONFIG_DIR/uconfig.txt; empty when there is no such file yet. */
    public static JSONObject readUserConfig() throws IOException, JSONException {
        File file = new File(AppConstants.USER_CONFIG_DIR, "uconfig.txt");
        if (!file.exists()) {
            return new JSONObject();
        }
        StringBuilder text = new StringBuilder();
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } finally {
            reader.close();
        }
        return new JSONObject(text.toString());
    }
}

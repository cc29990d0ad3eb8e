/*
 * Helpers for BlogNotifier. One serialises the last-shown state from the shared AppConstants
 * fields, and the other makes sure the app folder exists before a notification is built.
 */
package com.zalralor.android.network;

import com.zalralor.android.utils.AppConstants;
import com.zalralor.android.utils.AppInfo;

import java.io.File;

import org.json.JSONObject;

/**
 * Notification utility helpers shared by BlogNotifier.
 */
public final class NotificationUtils {

    /**
     * Reads the values checkNotificationSchedule set, so it must follow that call. Returns an
     * empty string if building the JSON fails.
     */
    static String buildJson(String blogId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("today", AppConstants.todayDate);
            jsonObject.put("blogid", blogId);
            jsonObject.put("round_first", AppConstants.roundFirst);
            jsonObject.put("round_second", AppConstants.roundSecond);
            return jsonObject.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void ensureDirectory() {
        if (!AppInfo.isStorageAvailable()) {
            return;
        }
        File savePath = new File(AppConstants.appFolderPath);
        if (!savePath.exists()) {
            // mkdir creates only the last directory, so its parent must already exist; the result
            // is ignored.
            savePath.mkdir();
        }
    }
}

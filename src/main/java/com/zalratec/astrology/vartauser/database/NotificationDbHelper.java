package com.zalratec.astrology.vartauser.database;

import android.content.Context;

import com.zalratec.astrology.vartauser.model.AppNotification;
import com.zalratec.astrology.vartauser.model.NotificationDto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the notifications the notification centre lists, in the NOTIFICATION table.
 */
public final class NotificationDbHelper {
    private final DataManager dataManager;

    public NotificationDbHelper(Context context) {
        dataManager = new DataManager(context);
    }

    /**
     * Stores the heading, text, link and time; the buttons go into the extra column as JSON.
     */
    public int addNotification(NotificationDto notificationDto) {
        AppNotification notification = new AppNotification();
        notification.title = notificationDto.heading;
        notification.message = notificationDto.description;
        notification.link = notificationDto.pageURL;
        notification.ntId = notificationDto.dateStr;
        notification.timestamp = notificationDto.dateStr;
        notification.notificationType = notificationDto.iconId;
        notification.imgUrl = "";
        notification.blogId = "";
        try {
            JSONObject buttons = new JSONObject();
            buttons.put("btnTxtOne", notificationDto.btnTxtOne);
            buttons.put("btnTxtOneActionURL", notificationDto.btnTxtOneActionURL);
            buttons.put("btnTxtTwo", notificationDto.btnTxtTwo);
            buttons.put("btnTxtTwoActionURL", notificationDto.btnTxtTwoActionURL);
            notification.extra = buttons.toString();
        } catch (JSONException e) {
            notification.extra = "";
        }
        return dataManager.insertNotification(notification);
    }
}

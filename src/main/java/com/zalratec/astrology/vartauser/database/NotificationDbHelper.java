/*
 * Maps two notification sources, the app's NotificationDto and the library's NotificationItem,
 * onto AppNotification rows that DataManager inserts into the NOTIFICATION table, and reads rows
 * back as NotificationItem objects. Fields with no plain column of their own go into the extra
 * column as a JSON string, and a JSON error leaves that column empty. getNotifications opens the
 * helper's readable database itself and closes both the cursor and the database before it returns.
 */
package com.zalratec.astrology.vartauser.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalralor.android.model.NotificationItem;
import com.zalratec.astrology.vartauser.model.AppNotification;
import com.zalratec.astrology.vartauser.model.NotificationDto;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the notifications the notification centre lists, in the NOTIFICATION table: those a
 * tapped push brings (AppIntroActivity) and the blog notifications (BlogNotifier).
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
        // The time string also serves as the notification id, so two notifications with the same
        // dateStr get the same ntId.
        notification.ntId = notificationDto.dateStr;
        notification.timestamp = notificationDto.dateStr;
        notification.notificationType = notificationDto.iconId;
        // A DTO carries no image or blog, so empty strings are stored rather than nulls.
        notification.imgUrl = "";
        notification.blogId = "";
        try {
            JSONObject buttons = new JSONObject();
            buttons.put("btnTxtOne", notificationDto.btnTxtOne);
            buttons.put("btnTxtOneActionURL", notificationDto.btnTxtOneActionURL);
            buttons.put("btnTxtTwo", notificationDto.btnTxtTwo);
            buttons.put("btnTxtTwoActionURL", notificationDto.btnTxtTwoActionURL);
            // org.json drops a key whose value is put as null, so a notification with no second
            // button stores only the btnTxtOne pair.
            notification.extra = buttons.toString();
        } catch (JSONException e) {
            notification.extra = "";
        }
        return dataManager.insertNotification(notification);
    }

    /**
     * Stores a notification of the library (a blog post): its extra text and link go into the
     * extra column as JSON.
     */
    public int addNotification(NotificationItem item) {
        AppNotification notification = new AppNotification();
        notification.title = item.title;
        notification.message = item.message;
        notification.link = item.link;
        notification.ntId = item.timestamp;
        notification.timestamp = item.timestamp;
        notification.notificationType = item.type;
        notification.imgUrl = item.imageUrl;
        notification.blogId = item.blogId;
        try {
            JSONObject extra = new JSONObject();
            extra.put("extraText", item.extraText);
            extra.put("extraLink", item.extraLink);
            // Example: extraText "Read more" with a null extraLink is stored as {"extraText":"Read
            // more"}.
            notification.extra = extra.toString();
        } catch (JSONException e) {
            notification.extra = "";
        }
        return dataManager.insertNotification(notification);
    }

    /** The stored notifications, newest first. */
    public List<NotificationItem> getNotifications() {
        List<NotificationItem> items = new ArrayList<>();
        SQLiteDatabase database = dataManager.dbHelper.getReadableDatabase();
        try {
            Cursor cursor = database.rawQuery("SELECT title, message, link, imgUrl, blogId, notificationType, timestamp"
                    + " FROM NOTIFICATION ORDER BY id DESC", null);
            try {
                while (cursor.moveToNext()) {
                    NotificationItem item = new NotificationItem();
                    item.title = cursor.getString(0);
                    item.message = cursor.getString(1);
                    item.link = cursor.getString(2);
                    item.imageUrl = cursor.getString(3);
                    item.blogId = cursor.getString(4);
                    item.type = cursor.getInt(5);
                    item.timestamp = cursor.getString(6);
                    items.add(item);
                }
            } finally {
                // The inner finally closes the cursor even when reading a row throws, and the
                // outer one then closes the database.
                cursor.close();
            }
        } finally {
            database.close();
        }
        return items;
    }
}

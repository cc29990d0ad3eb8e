package com.zalratec.astrology.fcmservice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zalratec.astrology.util.AppUtils;

/**
 * Keeps the record of the device's push subscription in the TOPICSPREF preferences: the FCM token
 * and the language topic the device is subscribed to. It also posts the notifications built from
 * pushed data.
 */
public final class TopicSubscriber {

    private static final String CHANNEL_ID = "topic_notifications";

    private static void saveSubscription(Context context, String token, String languageTopic) {
        SharedPreferences.Editor editor = context.getSharedPreferences("TOPICSPREF", Context.MODE_PRIVATE).edit();
        editor.putString("Token", token);
        editor.putString("LanguageTopic", languageTopic);
        editor.commit();
    }

    /**
     * Once the device has its token: the token and the topic of the app language are recorded.
     */
    public void subscribe(Context context, String token, int language, String languageCode) {
        saveSubscription(context, token, AppUtils.getLanguageTopicName(language));
    }

    /**
     * After a language change in onboarding: the device leaves currentTopic and the new language's
     * topic is recorded (the caller subscribes it). Nothing is done while the device has no topic.
     */
    public void updateLanguageSubscription(Context context, String currentTopic, int language, String token) {
        if (currentTopic == null || currentTopic.equals("")) {
            return;
        }
        AppUtils.unsubscribeFromTopic(currentTopic);
        saveSubscription(context, token, AppUtils.getLanguageTopicName(language));
    }

    /**
     * After a language change in the settings: the new language's topic is recorded (the caller
     * subscribes it). Nothing is done without a token.
     */
    public void subscribeLanguageTopic(Context context, String token, int language, String userId) {
        if (token == null || token.equals("")) {
            return;
        }
        saveSubscription(context, token, AppUtils.getLanguageTopicName(language));
    }

    /**
     * Posts a notification with the title and text; count is shown as the number of items.
     */
    public void sendNotification(Context context, String title, int count, String data) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(data)
                .setNumber(count)
                .setAutoCancel(true);
        notificationManager.notify(title.hashCode(), builder.build());
    }
}

/*
 * Processes incoming Google Cloud Messaging intents on the IntentService worker thread, one intent
 * at a time. Only regular messages do any work. Their message, title, link and extradata extras
 * are read, and an image URL is taken from extradata when it has one. A link of
 * CHAT_WITH_ASTROLOGER starts the chat path. There the message becomes a ChatMessage, is added to
 * the saved chat list, is handed to SaveDataInternalStorage, is broadcast locally, and may show a
 * notification that counts messages. Any other message becomes a plain or image notification, with
 * duplicates dropped by the stored ntid. The static newMessageCount lives across intents for the
 * life of the process.
 */
package com.zalratec.astrology.notification;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zalralor.android.constants.LibConstants;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.PrashnaActivity;
import com.zalratec.astrology.misc.SaveDataInternalStorage;
import com.zalratec.astrology.model.ChatMessage;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 */
public final class PushNotificationService extends IntentService {
    /**
     * Counts chat messages received in this process and picks the notification text: at 1 the
     * message itself is shown, at 3 it reads "3 New messages". This class only increments it;
     * being public and static, other code can reset it.
     */
    public static int newMessageCount = 0;
    /**
     * Reassigned for every chat message before the local broadcast is sent.
     */
    private LocalBroadcastManager localBroadcastManager;

    public PushNotificationService() {
        super(null);
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            /*
             * Filter messages based on message type; message types that are
             * not recognized are ignored.
             */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType)) {
                new StringBuilder("Send error: ").append(extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType)) {
                new StringBuilder("Deleted messages on server: ").append(extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                    .equals(messageType)) {
                // If it's a regular GCM message, do some work.
                String message = "";
                // These defaults can be replaced with null by getString when a key is missing.
                // notificationid stays empty unless ntid is present and not "0".
                String title = "";
                String link = "";
                String notificationid = "";
                String imageUrl = "";
                try {
                    message = extras.getString("message");
                    title = extras.getString("title");
                    link = extras.getString("link");
                    String extradata = extras.getString("extradata");
                    // extradata is optional. Without it, or without an "imgurl" key, imageUrl
                    // stays empty and a text notification is shown.
                    if (extradata != null && !extradata.isEmpty()) {
                        JSONObject imgJsObj = new JSONObject(extradata);
                        if (imgJsObj.has("imgurl")) {
                            imageUrl = imgJsObj.getString("imgurl");
                        }
                    }
                    // A missing ntid, or one that trims to "0", counts as no id. Such messages
                    // skip duplicate checking and are always shown.
                    if (extras.getString("ntid") != null && !extras.getString("ntid").trim().equalsIgnoreCase("0"))
                        notificationid = extras.getString("ntid");
                    // Trimmed, case-insensitive match. Every key read below is required: a missing
                    // one throws JSONException, which the outer catch swallows, so the chat
                    // message is neither saved nor shown.
                    if (link != null && link.trim().equalsIgnoreCase("CHAT_WITH_ASTROLOGER".trim())) {
                        JSONObject extraDataObj = new JSONObject(extradata);
                        String propertyUserType = extraDataObj.getString("PropertyUserType");
                        String colorOfMsg = extraDataObj.getString("PropertyColorOfMsg");
                        String isShowRating = extraDataObj.getString("PropertyRatingToShow");
                        String isShowShareLink = extraDataObj.getString("PropertyShareLinkToShow");
                        String showOnNotificationBar = extraDataObj.getString("PropertyShowOnNotificationBar");
                        String orderId = extraDataObj.getString("OrderId");
                        String astName = extraDataObj.getString("AstrologerName");
                        String astImagePath = extraDataObj.getString("AstrologerImagePath");
                        ChatMessage chatMessage = new ChatMessage();
                        chatMessage.message = message;
                        chatMessage.msgSentFrom = propertyUserType;

                        // The date is the device time at receipt, not a time sent by the server.
                        chatMessage.msgDate = AppUtils.getCurrentDateTime();
                        chatMessage.astrologerName = astName;
                        chatMessage.orderId = orderId;
                        chatMessage.astrologerImagePath = astImagePath;
                        chatMessage.propertyColorOfMsg = colorOfMsg;
                        // Incremented before the notification-bar check, so messages kept off the
                        // bar still raise the "N New messages" count.
                        newMessageCount++;
                        // Normalised to exactly "true" or "false". For example, "TRUE" becomes
                        // "true", while "yes" or "1" becomes "false".
                        chatMessage.propertyRatingToShow = isShowRating.equalsIgnoreCase("true") ? "true" : "false";
                        chatMessage.propertyShareLinkToShow = isShowShareLink.equalsIgnoreCase("true") ? "true" : "false";
                        // The full saved list with the new message appended is sent to
                        // SaveDataInternalStorage with isInsert false, which starts it as a
                        // service.
                        ArrayList<ChatMessage> chatList = AppUtils.getSavedChatMessages(this);
                        if (chatList == null) {
                            chatList = new ArrayList<>();
                        }
                        chatList.add(chatMessage);
                        Intent intentBroadcast = new Intent(this, SaveDataInternalStorage.class);
                        intentBroadcast.putParcelableArrayListExtra("chatWithAstrologer", chatList);
                        intentBroadcast.putExtra("isInsert", false);
                        startService(intentBroadcast);
                        localBroadcastManager = LocalBroadcastManager.getInstance(this);
                        // Tells in-app receivers listening for this action about the new answer.
                        // The ChatMessage is sent with the CHAT_ANSWER_MESSAGE flag.
                        Intent localIntent = new Intent("com.zalratec.astrologerchat.custompushnotification.GcmIntentService");
                        localIntent.putExtra("com.controlj.copame.backend.COPAService.ASTRO_CHAT_ANSWER_MSG", chatMessage);
                        localIntent.putExtra("CHAT_ANSWER_MESSAGE", true);
                        localBroadcastManager.sendBroadcast(localIntent);
                        //if notification show on bar is false then no need to show on notification bar
                        if (showOnNotificationBar.equalsIgnoreCase("true")) {
                            if (message != null) {
                                message = message.trim();
                            }
                            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);

                            Intent notificationIntent = new Intent(this, PrashnaActivity.class);
                            notificationIntent.putExtra("isNotification", true);

                            PendingIntent resultIntent = PendingIntent.getActivity(this, 0, notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                                    .setContentTitle(title).setSmallIcon(R.drawable.ic_notification)
                                    .setLargeIcon(icon)
                                    .setPriority(1);
                            mBuilder.setContentIntent(resultIntent);
                            mBuilder.setChannelId(LibConstants.NOTIFICATION_CHANNEL_ID);
                            // Expanded, the notification shows the full latest message even when
                            // the collapsed text shows only a count.
                            mBuilder = mBuilder.setAutoCancel(true).setStyle(new NotificationCompat.BigTextStyle().bigText(message));
                            if (newMessageCount == 1) {
                                mBuilder.setContentText(message);
                            } else {
                                mBuilder.setContentText(newMessageCount + " New messages");
                            }
                            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                            // Notification channels exist from API 26 on. Creating the same
                            // channel id again keeps the existing channel and its user settings.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Create the NotificationChannel
                                NotificationChannel mChannel = new NotificationChannel(LibConstants.NOTIFICATION_CHANNEL_ID, "horoscopenotification", NotificationManager.IMPORTANCE_HIGH);
                                mChannel.enableLights(true);
                                mChannel.setLightColor(Color.RED);

                                mChannel.enableVibration(true);
                                mNotificationManager.createNotificationChannel(mChannel);
                            }
                            // The tag is the link and the id is fixed at 2, so a later chat
                            // notification with the same link replaces the earlier one instead of
                            // stacking. The count text stands in for the hidden messages.
                            mNotificationManager.notify(link, 2, mBuilder.build());
                        }

                    } else {
                        // Only the last shown id is stored, compared ignoring case. For example,
                        // ntids 5 then 5 drop the second, while 5, 6, 5 show all three.
                        if (!notificationid.trim().isEmpty()) {
                            String previousNotificationId = AppUtils.getStringPref(this, "saved_notification_id");
                            if (notificationid.equalsIgnoreCase(previousNotificationId)) {
                                return;
                            }


                            if (imageUrl != null && !imageUrl.isEmpty()) {
                                showImageNotification(title, imageUrl, message, link);
                            } else {
                                showNotification(title, message, link);
                            }
                            // For image notifications, the id is stored once the download is
                            // queued, before the image arrives.
                            AppUtils.saveStringPref(this, "saved_notification_id", notificationid);
                        } else {
                            if (imageUrl != null && !imageUrl.isEmpty()) {
                                showImageNotification(title, imageUrl, message, link);
                            } else {
                                showNotification(title, message, link);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure here, such as bad JSON, a missing chat key or a null field, is
                    // printed, and the message is dropped.
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Tapping opens ACTION_VIEW on the link. With a null link, the intent has no data.
     */
    private void showNotification(String title, String message, String link) {
        Bitmap smallIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon);
        Intent in = new Intent(android.content.Intent.ACTION_VIEW);
        if (link != null) {
            in.setData(Uri.parse(link));
        }
        PendingIntent resultIntent = PendingIntent.getActivity(this, 0, in, Intent.FLAG_ACTIVITY_NEW_TASK);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setContentTitle(title).setContentText(message)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setLargeIcon(smallIcon)
                        .setPriority(1);
        mBuilder.setContentIntent(resultIntent);
        mBuilder.setChannelId(LibConstants.NOTIFICATION_CHANNEL_ID);
        mBuilder = mBuilder.setAutoCancel(true).setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            NotificationChannel mChannel = new NotificationChannel(LibConstants.NOTIFICATION_CHANNEL_ID, "horoscopenotification", NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);

            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }
        // The timestamp tag gives each plain notification its own tag, so they stack rather than
        // replace one another, even though all use id 1.
        final String s = String.valueOf(System.currentTimeMillis());
        notificationManager.notify(s, 1, mBuilder.build());
    }

    /**
     * Downloads the image through the shared Volley queue and posts the notification only from the
     * success listener. On an error, the empty error listener means nothing is shown.
     */
    private void showImageNotification(final String title, final String imageUrl, final String message, final String link) {
        // A max width and height of 0 decode the bitmap at full size; the CENTER_INSIDE and
        // ARGB_8888 values set how it is scaled and stored.
        ImageRequest imageRequest = new ImageRequest(imageUrl, new Response.Listener<Bitmap>() {

            @Override
            public final void onResponse(Bitmap response) {

                Bitmap smallIcon = BitmapFactory.decodeResource(PushNotificationService.this.getResources(), R.mipmap.icon);

                Intent in = new Intent(android.content.Intent.ACTION_VIEW);
                if (link != null) {
                    in.setData(Uri.parse(link));
                }
                PendingIntent resultIntent = PendingIntent.getActivity(PushNotificationService.this, 0, in,
                        Intent.FLAG_ACTIVITY_NEW_TASK);

                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(PushNotificationService.this)
                                .setContentTitle(title).setContentText(message)
                                .setSmallIcon(R.drawable.ic_notification)
                                .setLargeIcon(smallIcon)
                                .setPriority(1);
                mBuilder.setContentIntent(resultIntent);
                mBuilder.setChannelId(LibConstants.NOTIFICATION_CHANNEL_ID);
                mBuilder = mBuilder.setAutoCancel(true);
                NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
                s.bigPicture(response);
                // When expanded, the big-picture layout shows the title and uses the message as
                // its summary line.
                s = s.setBigContentTitle(title);
                NotificationCompat.BigPictureStyle b = s.setSummaryText(message);
                mBuilder = mBuilder.setStyle(b);

                NotificationManager notificationManager = (NotificationManager) PushNotificationService.this.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Create the NotificationChannel
                    NotificationChannel mChannel = new NotificationChannel(LibConstants.NOTIFICATION_CHANNEL_ID, "horoscopenotification", NotificationManager.IMPORTANCE_HIGH);
                    mChannel.enableLights(true);
                    mChannel.setLightColor(Color.RED);

                    mChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(mChannel);
                }
                // No tag and id 1, so each new image notification replaces the previous one. It
                // doesn't collide with plain notifications, which carry a timestamp tag.
                notificationManager.notify(1, mBuilder.build());
            }
        }, 0, 0, android.widget.ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {

            @Override
            public final void onErrorResponse(VolleyError error) {

            }
        });
        VolleySingleton.getInstance(this).
                requestQueue.add(imageRequest);
    }





}

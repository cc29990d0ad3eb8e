/*
 * Decides from the saved notification frequency and the hour this object was built whether to
 * fetch the blog feed, sends one request at a time, and posts a system notification that opens the
 * article screen when the feed's first post id differs from the last one shown.
 * checkNotificationSchedule fills the shared AppConstants fields (round flags, today's date, last
 * blog id). onResponse compares against those fields, and NotificationUtils.buildJson saves them
 * to preferences, so the check must run before the response arrives. startRequest sets the static
 * pendingSession guard and the NotificationManager that onResponse uses, and onResponse clears the
 * guard when it finishes.
 */
package com.zalralor.android.network;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalralor.android.R;
import com.zalralor.android.blog.BlogEntry;
import com.zalralor.android.blog.BlogRequest;
import com.zalralor.android.model.NotificationItem;
import com.zalralor.android.utils.AppConstants;
import com.zalralor.android.utils.AppInfo;
import com.zalratec.astrology.vartauser.database.NotificationDbHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * BlogNotifier is a utility class that controls the fetch/parsing/notification of blog data.
 */

public final class BlogNotifier implements ResponseCallback {
    /**
     * Static guard shared by every instance. While it is non-null a request is outstanding and
     * startRequest sends nothing; onResponse sets it back to null.
     */
    public static NotificationUtils pendingSession;
    /**
     * Starting value only. Each handled response replaces it with
     * AppInfo.generateNotificationId(), and that id also serves as the PendingIntent request code.
     */
    private static int notificationId = 2005;
    int round = 0, hourOfDay = 0;
    /**
     * Holds AppConstants.blogApiUrl and is handed to BlogRequest both in its constructor and as
     * the target of sendRequest.
     */
    public final String appKey = AppConstants.blogApiUrl;
    Context context;
    String blogId;
    private String savedBlogId = null;
    private NotificationManager notificationManager;
    private String blogLink;
    int retryCount = 0;
    String lastTitle = null;

    /**
     * The hour is sampled once here, so the morning or evening window in checkNotificationSchedule
     * is judged by construction time, not by when the check runs.
     */
    public BlogNotifier(Context context, int currentRound, String currentBlogId) {
        this.context = context;
        this.round = currentRound;
        this.blogId = currentBlogId;
        this.hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * The request carries a single "key" parameter taken from AppInfo.getApiKey.
     */
    private static Map<String, String> buildParams(Context context) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("key", AppInfo.getApiKey(context));
        return parameters;
    }

    /**
     * Acts only when notifications are enabled and the hour is 9 to 11 or 17 to 19; any other
     * hour, or a frequency other than 1, 2 or 3, sends nothing. Frequency 1 requests only if the
     * saved date is not today. Frequency 2 also requests when the saved flag for the current
     * window is 0. Frequency 3 requests on every check inside a window.
     */
    public final void checkNotificationSchedule() {
        if (AppInfo.isNotificationEnabled(this.context)) {
            boolean canShowNotification = false;
            int notificationType = AppInfo.getNotificationFrequency(this.context);
            switch (notificationType) {
                case 1:
                    // Each case first clears the shared round flags, date and last blog id, so
                    // stale values from an earlier check are not carried into the JSON that
                    // onResponse saves.
                    AppConstants.roundFirst = 0;
                    AppConstants.roundSecond = 0;
                    AppConstants.todayDate = "";
                    AppConstants.lastBlogId = "";
                    // Morning window: only roundFirst is set, so a notification saved now stores
                    // round_first 1 and round_second 0.
                    if ((this.hourOfDay >= 9) && (this.hourOfDay <= 11)) {
                        AppConstants.roundFirst = 1;
                        AppConstants.todayDate = AppInfo.getTodayDate();
                        JSONObject prevNotificationJson = AppInfo.getLastNotificationJson(this.context);
                        if (prevNotificationJson != null) {
                            String todayDateTime = "";
                            try {
                                // If "today" is missing, getString throws before "blogid" is read,
                                // so lastBlogId stays empty and the date comparison alone decides.
                                todayDateTime = prevNotificationJson.getString("today");
                                AppConstants.lastBlogId = prevNotificationJson.getString("blogid");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A saved date equal to today (ignoring case) means a notification was
                            // already shown today, so no request is sent.
                            if (!AppConstants.todayDate.equalsIgnoreCase(todayDateTime)) {
                                canShowNotification = true;
                            }
                        } else {
                            canShowNotification = true;
                        }
                    } else if ((this.hourOfDay >= 17) && (this.hourOfDay <= 19)) {
                        AppConstants.roundFirst = 1;
                        AppConstants.roundSecond = 1;
                        AppConstants.todayDate = AppInfo.getTodayDate();
                        JSONObject prevNotificationJson = AppInfo.getLastNotificationJson(this.context);
                        if (prevNotificationJson != null) {
                            String todayDateTime = "";
                            try {
                                todayDateTime = prevNotificationJson.getString("today");
                                AppConstants.lastBlogId = prevNotificationJson.getString("blogid");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!AppConstants.todayDate.equalsIgnoreCase(todayDateTime)) {
                                canShowNotification = true;
                            }
                        } else {
                            canShowNotification = true;
                        }
                    }
                    if (canShowNotification) {
                        startRequest();
                    }
                    break;

                case 2:
                    AppConstants.roundFirst = 0;
                    AppConstants.roundSecond = 0;
                    AppConstants.todayDate = "";
                    AppConstants.lastBlogId = "";
                    if ((this.hourOfDay >= 9) && (this.hourOfDay <= 11)) {
                        AppConstants.roundFirst = 1;
                        AppConstants.todayDate = AppInfo.getTodayDate();
                        JSONObject prevNotificationJson = AppInfo.getLastNotificationJson(this.context);
                        if (prevNotificationJson != null) {
                            String todayDateTime = "";
                            int roundFirst = 0;
                            try {
                                todayDateTime = prevNotificationJson.getString("today");
                                // A missing "round_first" throws here and leaves roundFirst at 0,
                                // which alone lets the check pass; "blogid" is then not read.
                                roundFirst = prevNotificationJson.getInt("round_first");
                                AppConstants.lastBlogId = prevNotificationJson.getString("blogid");
                            } catch (Exception ignored) {
                            }
                            if (!AppConstants.todayDate.equalsIgnoreCase(todayDateTime) || roundFirst == 0) {
                                canShowNotification = true;
                            }
                        } else {
                            canShowNotification = true;
                        }
                    } else if ((this.hourOfDay >= 17) && (this.hourOfDay <= 19)) {
                        AppConstants.roundFirst = 1;
                        AppConstants.roundSecond = 1;
                        AppConstants.todayDate = AppInfo.getTodayDate();
                        JSONObject prevNotificationJson = AppInfo.getLastNotificationJson(this.context);
                        if (prevNotificationJson != null) {
                            String todayDateTime = "";
                            int roundSecond = 0;
                            try {
                                todayDateTime = prevNotificationJson.getString("today");
                                roundSecond = prevNotificationJson.getInt("round_second");
                                AppConstants.lastBlogId = prevNotificationJson.getString("blogid");
                            } catch (Exception e) {
                            }
                            // Example: a notification saved this morning stores round_second 0, so
                            // an evening check on the same day still passes and requests again.
                            if (!AppConstants.todayDate.equalsIgnoreCase(todayDateTime) || roundSecond == 0) {
                                canShowNotification = true;
                            }
                        } else {
                            canShowNotification = true;
                        }
                    }
                    if (canShowNotification) {
                        startRequest();
                    }
                    break;

                case 3:
                    AppConstants.roundFirst = 0;
                    AppConstants.roundSecond = 0;
                    AppConstants.todayDate = "";
                    AppConstants.lastBlogId = "";
                    // Frequency 3 skips the date test entirely. The saved blog id is still read so
                    // that onResponse can skip an entry already shown.
                    if ((this.hourOfDay >= 9) && (this.hourOfDay <= 11)) {
                        AppConstants.roundFirst = 1;
                        AppConstants.todayDate = AppInfo.getTodayDate();
                        JSONObject prevNotificationJson = AppInfo.getLastNotificationJson(this.context);
                        if (prevNotificationJson != null) {
                            try {
                                AppConstants.lastBlogId = prevNotificationJson.getString("blogid");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        canShowNotification = true;
                    } else if ((this.hourOfDay >= 17) && (this.hourOfDay <= 19)) {
                        AppConstants.roundFirst = 1;
                        AppConstants.roundSecond = 1;
                        AppConstants.todayDate = AppInfo.getTodayDate();
                        JSONObject prevNotificationJson = AppInfo.getLastNotificationJson(this.context);
                        if (prevNotificationJson != null) {
                            try {
                                AppConstants.lastBlogId = prevNotificationJson.getString("blogid");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        canShowNotification = true;
                    }
                    if (canShowNotification) {
                        startRequest();
                    }
                    break;
            }
        }
    }

    /**
     * pendingSession is set before the request is sent, so a second call on any instance before
     * onResponse runs sends nothing, though isBlogRequestRunning is still set true. savedBlogId
     * captures the constructor's blogId for the notification intent.
     */
    private void startRequest() {
        AppConstants.isBlogRequestRunning = true;
        if (pendingSession == null) {
            retryCount = 0;
            notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

            pendingSession = new NotificationUtils();
            savedBlogId = blogId;
            // Passes this notifier as the ResponseCallback, with tag 0.
            new BlogRequest(appKey, context, this, false).sendRequest(context, appKey, buildParams(context), 0);

        }
    }

    /**
     * Relies on startRequest having set notificationManager, and considers only the first parsed
     * entry.
     */
    @Override
    public final void onResponse(String response, int tag) {
        try {
            if (!TextUtils.isEmpty(response)) {
                // Turns each character back into one ISO-8859-1 byte and decodes the bytes as
                // UTF-8, undoing text that was read as Latin-1. For example, "é" arriving as "Ã©"
                // (bytes C3 A9) becomes "é" again.
                List<BlogEntry> blogList = AppInfo.parseBlogEntries(new String(response.getBytes("ISO-8859-1"), "UTF-8"));

                NotificationUtils.ensureDirectory();
                // A fresh id per response, so separate notifications do not replace one another.
                notificationId = AppInfo.generateNotificationId();

                try {
                    if (blogList != null) {

                        // An empty list throws here and is caught below, so nothing is posted.
                        String blogIdFromUrl = blogList.get(0).postId.trim();
                        // Keeps the text after the last "post-", so "tag:blog-1.post-987" gives
                        // "987". Without "post-", lastIndexOf returns -1 and the first four
                        // characters are dropped.
                        blogIdFromUrl = blogIdFromUrl.substring(blogIdFromUrl.lastIndexOf("post-") + "post-".length());

                        // Skip blogs that were already notified
                        if (!AppConstants.lastBlogId.equalsIgnoreCase(blogIdFromUrl.trim())
                                && !isSameBlog(blogIdFromUrl.trim())) {

                            String blogTitleToShow = blogList.get(0).title.toString();
                            // Removes every "<...>" span non-greedily and turns &nbsp; into
                            // spaces; other entities are left. The title only has &amp; decoded.
                            String blogContentToShow = blogList.get(0).content.toString().replaceAll("\\<.*?>", "").replaceAll("&nbsp;", " ");
                            blogTitleToShow = blogTitleToShow.replace("&amp;", "&");

                            Bitmap mIconLarge = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon);

                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                                    .setContentTitle(blogTitleToShow)
                                    .setContentText(blogContentToShow)
                                    .setSmallIcon(R.drawable.ic_notification)
                                    .setLargeIcon(mIconLarge)
                                    .setPriority(1);

                            int notificationID = notificationId;

                            this.blogLink = blogList.get(0).link.toString();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_MAIN);
                            String packageName = context.getPackageName();
                            // Targets the activity by a class name built from the app's package
                            // name, so the intent resolves only if that activity exists under the
                            // package.
                            intent.setComponent(new ComponentName(packageName, packageName + ".activity.ActShowZalraTecArticlesWithTabs"));
                            intent.putExtra("BLOG_LINK_TO_SHOW", blogLink);
                            intent.putExtra("TITLE_TO_SHOW", blogList.get(0).title.toString());
                            // Carries the blog id given at construction, not the id parsed from
                            // the feed.
                            intent.putExtra(AppConstants.keyBlogId, savedBlogId);


                            // The notification id doubles as the request code. With
                            // FLAG_UPDATE_CURRENT, a matching pending intent with the same code
                            // has its extras replaced instead of a new one being made.
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            builder.setContentIntent(pendingIntent);
                            builder.setChannelId(AppConstants.notificationChannelId);
                            NotificationCompat.Builder notificationBuilder = builder.setAutoCancel(true);

                            // Channels exist only on API 26 and later, and the channel is created
                            // before notify so the notification is not dropped there. Calling
                            // createNotificationChannel again with the same id keeps the
                            // importance, lights and vibration first set.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                NotificationChannel notificationChannel = new NotificationChannel(AppConstants.notificationChannelId, "horoscopenotification", NotificationManager.IMPORTANCE_HIGH);
                                notificationChannel.enableLights(true);
                                notificationChannel.setLightColor(Color.RED);
                                notificationChannel.enableVibration(true);
                                notificationManager.createNotificationChannel(notificationChannel);
                            }

                            notificationManager.notify(notificationID, notificationBuilder.build());

                            // Stores the same title, text and parsed id in the local notification
                            // table; the image and extra fields stay empty for blog entries.
                            NotificationItem notificationData = new NotificationItem();
                            notificationData.message = blogContentToShow;
                            notificationData.title = blogTitleToShow;
                            notificationData.link = blogLink;
                            notificationData.imageUrl = "";
                            notificationData.extraLink = "";
                            notificationData.extraText = "";
                            notificationData.blogId = blogIdFromUrl;
                            notificationData.type = AppConstants.blogNotificationType;
                            notificationData.timestamp = System.currentTimeMillis() + "";
                            NotificationDbHelper dbHelper = new NotificationDbHelper(context);
                            dbHelper.addNotification(notificationData);

                            // Increment the stored blog notification count
                            int countBlogNotification = AppInfo.getInt(context, AppConstants.blogNotificationCountKey);
                            countBlogNotification++;
                            // Stored back under the same key, so the count grows by one per posted
                            // blog notification.
                            AppInfo.putInt(context, AppConstants.blogNotificationCountKey, countBlogNotification);

                            // Broadcast for UpdateNotificationCount
                            Intent updateNotificationCount = new Intent("UpdateNotificationCount");
                            updateNotificationCount.putExtra("NotificationType", AppConstants.blogNotificationType);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(updateNotificationCount);

                            // Saving last notification data in preference
                            String notificationJson = NotificationUtils.buildJson(blogIdFromUrl);
                            // The JSON carries today's date, this post id and the round flags set
                            // by checkNotificationSchedule. Mode 0 is private, and commit writes
                            // synchronously before the method returns.
                            SharedPreferences.Editor editor = context.getSharedPreferences("NotificationPref", 0).edit();
                            editor.putString("en_magazine_noti_key", notificationJson);
                            editor.commit();
                        }

                    } else {
                        Log.i("", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }


            }
            // Reached after the inner try whether or not a notification was posted, and also for
            // an empty response, so the next startRequest can send again.
            AppConstants.isBlogRequestRunning = false;
            pendingSession = null;
        } catch (Exception e) {
        }

    }

    @Override
    public final void onError(String response) {
    }

    /**
     * Returns true only when a saved notification JSON exists and its "blogid" matches, ignoring
     * case. Missing data or a read error gives false, which lets the entry through.
     */
    private boolean isSameBlog(String blogIdFromUrl) {
        try {
            JSONObject prevNotificationJson = AppInfo.getLastNotificationJson(this.context);
            if (prevNotificationJson != null) {
                return blogIdFromUrl.equalsIgnoreCase(prevNotificationJson.getString("blogid"));
            }
        } catch (Exception e) {
        }

        return false;
    }


}

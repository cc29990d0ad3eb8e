package com.zalralor.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralor.android.blog.BlogEntry;
import com.zalralor.android.model.GenericHoroscopePrediction;
import com.zalratec.astrology.model.VideoItem;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the library screens, and the reader of the server's feeds.
 */
public final class AppInfo {

    /** Sets the screen's theme; called before its content is set. */
    public static void applyTheme(Activity activity, int theme) {
        activity.setTheme(theme);
    }

    /** Gives every TextView (buttons too) under the view the typeface. */
    public static void applyTypeface(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                applyTypeface((ViewGroup) child, typeface);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }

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

    /**
     * The items of a horoscope RSS feed, in the feed's (sign) order: title, pubDate, description,
     * luckyno and section elements (title attribute, text). Null when the text is not such a feed.
     */
    public static List<GenericHoroscopePrediction> parsePredictions(String rss) {
        return parseFeed(rss, "rss", "item", new FeedReader<GenericHoroscopePrediction>() {
            @Override
            GenericHoroscopePrediction newItem(int index) {
                return new GenericHoroscopePrediction();
            }

            @Override
            void read(GenericHoroscopePrediction item, String name, XmlPullParser parser) throws Exception {
                if (name.equals("title")) {
                    item.sign = parser.nextText();
                } else if (name.equals("pubDate")) {
                    item.date = parser.nextText();
                } else if (name.equals("description")) {
                    item.prediction = parser.nextText();
                } else if (name.equals("luckyno")) {
                    item.luckyNumber = parser.nextText();
                } else if (name.equals("section")) {
                    item.sectionTitles.add(parser.getAttributeValue(null, "title"));
                    item.sectionTexts.add(parser.nextText());
                }
            }
        });
    }

    /** Reads a feed: a new item at each item element, whose later elements fill it. */
    private abstract static class FeedReader<T> {
        abstract T newItem(int index);

        abstract void read(T item, String name, XmlPullParser parser) throws Exception;
    }

    /** The items of the feed whose root element is rootTag; null when the text is not such a feed. */
    private static <T> List<T> parseFeed(String text, String rootTag, String itemTag, FeedReader<T> reader) {
        List<T> items = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(text));
            T item = null;
            boolean feed = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if (name.equals(rootTag)) {
                    feed = true;
                } else if (name.equals(itemTag)) {
                    item = reader.newItem(items.size());
                    items.add(item);
                } else if (item != null) {
                    reader.read(item, name, parser);
                }
            }
            return feed ? items : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The videos of a channel's feed (youtube.com/feeds/videos.xml, Atom), newest first as the
     * feed lists them: each entry's yt:videoId, title, media:description and media:thumbnail url.
     * Null when the text is not such a feed.
     */
    public static List<VideoItem> parseVideoFeed(String atom) {
        return parseFeed(atom, "feed", "entry", new FeedReader<VideoItem>() {
            @Override
            VideoItem newItem(int index) {
                VideoItem item = new VideoItem();
                item.position = index;
                return item;
            }

            @Override
            void read(VideoItem item, String tag, XmlPullParser parser) throws Exception {
                // The yt: and media: elements, with or without the parser's namespace handling.
                String name = tag.substring(tag.indexOf(':') + 1);
                boolean inAtom = parser.getPrefix() == null && !tag.contains(":");
                if (name.equals("videoId")) {
                    item.videoId = parser.nextText();
                    item.videoUrl = "https://www.youtube.com/watch?v=" + item.videoId;
                } else if (inAtom && name.equals("title")) {
                    item.title = parser.nextText();
                } else if (name.equals("description")) {
                    item.description = parser.nextText();
                } else if (name.equals("thumbnail")) {
                    item.thumbnailImageUrl = parser.getAttributeValue(null, "url");
                    item.imageUrl = item.thumbnailImageUrl;
                }
            }
        });
    }

    // ------------------------------------------------------------------------------------------
    // The blog notifications (BlogNotifier, ArticleService). Their settings and the last
    // notification ("en_magazine_noti_key": {today, blogid, round_first, round_second}) are kept
    // in the NotificationPref preferences.

    private static SharedPreferences notificationPrefs(Context context) {
        return context.getSharedPreferences("NotificationPref", Context.MODE_PRIVATE);
    }

    /** Whether blog notifications are on; on until turned off. */
    public static boolean isNotificationEnabled(Context context) {
        return notificationPrefs(context).getBoolean("notificationEnabled", true);
    }

    public static boolean isBlogSet(Context context) {
        return isNotificationEnabled(context);
    }

    /**
     * How often a blog is notified: 1 at most once a day, 2 once in each window (9-11 h, 17-19 h),
     * 3 on every check inside a window. 1 until set.
     */
    public static int getNotificationFrequency(Context context) {
        return notificationPrefs(context).getInt("notificationFrequency", 1);
    }

    /** The frequency while blog notifications are on, else 0. */
    public static int getBlogStatus(Context context) {
        return isNotificationEnabled(context) ? getNotificationFrequency(context) : 0;
    }

    /** The blog job's scheduler (BlogScheduler) is part of this build. */
    public static boolean isBlogEnabled() {
        return true;
    }

    /** The last blog notification's record; null before the first one. */
    public static JSONObject getLastNotificationJson(Context context) {
        String json = notificationPrefs(context).getString("en_magazine_noti_key", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject getBlogJson(Context context) {
        return getLastNotificationJson(context);
    }

    /** Today as the notification records keep it, e.g. "14-05-2024". */
    public static String getTodayDate() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
    }

    public static String getToday() {
        return getTodayDate();
    }

    /** The key field of the blog request: the app's API key. */
    public static String getApiKey(Context context) {
        return com.zalratec.astrology.util.AppUtils.getApiKey(context);
    }

    /** A new id for a notification (and its PendingIntent), from the current time. */
    public static int generateNotificationId() {
        return (int) (System.currentTimeMillis() & 0x7fffffff);
    }

    /** An int of the default preferences (0 when absent); the app's badge count is kept there. */
    public static int getInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
    }

    /**
     * The posts of the blog's RSS feed, newest first as the feed lists them: each item's guid (the
     * post id), title, description and link. Null when the text is not such a feed.
     */
    public static List<BlogEntry> parseBlogEntries(String rss) {
        return parseFeed(rss, "rss", "item", new FeedReader<BlogEntry>() {
            @Override
            BlogEntry newItem(int index) {
                return new BlogEntry();
            }

            @Override
            void read(BlogEntry entry, String name, XmlPullParser parser) throws Exception {
                if (name.equals("guid")) {
                    entry.postId = parser.nextText();
                } else if (name.equals("title")) {
                    entry.title = parser.nextText();
                } else if (name.equals("description")) {
                    entry.content = parser.nextText();
                } else if (name.equals("link")) {
                    entry.link = parser.nextText();
                }
            }
        });
    }
}

package com.zalralor.android.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import java.util.ArrayList;
import java.util.List;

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
        List<GenericHoroscopePrediction> predictions = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(rss));
            GenericHoroscopePrediction item = null;
            boolean feed = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if (name.equals("rss")) {
                    feed = true;
                } else if (name.equals("item")) {
                    item = new GenericHoroscopePrediction();
                    predictions.add(item);
                } else if (item != null && name.equals("title")) {
                    item.sign = parser.nextText();
                } else if (item != null && name.equals("pubDate")) {
                    item.date = parser.nextText();
                } else if (item != null && name.equals("description")) {
                    item.prediction = parser.nextText();
                } else if (item != null && name.equals("luckyno")) {
                    item.luckyNumber = parser.nextText();
                } else if (item != null && name.equals("section")) {
                    item.sectionTitles.add(parser.getAttributeValue(null, "title"));
                    item.sectionTexts.add(parser.nextText());
                }
            }
            return feed ? predictions : null;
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
        List<VideoItem> videos = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(atom));
            VideoItem item = null;
            boolean feed = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if (name.equals("feed")) {
                    feed = true;
                } else if (name.equals("entry")) {
                    item = new VideoItem();
                    item.position = videos.size();
                    videos.add(item);
                } else if (item != null && name.equals("yt:videoId")) {
                    item.videoId = parser.nextText();
                    item.videoUrl = "https://www.youtube.com/watch?v=" + item.videoId;
                } else if (item != null && name.equals("title")) {
                    item.title = parser.nextText();
                } else if (item != null && name.equals("media:description")) {
                    item.description = parser.nextText();
                } else if (item != null && name.equals("media:thumbnail")) {
                    item.thumbnailImageUrl = parser.getAttributeValue(null, "url");
                    item.imageUrl = item.thumbnailImageUrl;
                }
            }
            return feed ? videos : null;
        } catch (Exception e) {
            return null;
        }
    }
}

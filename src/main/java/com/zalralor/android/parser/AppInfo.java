package com.zalralor.android.parser;

import android.util.Xml;

import com.zalralor.android.model.GenericHoroscopePrediction;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the server's feeds.
 */
public final class AppInfo {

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
}

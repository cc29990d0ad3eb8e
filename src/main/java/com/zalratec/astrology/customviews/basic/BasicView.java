package com.zalratec.astrology.customviews.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextClock;

import java.util.TimeZone;

/**
 * A clock showing the current time of a chosen time zone.
 */
public class BasicView extends TextClock {

    public BasicView(Context context) {
        super(context);
    }

    public BasicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeZone(TimeZone timeZone) {
        setTimeZone(timeZone.getID());
    }
}

package com.zalratec.astrology.listener;

import android.content.res.TypedArray;
import android.view.View;

/**
 * The calendar screen (InputPanchangActivity) as its pages see it.
 */
public interface CalendarSettings {

    /** Shows the page at the given position. */
    void selectPage(int position);

    void setLoading(boolean loading);

    /** Shows the page of a menu item code such as 16 (the month view). */
    void onMenuItemChosen(int itemId);

    void bindClickHandler(View view, String[] keys, TypedArray icons, Integer[] itemIds);
}

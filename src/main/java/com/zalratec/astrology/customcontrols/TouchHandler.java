package com.zalratec.astrology.customcontrols;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.GestureDetector;
import android.view.View;

/**
 * Gesture handling of a screen whose activity passes its touch events through it while enabled
 * (OutputMasterActivity.dispatchTouchEvent): mode 1 cancels each event the detector saw, mode 2
 * cancels only those it consumed. The binder is handed the views to bind to its click handling.
 */
public final class TouchHandler {

    /** Binds a view to the click handling of the host, with the data the click needs. */
    public interface ClickBinder {
        void onClick(View view, String[] language, TypedArray supportedLanguages, Integer[] standardDay);
    }

    public boolean enabled = false;
    public int mode = 0;
    public boolean pending = false;
    public final GestureDetector gestureDetector;
    private final ClickBinder binder;

    public TouchHandler(Activity activity, ClickBinder binder) {
        this.binder = binder;
        this.gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener());
    }
}

/*
 * Acts as a GridView that, after setExpanded(true), measures itself to the full height of all its
 * rows instead of the height its parent offers, and then enlarges its layout height further. While
 * the flag is false it measures exactly as a plain GridView does.
 */
package com.zalratec.astrology.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * This class is used to show ExpandableGridView.
 */
public final class ExpandableGridView extends GridView {

    protected ExpandableGridView() {
        super(null);
    }

    /** The constructor the layouts inflate it with. */
    public ExpandableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    boolean expanded = false;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // MeasureSpec keeps the mode in its top two bits, so the largest size that fits is
            // MAX_VALUE shifted right by two. AT_MOST with that size lets the grid report the
            // height its rows need.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            ViewGroup.LayoutParams params = getLayoutParams();
            // Sets the layout height to the measured height plus a quarter, so 400 px becomes 500.
            // The measured size of this pass stays 400.
            params.height = getMeasuredHeight() + getMeasuredHeight() / 4;
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Requests no layout itself, so the new value applies only when the view is next measured.
     */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

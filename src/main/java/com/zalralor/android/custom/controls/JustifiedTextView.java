package com.zalralor.android.custom.controls;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose lines fill its whole width (inter-word justification, where the platform has
 * it, API 26 and later). reload() lays the text out again after its size or colour changed.
 */
public class JustifiedTextView extends TextView {

    public JustifiedTextView(Context context) {
        super(context);
        reload();
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reload();
    }

    public void reload() {
        if (Build.VERSION.SDK_INT >= 26) {
            setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
        requestLayout();
        invalidate();
    }
}

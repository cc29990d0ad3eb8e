/*
 * Subclasses the platform NumberPicker so that each text child it adds gets 18sp black text in the
 * Raleway-SemiBold font. All three addView overloads first let the superclass add the child and
 * then style it, and children that are not text views are left as they are.
 */
package com.zalratec.astrology.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalratec.astrology.R;

/**
 * Custom NumberPicker is added to change the font to Raleway-SemiBold.ttf
 */
@TargetApi(11)
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * EditText is checked first because it is a subclass of TextView, so an EditText gets the
     * EditText-specific typeface helper. A typeface failure is printed, and the child keeps the
     * size and color already set.
     */
    private void styleChildView(View child) {
        if (child instanceof EditText) {
            ((EditText) child).setTextSize(18);
            ((EditText) child).setTextColor(getResources().getColor(R.color.black));
            try {
                TypefaceUtils.applyEditTextTypeface(getContext(), (EditText) child, "fonts/Raleway-SemiBold.ttf");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (child instanceof TextView) {
            ((TextView) child).setTextSize(18);
            ((TextView) child).setTextColor(getResources().getColor(R.color.black));
            try {
                TypefaceUtils.applyTextViewTypeface(getContext(), (TextView) child, "fonts/Raleway-SemiBold.ttf");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        styleChildView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleChildView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleChildView(child);
    }
}

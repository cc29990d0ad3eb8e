/*
 * Picks colors from a six-entry palette and builds filled oval drawables. Indices 0 to 2 are dark
 * sky blue, purple and orange, and 3 to 5 their light forms in the same order, so modThree gives a
 * dark index and modThreeOffset its light partner.
 */
package com.zalratec.astrology.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.zalratec.astrology.R;

public final class ColorHelper {

        /**
         * Repeated subtraction: 7 becomes 4, then 1; values from 0 to 2 and negative values are
         * returned unchanged.
         */
        public static int modThree(int w) {
            if (w > 2) {
                do {
                    w -= 3;
                } while (w > 2);
            }
            return w;
        }

        public static int getColor(Context context, int i) {
            switch (i) {
                case 0:
                    return context.getResources().getColor(R.color.dark_sky_blue);
                case 2:
                    return context.getResources().getColor(R.color.dark_orange);
                case 1:
                    return context.getResources().getColor(R.color.dark_purple);
                case 4:
                    return context.getResources().getColor(R.color.light_purple);
                case 5:
                    return context.getResources().getColor(R.color.light_orange);
                case 3:
                    return context.getResources().getColor(R.color.light_sky_blue);
                // 0 as a color int is fully transparent.
                default:
                    return 0;
            }
        }

        public static int modThreeOffset(int w) {
            return modThree(w) + 3;
        }

        /**
         * Width and height are intrinsic sizes in pixels; unequal values give an ellipse.
         */
        public static ShapeDrawable createCircleDrawable(int backgroundColor, int width, int height) {
            ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
            shapeDrawable.setIntrinsicHeight(height);
            shapeDrawable.setIntrinsicWidth(width);
            shapeDrawable.getPaint().setColor(backgroundColor);
            return shapeDrawable;
        }

}

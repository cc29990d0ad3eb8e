/*
 * Maps a small index to one of nine app colors and builds filled oval drawables, so passing
 * getColorResource's result to createCircleDrawable gives a circle in that color.
 */
package com.zalratec.astrology.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.zalratec.astrology.R;

/**
 * This class is a utility class to provide shapes and colors.
 */
public final class ResourceShapeHelper {

	public static int getColorResource(
			Context context, int school) {
		// Indexes 0 to 8 pick the dark, light and circle shades of purple, sky blue and orange; 4,
		// for example, returns light sky blue. Any other index falls through to 0, which as a
		// color int is fully transparent.
		switch (school) {
		case 0:
			return context.getResources().getColor(
					R.color.dark_purple);
		case 1:
			return context.getResources().getColor(
					R.color.dark_sky_blue);
		case 2:
			return context.getResources().getColor(
					R.color.dark_orange);
		case 3:
			return context.getResources().getColor(
					R.color.light_purple);
		case 4:
			return context.getResources().getColor(
					R.color.light_sky_blue);
		case 5:
			return context.getResources().getColor(
					R.color.light_orange);
		case 6:
			return context.getResources().getColor(
					R.color.light_circle_orange);
		case 7:
			return context.getResources().getColor(
					R.color.light_circle_purple);
		case 8:
			return context.getResources().getColor(
					R.color.light_circle_sky_blue);

		default:
			break;
		}
		return 0;
	}
	
	/**
	 * Width and height set the intrinsic size, and the oval fills the bounds, so the shape is a
	 * circle only when the two are equal.
	 */
	public static ShapeDrawable createCircleDrawable(int color, int width, int height)
	{
		ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
		drawable.setIntrinsicWidth(width);
		drawable.setIntrinsicHeight(height);
		drawable.getPaint().setColor(color);
		return drawable;
	}
	
}

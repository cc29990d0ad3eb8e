package com.zalratec.astrology.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.android.volley.toolbox.NetworkImageView;

/**
 * NetworkImageView whose bitmaps are shown clipped to a circle.
 */
public final class CircleImageView extends NetworkImageView {

    Context context;

    @Override
    public void setImageBitmap(Bitmap bitmap) {

        // A null bitmap is ignored, so the previous image stays shown.
        if (bitmap == null) {
            return;
        }
        // The view's own resources are used; they may be null, which BitmapDrawable accepts.
        Resources res = getResources();

        Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap1);

        // The circle fits the shorter side, anchored at the top-left. A 200x100 bitmap gives a
        // 100x100 circle, and the rest of the output stays transparent.
        int size = 0;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            size = bitmap.getHeight();
        } else {
            size = bitmap.getWidth();
        }
        Paint paint = new Paint();
        Rect imageRect = new Rect(0, 0, size, size);
        RectF imageRectF = new RectF(imageRect);
        // Integer division: a side of 101 gives radius 50.0.
        float round = (float) (size / 2);
        paint.setAntiAlias(true);
        // Clears the output to fully transparent so pixels outside the circle show nothing.
        canvas.drawARGB(0, 0, 0, 0);
        // configuring the color of circular view
        paint.setColor(0xff424242);
        // drawing the circular view on bitmap
        canvas.drawRoundRect(imageRectF, round, round, paint);
        // SRC_IN keeps the image only where the circle was drawn, so the grey serves only as an
        // opaque mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // drawing the input image to bitmap
        canvas.drawBitmap(bitmap, imageRect, imageRect, paint);
        // updating the changes in bitmap
        setImageDrawable(new BitmapDrawable(res, bitmap1));
    }

    protected CircleImageView() {
        super(null);
    }

}

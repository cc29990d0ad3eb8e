/*
 * A Volley NetworkImageView that crops each bitmap it receives to a circle before showing it.
 * setImageBitmap draws a filled rounded rectangle whose corner radius is half the shorter side,
 * which makes a circle. It then draws the bitmap over it with SRC_IN, so only pixels inside the
 * circle survive. The result is kept in loadedPicture so that a later null bitmap can clear it
 * without removing an image that was set some other way.
 */
package com.zalratec.astrology.vartauser.utils;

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
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

public class CircularNetworkImageView extends NetworkImageView {
    /**
     * Kept so setImageBitmap can reach resources when it wraps the output in a BitmapDrawable.
     */
    Context context;
    // The last picture made from a loaded bitmap.
    private BitmapDrawable loadedPicture;

    public CircularNetworkImageView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        this.context = c;
    }

    public CircularNetworkImageView(Context context, AttributeSet attrs){
        // Delegates with defStyle 0, so the three-argument constructor sets context first.
        this(context, attrs, 0);
        this.context = context;
    }

    public CircularNetworkImageView(Context context){
        super(context);
        this.context = context;

    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap clears a picture loaded earlier and returns early; an image set from a
        // resource stays.
        if (bitmap == null){
            if (getDrawable() == loadedPicture) {
                setImageDrawable(null);
            }
            return;
        }
        Resources res = context.getResources();
        // The output has the full source size, but only the top-left w by w square is painted and
        // the rest stays transparent. For a 200 by 100 bitmap, w is 100 and the right half stays
        // empty.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        int w = bitmap.getWidth();

        if(bitmap.getWidth() > bitmap.getHeight()) {
            w = bitmap.getHeight();
        }

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, w, w);
        final RectF rectF = new RectF(rect);
        // Integer division happens before the float conversion, so w = 101 gives a radius of 50.0.
        final float roundPx = w/2;
        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent, so pixels outside the circle have alpha 0.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps bitmap pixels only where the circle already drew opaque pixels.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Identical source and destination rectangles copy the top-left square unscaled, so a tall
        // image loses its lower part.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        loadedPicture = new BitmapDrawable(res, output);
        setImageDrawable(loadedPicture);
    }



}

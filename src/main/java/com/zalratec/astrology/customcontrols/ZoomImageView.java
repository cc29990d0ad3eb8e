/*
 * Shows one image fetched by url through a Volley ImageLoader and lets it be pinch-zoomed and
 * panned through an image matrix. scale holds the zoom relative to the fitted image and matrix
 * holds the whole transform. fit() resets the matrix to fit-centre, and each new drawable or size
 * change resets scale to 1 and refits. Each pinch or drag ends with keepInside() pulling the image
 * back into view. Loading starts on attach and is cancelled on detach, so imageUrl and imageLoader
 * must be set before attach, or loadImageIfNecessary called after setting them.
 */
package com.zalratec.astrology.customcontrols;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * A full-screen product image (FullscreenSlidesAdapter): loads imageUrl through imageLoader and
 * lets the user zoom it with two fingers (up to four times) and move the zoomed image with one.
 * Zoom level 0 shows the whole image fitted and centred.
 */
public class ZoomImageView extends AppCompatImageView {

    /**
     * This is the upper bound of scale; 4 means four times the fitted size.
     */
    private static final float MAX_SCALE = 4f;

    public String imageUrl;
    public ImageLoader imageLoader;
    private ImageLoader.ImageContainer imageContainer;
    private final Matrix matrix = new Matrix();
    /** The zoom over the fitted image: 1 fitted, up to MAX_SCALE. */
    private float scale = 1f;
    /**
     * The last pointer position, so a move pans by the distance since the previous event.
     */
    private float lastX, lastY;
    private final ScaleGestureDetector scaleDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes the view draw with the image matrix that fit, setZoom and keepInside set.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamping the factor keeps scale within 1 to MAX_SCALE. At scale 3 a pinch factor
                // of 2 is cut to 4/3, giving 4. At scale 1.2 a factor of 0.5 is raised to 1/1.2,
                // giving 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                // Scaling about the focus point keeps the spot between the fingers still.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    /** Starts loading imageUrl, unless that image is loaded or loading already. */
    public void loadImageIfNecessary(final boolean isInLayoutPass) {
        // A missing url or loader clears the image and drops any running request, so an old image
        // does not stay.
        if (TextUtils.isEmpty(imageUrl) || imageLoader == null) {
            cancelLoad();
            setImageDrawable(null);
            return;
        }
        // If the url matches the current request there is nothing to do, so repeated attaches do
        // not reload.
        if (imageContainer != null && imageUrl.equals(imageContainer.getRequestUrl())) {
            return;
        }
        cancelLoad();
        imageContainer = imageLoader.get(imageUrl, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
                // A cached bitmap arrives immediately, inside the layout pass; setting it then
                // would request layout during layout. It is therefore posted and handled again
                // with isImmediate false.
                if (isImmediate && isInLayoutPass) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onResponse(response, false);
                        }
                    });
                    return;
                }
                // An immediate response with no cached bitmap carries null; the real bitmap comes
                // in a later call.
                if (response.getBitmap() != null) {
                    setImageBitmap(response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the view is left empty, which through setImageDrawable also resets
                // scale and the matrix.
                setImageDrawable(null);
            }
        });
    }

    private void cancelLoad() {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
            imageContainer = null;
        }
    }

    /** Sets the zoom over the fitted image; 0 (or 1) shows the image fitted. */
    public void setZoom(int zoom) {
        // A zoom of 0 or less is raised to 1 and 10 is cut to 4; the zoom is then applied about
        // the view centre on top of the fitted matrix.
        scale = Math.max(1f, Math.min(zoom, MAX_SCALE));
        fit();
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
    }

    public float getZoom() {
        return scale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // setImageBitmap also ends up here, so each new image starts fitted at zoom 1.
        scale = 1f;
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size makes the old matrix wrong, so the zoom is dropped and the image refitted.
        scale = 1f;
        fit();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The argument is true because this runs during attach, so an immediate cached response is
        // posted rather than set at once.
        loadImageIfNecessary(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This drops a request whose result would go to a detached view; a reattach starts it
        // again, since imageContainer is then null.
        cancelLoad();
        super.onDetachedFromWindow();
    }

    /** The whole image in the view, centred. */
    private void fit() {
        Drawable drawable = getDrawable();
        matrix.reset();
        // Until the view is laid out and the drawable has a size, the matrix stays identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    /** Moves the image back so that it covers the view where it is larger, and is centred where it is smaller. */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        // If the image is smaller than the view it is centred; if larger, it moves only enough to
        // close a gap. For example, a 600-wide image at left 50 in a 500-wide view moves by -50.
        float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                : Math.min(0, -rect.left) + Math.max(0, getWidth() - rect.right);
        float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                : Math.min(0, -rect.top) + Math.max(0, getHeight() - rect.bottom);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs one finger, no pinch in progress, and a zoom above 1; at scale 1
                // the fitted image has nothing to pan.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && scale > 1f) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInside();
                }
                // The position is updated on every move, even one that pans nothing, so the next
                // pan after a pinch does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A lift at scale 1 counts as a tap for the host's click listener; while zoomed
                // in, a lift just ends a pan or pinch.
                if (scale <= 1f) {
                    performClick();
                }
                break;
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

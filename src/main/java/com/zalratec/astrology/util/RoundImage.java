package com.zalratec.astrology.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that draws its bitmap as a circle with an optional border.
 */
public class RoundImage extends AppCompatImageView {
    private int innerWidth, innerHeight;
    private int borderWidth;
    private Paint borderPaint, fillPaint;
    private BitmapShader bitmapShader;
    private Bitmap sourceBitmap;

    public RoundImage(Context context) {
        super(context);
        initPaints();
    }

    public RoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * To set color for rounded image border
     */
    public void setBorderColor(int color) {
        if (borderPaint != null) borderPaint.setColor(color);
        invalidate();
    }

    /**
     * To set border Width of rounded image
     * */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @TargetApi(11)
    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);

        borderWidth = 0;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // A drawable that is not a BitmapDrawable is treated as null. When it is null, the last
        // bitmap drawn is shown again.
        BitmapDrawable drawable = getDrawable() instanceof BitmapDrawable ? (BitmapDrawable) getDrawable() : null;
        if (drawable != null) {
            sourceBitmap = drawable.getBitmap();
        }
        if (sourceBitmap != null) {
            int canvasWidth = canvas.getWidth();
            int canvasHeight = canvas.getHeight();
            // A new scaled bitmap is allocated on every draw, which is why the lint warning is
            // suppressed. Scaling stretches it to the canvas and does not keep the aspect ratio.
            bitmapShader = new BitmapShader(Bitmap.createScaledBitmap(sourceBitmap, canvasWidth,
                    canvasHeight, false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            fillPaint.setShader(bitmapShader);
            // The circle is sized only from innerWidth. For example, width 100 and border 5 give
            // innerWidth 90, centre 50, fill radius 41 and border radius 46.
            int circleCenterXY = innerWidth / 2;
            float radius = circleCenterXY - 4;
            // The border circle is drawn first and the bitmap circle on top of it, leaving a ring
            // borderWidth wide.
            canvas.drawCircle(borderWidth + circleCenterXY, borderWidth + circleCenterXY, radius + borderWidth, borderPaint);
            canvas.drawCircle(borderWidth + circleCenterXY, borderWidth + circleCenterXY, radius, fillPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact spec, the size the image view measures for itself is used. The height
        // also gets 2 extra pixels.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ?
                View.MeasureSpec.getSize(widthMeasureSpec) : getMeasuredWidth();
        int height = (View.MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ?
                View.MeasureSpec.getSize(heightMeasureSpec) : getMeasuredHeight())+2;

        // The inner size leaves out the border on both sides.
        innerWidth = width - borderWidth * 2;
        innerHeight = height - borderWidth * 2;

        setMeasuredDimension(width, height);
    }

}

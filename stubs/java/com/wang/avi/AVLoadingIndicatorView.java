/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi), which no registry serves: an indeterminate
 * loading indicator, here a ring of dots whose brightness runs round while the view is shown.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Paints eight dots on a ring, with the brightest one moving on every 125 ms while the view and
 * its window are visible. The attributes go unread, unlike the library, which takes its style and
 * color from them.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DOTS = 8;
    private static final long TURN_MILLIS = 1000;
    private static final int COLOR = 0xFF1E88E5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float dot = radius / 5f;
        float ring = radius - dot;
        // the brightest dot moves one step round every TURN_MILLIS / DOTS
        int head = (int) (SystemClock.uptimeMillis() % TURN_MILLIS * DOTS / TURN_MILLIS);
        for (int i = 0; i < DOTS; i++) {
            int age = (head - i + DOTS) % DOTS;
            int alpha = 255 - age * (200 / DOTS);
            paint.setColor(COLOR);
            paint.setAlpha(alpha);
            double angle = 2 * Math.PI * i / DOTS - Math.PI / 2;
            canvas.drawCircle(cx + (float) (ring * Math.cos(angle)),
                    cy + (float) (ring * Math.sin(angle)), dot, paint);
        }
        if (getVisibility() == VISIBLE && getWindowVisibility() == VISIBLE) {
            postInvalidateDelayed(TURN_MILLIS / DOTS);
        }
    }
}

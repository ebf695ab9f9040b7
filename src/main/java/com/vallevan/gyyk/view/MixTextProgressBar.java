/*
 * Draws the normal ProgressBar first, then writes the rounded percentage centred in the content
 * area twice. The first copy is clipped to the filled part and drawn in white, the second is
 * clipped to the rest and drawn in dark grey, so a character cut by the fill edge is split between
 * the two colours. Indeterminate bars get no text.
 */
package com.vallevan.gyyk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar with its percentage written across the middle; the part of the text
 * over the filled bar is white, the rest dark.
 */
public class MixTextProgressBar extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public MixTextProgressBar(Context context) {
        super(context);
        init();
    }

    public MixTextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MixTextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 12sp is turned into pixels for this display, so the text scales with the user's
        // font-size setting.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        textPaint.setFakeBoldText(true);
    }

    /** The percentage shown, e.g. "30%". */
    private String getProgressText() {
        int max = getMax();
        // A max of 0 or less shows 0%. Otherwise, for example, progress 37 of max 120 gives 30.83,
        // which rounds to 31%.
        int percent = max <= 0 ? 0 : Math.round(getProgress() * 100f / max);
        return percent + "%";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isIndeterminate()) return;
        String text = getProgressText();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) return;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float x = left + (right - left - textPaint.measureText(text)) / 2f;
        // The baseline is placed so the text's bounds sit centred; for example, a 40px-high area
        // with 12px-tall text gives y = top + 26.
        float y = top + (bottom - top + textBounds.height()) / 2f;
        int max = getMax();
        // This is the fill edge in pixels, capped at the right edge when progress exceeds max.
        float filled = left + (max <= 0 ? 0 : (right - left) * Math.min(1f, getProgress() / (float) max));

        canvas.save();
        canvas.clipRect(left, top, filled, bottom);
        textPaint.setColor(Color.WHITE);
        canvas.drawText(text, x, y, textPaint);
        canvas.restore();

        canvas.save();
        canvas.clipRect(filled, top, right, bottom);
        textPaint.setColor(Color.parseColor("#333333"));
        canvas.drawText(text, x, y, textPaint);
        canvas.restore();
    }
}

/*
 * Draws a circular level gauge: a ring, a pale inner disc, and two sine-wave water shapes clipped
 * to that disc. Each setter stores its value and calls invalidate, so onDraw rebuilds every shape
 * from the current fields on each pass. The back wave is offset by half a period from the front
 * one, so their crests alternate.
 */
package com.vallevan.gyyk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge filled with water up to value / max (e.g. a score of 65 out of 100 fills 65% of
 * the height), with a wavy surface: a light back wave and a dark front wave in the colours of
 * setWaveColor, inside a ring of the light colour.
 */
public class WaterView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private final Path circle = new Path();

    /**
     * value is stored as a float, but setValue takes an int, so only whole numbers reach it.
     */
    private float maxValue = 100f;
    private float value;
    private int darkColor = Color.parseColor("#4BB0FF");
    private int lightColor = Color.parseColor("#A5D8FF");

    public WaterView(Context context) {
        super(context);
    }

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    /** dark: the front wave; light: the back wave and the ring. */
    public void setWaveColor(int darkColor, int lightColor) {
        this.darkColor = darkColor;
        this.lightColor = lightColor;
        invalidate();
    }

    /** Filled part, 0..1. */
    private float getLevel() {
        // A max of 0 or less gives an empty gauge instead of dividing by it.
        if (maxValue <= 0) return 0f;
        // For example, value 65 with max 100 gives 0.65. A value above max reads as full, and a
        // negative one as empty.
        return Math.max(0f, Math.min(1f, value / maxValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // The ring width is 1/40 of the smaller side but at least 2px; for example, a 200px side
        // gives ring 5 and radius 95.
        float ring = Math.max(2f, Math.min(w, h) / 40f);
        float radius = Math.min(w, h) / 2f - ring;
        if (radius <= 0) return;

        // ring
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        paint.setColor(lightColor);
        // A stroke is centred on its path, so a radius of radius + ring/2 puts the ring's inner
        // edge exactly at radius.
        canvas.drawCircle(cx, cy, radius + ring / 2f, paint);

        // water, clipped to the inner circle
        float inner = radius - ring;
        // inner leaves a gap one ring width wide between the ring and the water.
        circle.reset();
        circle.addCircle(cx, cy, inner, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#F5F5F5"));
        canvas.drawCircle(cx, cy, inner, paint);

        float level = getLevel();
        if (level > 0f) {
            float left = cx - inner;
            float right = cx + inner;
            float bottom = cy + inner;
            // The surface is measured up from the circle's bottom across its diameter; for
            // example, inner 90 and level 0.65 put it 117px above the bottom.
            float surface = bottom - 2 * inner * level;
            // no waves on a full gauge
            float amplitude = level >= 1f ? 0f : inner * 0.06f;
            drawWave(canvas, left, right, bottom, surface, amplitude, (float) Math.PI, lightColor);
            drawWave(canvas, left, right, bottom, surface, amplitude, 0f, darkColor);
        }
        canvas.restore();
    }

    private void drawWave(Canvas canvas, float left, float right, float bottom, float surface,
                          float amplitude, float phase, int color) {
        float length = right - left;
        wave.reset();
        wave.moveTo(left, bottom);
        // The path runs from the bottom-left corner along the surface in 2px steps, covering one
        // full sine period across the width.
        for (float x = left; x <= right; x += 2f) {
            double angle = 2 * Math.PI * (x - left) / length + phase;
            wave.lineTo(x, surface + (float) (amplitude * Math.sin(angle)));
        }
        // The path ends exactly at the right edge, which the 2px steps may skip, before it closes
        // along the bottom.
        wave.lineTo(right, surface + (float) (amplitude * Math.sin(2 * Math.PI + phase)));
        wave.lineTo(right, bottom);
        wave.close();
        paint.setColor(color);
        canvas.drawPath(wave, paint);
    }
}

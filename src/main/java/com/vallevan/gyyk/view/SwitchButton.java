/*
 * Draws a switch by hand from CompoundButton's checked state, measuring 50 by 28 dp plus padding
 * unless the parent fixes the size. The track is a pill whose corner radius is half its height.
 * The thumb is a white circle with a one-pixel outline, centred one radius from the left or right
 * end. A disabled switch gets a pale grey track whatever its state.
 */
package com.vallevan.gyyk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch: a rounded track with a round thumb, blue with the thumb on the right when checked,
 * grey with the thumb on the left when not. A tap toggles it and calls the
 * OnCheckedChangeListener (CompoundButton does both).
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = Color.parseColor("#4BB0FF");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        // The button drawable and the background are removed so that only what onDraw paints is
        // shown.
        setButtonDrawable(null);
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wanted size under UNSPECIFIED, caps it under AT_MOST and takes the
        // parent's size under EXACTLY.
        int w = resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (28 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Forces a redraw so the thumb moves at once when the state changes.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the switch is drawn by hand; there is no text or button drawable
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) return;
        float height = bottom - top;
        float radius = height / 2f;
        boolean on = isChecked();

        track.set(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isEnabled() ? (on ? COLOR_ON : COLOR_OFF) : Color.parseColor("#EEEEEE"));
        canvas.drawRoundRect(track, radius, radius, paint);

        // This is the gap between the thumb and the track edge, at least 2px. For example, a
        // 28px-high track gives radius 14, inset 2 and thumb radius 12.
        float inset = Math.max(2f, height / 14f);
        float thumbRadius = radius - inset;
        float cx = on ? right - radius : left + radius;
        float cy = top + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, thumbRadius, paint);
        // The same circle is drawn again as an outline, blue when on and grey when off.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(on ? COLOR_ON : Color.parseColor("#CCCCCC"));
        canvas.drawCircle(cx, cy, thumbRadius, paint);
    }
}

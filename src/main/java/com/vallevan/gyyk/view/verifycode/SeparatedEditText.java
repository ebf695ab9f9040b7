/*
 * Turns an EditText into a fixed row of boxes. init reads the box count from the XML maxLength,
 * caps input to it with a LengthFilter, hides the caret and background, and builds the two paints
 * that onDraw uses. onTextChanged and onSelectionChanged do nothing until init has built boxPaint,
 * because the base constructor already calls them. Because the caret is pinned to the end, onDraw
 * can treat character i as box i and outline box number length as the next one to fill.
 */
package com.vallevan.gyyk.view.verifycode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Code input drawn as a row of boxes, one character per box; the box count is android:maxLength
 * (6 when not set). Typing always goes at the end; the next empty box is outlined in blue. The
 * TextChangedListener hears every change and, once every box is filled, the whole code.
 */
public class SeparatedEditText extends EditText {

    public interface TextChangedListener {
        void textChanged(CharSequence changeText);

        void textCompleted(CharSequence text);
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int BOX_COLOR = Color.parseColor("#DDDDDD");
    private static final int ACTIVE_COLOR = Color.parseColor("#4BB0FF");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private int boxCount = 6;
    private TextChangedListener listener;
    private Paint boxPaint;
    private Paint textPaint;
    private final RectF box = new RectF();

    public SeparatedEditText(Context context) {
        super(context);
        init(null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SeparatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // The attribute is read from the raw XML set, so a missing, zero or negative maxLength
            // leaves six boxes.
            int max = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
            if (max > 0) boxCount = max;
        }
        // This replaces any filters set before. It must match boxCount, because textCompleted
        // fires only when the length equals boxCount exactly.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxCount)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        float density = getResources().getDisplayMetrics().density;
        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setStyle(Paint.Style.STROKE);
        // The stroke is one dp wide, but never thinner than one pixel.
        boxPaint.setStrokeWidth(Math.max(1f, density));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The characters are drawn at 22sp at least, even when the view's own textSize is smaller.
        textPaint.setTextSize(Math.max(getTextSize(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics())));
        setSelection(length());
    }

    public void setTextChangedListener(TextChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // also called from the EditText constructor, before init()
        if (boxPaint == null) return;
        invalidate();
        if (listener != null) {
            listener.textChanged(text);
            // This runs on any change that leaves every box filled. With six boxes, typing the
            // sixth character fires it, and deleting then retyping the last character fires it
            // again.
            if (text.length() == boxCount) {
                listener.textCompleted(text);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // the caret stays at the end: characters are typed and deleted from the last box
        int end = length();
        if (boxPaint != null && (selStart != end || selEnd != end)) {
            setSelection(end);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the boxes and characters are drawn by hand instead of the usual text
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        // Nothing is drawn before layout, or when the padding leaves no room.
        if (width <= 0 || height <= 0 || boxCount <= 0) return;
        float stroke = boxPaint.getStrokeWidth();
        // For example, with width 600, height 100, stroke 3 and six boxes: gap is 15, and size is
        // min(97, (600 - 75) / 6 = 87.5) = 87.5. The row is then 600 wide and starts at left. With
        // height 60, size is 57, the row is 417 wide, and x moves right by 91.5 to center it.
        float gap = width / (float) boxCount * 0.15f;
        float size = Math.min(height - stroke, (width - gap * (boxCount - 1)) / boxCount);
        float rowWidth = size * boxCount + gap * (boxCount - 1);
        float x = left + (width - rowWidth) / 2f;
        float y = top + (height - size) / 2f;
        float radius = size / 8f;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < boxCount; i++) {
            // The box is inset by half the stroke, so its outline stays inside the size square.
            box.set(x + stroke / 2f, y + stroke / 2f, x + size - stroke / 2f, y + size - stroke / 2f);
            // When every box is filled, length equals boxCount and no box is outlined as active.
            // An unfocused view shows none either.
            boxPaint.setColor(i == length && isFocused() ? ACTIVE_COLOR : BOX_COLOR);
            canvas.drawRoundRect(box, radius, radius, boxPaint);
            if (i < length) {
                // ascent is negative, so this puts the baseline where the glyph's
                // ascent-to-descent span is centered in the box.
                float baseline = box.centerY() - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
            x += size + gap;
        }
    }
}

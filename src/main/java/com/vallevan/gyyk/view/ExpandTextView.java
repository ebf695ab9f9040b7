package com.vallevan.gyyk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text that folds to a few lines. setCloseText sets the text shown folded: when it takes more
 * than the setMaxLines lines at the initWidth width, it is cut with "...展开"; a tap unfolds it to
 * the whole text with "收起", another tap folds it again. Shorter texts are shown whole.
 */
public class ExpandTextView extends TextView {

    private static final String ELLIPSIS = "...";
    private static final String EXPAND = "展开";
    private static final String CLOSE = " 收起";
    private static final int LINK_COLOR = Color.parseColor("#4BB0FF");

    /**
     * Used until setMaxLines is called.
     */
    private int foldedLines = 3;
    private int textWidth;
    private CharSequence fullText = "";
    private boolean expanded;
    private boolean foldable;

    public ExpandTextView(Context context) {
        super(context);
        init();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (foldable) {
                    expanded = !expanded;
                    render();
                }
            }
        });
        // setOnClickListener makes the view clickable. It is switched off until a text turns out
        // to be foldable, so short texts take no taps.
        setClickable(false);
    }

    /** Width in px the text is laid out at (the view's width in its row). */
    public void initWidth(int width) {
        // Needed when the view is not laid out yet and getWidth is 0. A value of 0 falls back to
        // the view's own width.
        this.textWidth = width;
    }

    /** Lines shown when folded; the view itself is not limited, so the unfolded text shows whole. */
    @Override
    public void setMaxLines(int maxLines) {
        foldedLines = maxLines;
        // The view itself is never limited. Folding is done by cutting the text in render.
        super.setMaxLines(Integer.MAX_VALUE);
    }

    /** Sets the text, folded. */
    public void setCloseText(CharSequence text) {
        fullText = text == null ? "" : text;
        // Every new text starts folded.
        expanded = false;
        render();
    }

    private void render() {
        int width = textWidth > 0 ? textWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout and without initWidth the width is 0. The text is then shown whole and
        // can't fold.
        if (width <= 0 || foldedLines <= 0) {
            foldable = false;
            setClickable(false);
            setText(fullText);
            return;
        }
        TextPaint paint = getPaint();
        // Laid out with the view's own paint and spacing, so the line count matches what is drawn.
        StaticLayout layout = new StaticLayout(fullText, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        foldable = layout.getLineCount() > foldedLines;
        setClickable(foldable);
        if (!foldable) {
            setText(fullText);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (expanded) {
            builder.append(fullText);
            appendLink(builder, CLOSE);
        } else {
            // cut the last shown line so that it still fits with "...展开" after it
            int lineStart = layout.getLineStart(foldedLines - 1);
            int end = layout.getLineEnd(foldedLines - 1);
            float suffix = paint.measureText(ELLIPSIS + EXPAND);
            // Drops a trailing newline, then characters, until the line plus "...展开" fits. With a
            // 300 px width and a 60 px suffix, the line is cut to 240 px or less.
            while (end > lineStart && (fullText.charAt(end - 1) == '\n'
                    || paint.measureText(fullText, lineStart, end) + suffix > width)) {
                end--;
            }
            // If nothing of the line fits, only the earlier lines are kept before the suffix.
            builder.append(fullText.subSequence(0, end));
            builder.append(ELLIPSIS);
            appendLink(builder, EXPAND);
        }
        setText(builder);
    }

    /**
     * Only a colour span. Taps anywhere on the view are handled by its own click listener.
     */
    private static void appendLink(SpannableStringBuilder builder, String text) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(LINK_COLOR), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

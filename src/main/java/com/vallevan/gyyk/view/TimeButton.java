package com.vallevan.gyyk.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The SMS-code button with its resend countdown. The screen sets it up with the fluent setters and
 * onCreate(), sends the code request from its own click listener, and reports the result through
 * setCan_click: true (code sent) starts the countdown, which disables the button and shows the
 * seconds left, then enables it again with the "send again" text; false (request failed) enables it
 * at once. onDestroy() stops a running countdown.
 */
public class TimeButton extends Button {

    private static final long TICK = 1000L;

    /**
     * Default 60 seconds.
     */
    private long length = 60 * 1000L;
    private String textBefore;
    private String textBeforeTwo;
    private String textAfter = "s";
    private boolean can_click;
    private boolean counting;
    private CountDownTimer timer;

    // the button's own look, put back when the countdown ends or the request failed
    private ColorStateList normalTextColors;
    private Drawable normalBackground;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Suffix after the seconds left, e.g. "s" or "秒". */
    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter == null ? "" : textAfter;
        return this;
    }

    /** Text before the first code is sent, e.g. "获取验证码". */
    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        return this;
    }

    /** Text once a countdown has ended, e.g. "重新发送". */
    public TimeButton setTextbeforeTwo(String textBeforeTwo) {
        this.textBeforeTwo = textBeforeTwo;
        return this;
    }

    /** Countdown length in milliseconds. */
    public TimeButton setLenght(long length) {
        this.length = length;
        return this;
    }

    /** Call once the texts and length are set: shows the starting text and keeps the button's look. */
    public void onCreate() {
        // Read here, so call this after the screen has set the button's colours and background.
        // restore puts these back.
        normalTextColors = getTextColors();
        normalBackground = getBackground();
        // Leaves the seconds shown if a countdown is already running.
        if (!counting && !TextUtils.isEmpty(textBefore)) {
            setText(textBefore);
        }
    }

    /** Call from the screen's onDestroy: stops the countdown. */
    public void onDestroy() {
        stopTimer();
    }

    /** true: the code was sent, the countdown starts; false: the request failed, the button is usable again. */
    public void setCan_click(boolean can_click) {
        this.can_click = can_click;
        // true always starts again from the full length, even during a countdown.
        if (can_click) {
            startCountdown();
        } else if (!counting) {
            restore(textBefore);
        }
    }

    public boolean getCan_click() {
        return can_click;
    }

    private void startCountdown() {
        // Any earlier timer is cancelled first, so two timers never write the text.
        stopTimer();
        counting = true;
        setEnabled(false);
        // Set before the timer starts, so the old text is never shown while disabled.
        showSeconds(length);
        timer = new CountDownTimer(length, TICK) {
            @Override
            public void onTick(long millisUntilFinished) {
                showSeconds(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared before restore, so the button reads as idle by the time its text
                // changes.
                counting = false;
                timer = null;
                // Falls back to textBefore when no "send again" text is set.
                restore(TextUtils.isEmpty(textBeforeTwo) ? textBefore : textBeforeTwo);
            }
        };
        timer.start();
    }

    /**
     * For example, 58,990 ms left shows "59" plus textAfter.
     */
    private void showSeconds(long millis) {
        // rounded up, so the first text is the full length ("60s") and the last "1s"
        setText((millis + TICK - 1) / TICK + textAfter);
    }

    private void restore(String text) {
        setEnabled(true);
        if (normalTextColors != null) {
            setTextColor(normalTextColors);
        }
        // The background is set again only when something has replaced it.
        if (normalBackground != null && getBackground() != normalBackground) {
            setBackground(normalBackground);
        }
        // Empty text keeps whatever is shown.
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Cleared even with no timer, so a later setCan_click(false) restores the button.
        counting = false;
    }
}

package com.vallevan.gyyk.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown for the "resend code" text: while it runs the view shows the seconds left and does
 * not take clicks; when it finishes it shows "重新发送" and takes clicks again.
 */
public class TimeCount extends CountDownTimer {

    private final TextView textView;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView == null) return;
        // Set on every tick, so the view stays unclickable for the whole countdown.
        textView.setClickable(false);
        // Integer division rounds down, so 59,400 ms left shows "59秒后重新发送".
        textView.setText(millisUntilFinished / 1000 + "秒后重新发送");
    }

    @Override
    public void onFinish() {
        if (textView == null) return;
        textView.setClickable(true);
        textView.setText("重新发送");
    }
}

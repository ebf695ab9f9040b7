/*
 * Stand-in for CountdownView (cn.iwgang.countdownview), which no registry serves: shows the time
 * left as HH:mm:ss (hours may pass 24), counts down in real time and calls the end listener once
 * it reaches zero. Text size and colour come from the layout's TextView attributes.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * The library's CountdownView extends View and draws its own digits; this stub is a TextView
 * instead, so it takes TextView attributes and keeps all TextView methods.
 */
public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountdownEndListener onCountdownEndListener;
    /** SystemClock.elapsedRealtime() at which the countdown reaches zero. */
    private long endAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long left = endAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                finish();
                return;
            }
            showTime(left);
            // the next tick when the shown second changes
            long delay = left % 1000;
            handler.postDelayed(this, delay == 0 ? 1000 : delay);
        }
    };

    public CountdownView(Context context) {
        super(context);
        showTime(0);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showTime(0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showTime(0);
    }

    /** Starts counting down from millis (a time already over ends at once, after this call). */
    public void start(long millis) {
        handler.removeCallbacks(tick);
        endAt = SystemClock.elapsedRealtime() + Math.max(0, millis);
        running = true;
        showTime(Math.max(0, millis));
        handler.post(tick);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    private void finish() {
        running = false;
        handler.removeCallbacks(tick);
        showTime(0);
        if (onCountdownEndListener != null) {
            onCountdownEndListener.onEnd(this);
        }
    }

    private void showTime(long millis) {
        // rounded up, so zero shows only when the time is over
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // nothing to show while detached; the time left is kept and caught up on re-attach
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}

package com.vallevan.gyyk.ui;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.other.WelcomeActivity;

import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test steps of the main-screen area: a signed-out start, finger drags on lists, the tab that
 * MainActivity shows and the fragments a screen holds.
 */
public final class Steps {

    private Steps() {
    }

    /**
     * Runs the app's start for a user who went through the guide and is signed out: the splash
     * screen saves the server's address (and asks home for its ad) and routes to the login screen,
     * whose close leads a guest to the main screen.
     */
    public static void startSignedOut() throws Exception {
        // Stores the flag for a user who has already been through the guide, before the splash
        // screen is built and set up below.
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), MyConstants.THE_FIRST_KEY, true);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Polls until the welcome screen has started another screen. Each turn idles 200 ms so the
        // splash screen's delay and the backend's answers get to run.
        Backends.waitFor(() -> {
            Screens.idle(200);
            return Screens.nextScreen(welcome) != null;
        });
    }

    /**
     * Drags a finger down the view from its top (pull to refresh) and lets go, then lets the
     * spinner's animations end as the screen's frames would (Robolectric draws no frames).
     */
    public static void pullDown(View view) throws Exception {
        drag(view, 0.1f, 0.9f);
        endAnimations(view);
        Screens.idle(1000);
    }

    /**
     * Robolectric draws no frames, so a view's animation would never reach its end. This calls
     * View's non-public onAnimationEnd on every view under the given one that still has an
     * animation set, depth first.
     */
    private static void endAnimations(View view) throws Exception {
        if (view.getAnimation() != null) {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) endAnimations(group.getChildAt(i));
        }
    }

    /** Drags a finger up the view (scrolling a list towards its end) and lets go. */
    public static void swipeUp(View view) {
        drag(view, 0.9f, 0.1f);
        Screens.idle(1000);
    }

    /**
     * Here from and to are fractions of the view's height; x stays at the middle. Example: height
     * 1000, from 0.1, to 0.9 gives the down event at y 100, move 10 at y 500 and move 20 (the
     * last) at y 900.
     */
    private static void drag(View view, float from, float to) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float height = view.getHeight();
        // All events share the down time, which makes them one gesture. The 20 moves are 16 ms
        // apart, one frame at 60 fps, and the up comes at 400 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, height * from, 0));
        for (int step = 1; step <= 20; step++) {
            float y = height * (from + (to - from) * step / 20f);
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y, 0));
            Screens.idle(16);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x, height * to, 0));
    }

    /** Long-presses the list's row at position from and drags it onto the place of row to. */
    public static void drag(RecyclerView list, int from, int to) {
        View row = list.findViewHolderForAdapterPosition(from).itemView;
        View target = list.findViewHolderForAdapterPosition(to).itemView;
        // Row centres come from getLeft and getTop, which are relative to the list, so these are
        // the list's own touch coordinates.
        float fromX = row.getLeft() + row.getWidth() / 2f;
        float fromY = row.getTop() + row.getHeight() / 2f;
        float toX = target.getLeft() + target.getWidth() / 2f;
        float toY = target.getTop() + target.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // Holds the finger still 100 ms longer than the long-press timeout, so the press counts as
        // a long press and the drag starts before any move.
        Screens.idle(ViewConfiguration.getLongPressTimeout() + 100);
        // Move times start after the hold, but they keep the same down time, so the gesture stays
        // unbroken.
        long time = SystemClock.uptimeMillis();
        for (int step = 1; step <= 20; step++) {
            float x = fromX + (toX - fromX) * step / 20f;
            float y = fromY + (toY - fromY) * step / 20f;
            list.dispatchTouchEvent(MotionEvent.obtain(down, time + step * 16, MotionEvent.ACTION_MOVE, x, y, 0));
            Screens.idle(16);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, time + 400, MotionEvent.ACTION_UP, toX, toY, 0));
        Screens.idle(500);
    }

    /** The shown TextView under root whose text is this, or null. */
    public static TextView textView(View root, String text) {
        // isShown is false for views whose ancestors are gone or invisible. The search is depth
        // first, so the first match in child order wins.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of the list that shows this text. */
    public static View row(RecyclerView list, String text) {
        View view = textView(list, text);
        // Climbs to the list's direct child, which is the row. The result is null when no shown
        // text matches.
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The fragment of this class that the activity shows (added and not hidden), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Fragments still in the manager but not added, or hidden, are skipped. The first match
        // wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isHidden()) return (T) fragment;
        }
        return null;
    }

    /** The fragment of this class that the activity holds (a page, a dialog); fails when there is none. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Unlike shown, this takes the first fragment of the class whether or not it is added or
        // hidden.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}

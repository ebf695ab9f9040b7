package com.vallevan.gyyk.ui.my;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;

/** Test helper for the "my" screens: the text a screen shows, as the user sees it. */
public final class Shown {

    private Shown() {
    }

    /** The texts of the text views on screen under the view (not hidden, not scrolled away), one a line. */
    public static String text(View view) {
        // Scrolls must finish first; otherwise a page still sliding in is partly on screen and its
        // text only half there.
        settle(view);
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /**
     * Moves running scrolls (a pager sliding to the chosen page) on as drawing a frame would:
     * nothing draws here, so computeScroll is otherwise never called.
     */
    private static void settle(View view) {
        // 60 frames of 16 ms, about a second, gives a pager time to reach the chosen page.
        for (int frame = 0; frame < 60; frame++) {
            computeScroll(view);
            Screens.idle(16);
        }
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) computeScroll(group.getChildAt(i));
        }
    }

    private static void collect(View view, StringBuilder out) {
        // A view clipped off screen, such as a pager's neighbour page, has no visible rect and is
        // left out with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped, so labels and values follow one another line by line in
            // layout order, e.g. "label\nvalue".
            if (text != null && text.length() > 0) out.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /**
     * Clicks the text on screen as a finger would: the nearest clickable view that holds the text
     * view showing exactly this text; then lets the main looper run.
     */
    public static void click(View root, String text) {
        settle(root);
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" to click in:\n" + text(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // The walk up stops at the nearest clickable ancestor; if none is clickable it reaches the
        // topmost view, whose click may do nothing.
        view.performClick();
        Screens.idle(100);
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return null;
        // Exact match only; the first match in layout order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the screen shows the text. */
    public static void waitFor(Activity activity, String text) throws Exception {
        waitFor(activity.getWindow().getDecorView(), text);
    }

    /** Runs the main looper until the view shows the text. */
    public static void waitFor(View view, String text) throws Exception {
        try {
            Backends.waitFor(() -> {
                Screens.idle(100);
                return text(view).contains(text);
            });
        } catch (AssertionError e) {
            // Backends.waitFor gives up with an AssertionError; it is rethrown with what the view
            // shows, keeping the cause.
            throw new AssertionError("no \"" + text + "\" in:\n" + text(view), e);
        }
    }
}

package com.vallevan.gyyk.testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: opening screens the way the app opens them, and following its navigation. */
public final class Screens {

    private Screens() {
    }

    /** Opens a screen with the given extras (may be null), as readyGo would, and lets it settle. */
    public static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        // An explicit intent naming the screen's class, as the app's own starts use.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Lets work the screen posted while starting up run before it is returned.
        idle(100);
        return activity;
    }

    /** Opens the screen that the given one started last (fails when it started none). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        // Consumes the most recent start; a second call would return an earlier one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), next);
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle(100);
        return activity;
    }

    /** The class name of the screen the given one started last, without consuming it. */
    public static String nextScreen(Activity from) {
        // Peeks without consuming, so a later follow still opens this screen.
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Clicks a view of the screen and lets the main looper run. */
    public static void click(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        // Fails with the view's resource name instead of a NullPointerException on click.
        assertNotNull("no view " + activity.getResources().getResourceEntryName(viewId), view);
        view.performClick();
        idle(100);
    }

    /** Advances the main looper's clock, running what falls due. */
    public static void idle(long millis) {
        // Advances the looper's clock and runs whatever falls due within it, delayed posts
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

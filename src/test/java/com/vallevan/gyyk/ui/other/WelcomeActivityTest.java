/*
 * Robolectric tests of the launcher screen's routing: on start it contacts the backend, saves the
 * API base and then starts the guide on a first run, the main screen when a token is saved, or the
 * login screen otherwise. setUp starts the in-process backend before every test. startAndWait runs
 * the main looper in 200 ms steps until a screen is started or a toast appears, then takes and
 * returns the started intent. The last test points MyConstants.API at a port nobody listens on to
 * force a failure, then restores the backend URL and waits for the screen's own retry.
 */
package com.vallevan.gyyk.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.other.guide.GuideActivity;
import com.vallevan.gyyk.ui.other.login.LoginActivity;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() throws Exception {
        Backends.start();
    }

    private Intent startAndWait() throws Exception {
        // setup() runs the lifecycle through resume, which begins the startup request.
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Backends.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // A toast also ends the wait, so a failed start returns quickly; the returned intent
            // is then null.
            return shadowOf(welcome.get()).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null;
        });
        return shadowOf(welcome.get()).getNextStartedActivity();
    }

    @Test
    public void firstRunReachesTheGuide() throws Exception {
        Intent next = startAndWait();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The saved API key is the backend base URL with "api/" appended.
        assertEquals(Backends.start().baseUrl() + "api/", GetData.getSaveStrKey(MyConstants.API_KEY));
    }

    @Test
    public void savedTokenReachesTheMainScreen() throws Exception {
        // Marks the first run as done so the guide is skipped.
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), MyConstants.THE_FIRST_KEY, true);
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), MyConstants.TOKEN_KEY, "a-token");
        Intent next = startAndWait();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noTokenReachesTheLoginScreen() throws Exception {
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), MyConstants.THE_FIRST_KEY, true);
        Intent next = startAndWait();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedIndexFetchShowsAToastAndTriesAgain() throws Exception {
        // Port 0 picks a free port; closing the socket at once leaves nothing listening there, so
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            MyConstants.API = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Backends.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ShadowToast.getLatestToast() != null;
        });
        // A failed fetch starts no screen.
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        // Only the URL is restored; the next screen comes from the retry of the same activity,
        // with no new start.
        MyConstants.API = Backends.start().baseUrl();
        Backends.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        assertEquals(GuideActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.vallevan.gyyk.ui.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Test helpers of the home-more tests: list rows, texts and web pages. */
public final class HomeMore {

    private HomeMore() {
    }

    /** Starts the backend stand-in and saves its address as the splash screen does (no user signed in). */
    public static void start() throws Exception {
        // Only the address is saved, so screens start with no user signed in.
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), MyConstants.API_KEY, Backends.start().baseUrl() + "api/");
    }

    /** Waits until the list shows this many rows. */
    public static void waitForRows(RecyclerView list, int rows) throws Exception {
        Backends.waitFor(() -> {
            Screens.idle(100);
            // Waits for an exact count, unlike DoctorTests.waitForRows, so it also works when a
            // list has to shrink.
            return DoctorTests.rows(list) == rows;
        });
    }

    /** The text of a text view under the given view. */
    public static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The HTML a web view was given last (loadDataWithBaseURL), or null. */
    public static String html(WebView web) {
        // Null until loadDataWithBaseURL has been called; loadUrl leaves it unset.
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(web).getLastLoadDataWithBaseURL();
        return data == null ? null : data.data;
    }

    /** Waits until the web view has been given HTML, and returns it. */
    public static String waitForHtml(WebView web) throws Exception {
        Backends.waitFor(() -> {
            Screens.idle(100);
            return html(web) != null;
        });
        return html(web);
    }

    /** Taps the text view under the root that shows this text (a tab title, say). */
    public static void tap(View root, String text) {
        View found = ChronicTests.withText(root, text);
        // Fails naming the text when no view shows it.
        assertNotNull("nothing shows " + text, found);
        found.performClick();
        Screens.idle(100);
    }
}

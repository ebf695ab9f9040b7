/*
 * Robolectric test that the login screen's user-agreement link leads to WebviewActivity showing
 * the agreement. It starts the backend to learn its base URL, taps the clickable span in the
 * agreement text and follows the started screen. It then checks the title, the URL the WebView
 * last loaded, and that fetching that URL returns the agreement heading. tearDown closes the
 * screens SignInSteps opened.
 */
package com.vallevan.gyyk.newFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.other.SignInSteps;
import com.vallevan.gyyk.ui.other.login.LoginActivity;

import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login screen's agreement link opens the user agreement web page. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @After
    public void tearDown() {
        SignInSteps.closeAll();
    }

    @Test
    public void agreementLinkShowsTheAgreementPage() throws Exception {
        HomeMore.start();
        String base = Backends.start().baseUrl();
        LoginActivity login = SignInSteps.open(LoginActivity.class, null);
        TextView links = login.findViewById(R.id.user_agreement);
        // The span is looked up between characters 2 and 7 of the agreement text and the first one
        // found is used, so moving the link within the string breaks this lookup.
        ClickableSpan userAgreement = ((Spanned) links.getText()).getSpans(2, 7, ClickableSpan.class)[0];
        userAgreement.onClick(links);
        SignInSteps.nextScreen(login);

        WebviewActivity page = SignInSteps.follow(login);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.rl_title_two_title)).getText().toString());
        String loaded = shadowOf((WebView) page.findViewById(R.id.wv_custom)).getLastLoadedUrl();
        // The loaded URL must equal the backend base followed by exactly this path and query.
        assertEquals(base + "pages/user-agreement?apptoken=", loaded);
        // The page is fetched over a real connection, and the \A delimiter makes Scanner return
        // the whole body as one token.
        try (Scanner in = new Scanner(new URL(loaded).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("<h1>用户协议</h1>"));
        }
    }
}

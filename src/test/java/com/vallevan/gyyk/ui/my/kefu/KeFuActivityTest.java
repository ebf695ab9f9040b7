/*
 * Robolectric test of the customer service screen. It works with no signed-in user: HomeMore.start
 * saves only the server address the start screen would. The screen loads its two phone numbers and
 * its chat link from the backend, and clicking the door phone row opens the dialer with that
 * number.
 */
package com.vallevan.gyyk.ui.my.kefu;

import static com.vallevan.gyyk.ui.my.MyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.HomeMore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contact customer service (no sign-in needed). */
@RunWith(RobolectricTestRunner.class)
public class KeFuActivityTest {

    @Test
    public void showsTheServicePhonesAndDialsOne() throws Exception {
        // Not signed in: only the server address that the start screen saves.
        HomeMore.start();
        KeFuActivity screen = Screens.open(KeFuActivity.class, null);
        // The three fields fill only after the backend answers, so the test polls until the first
        // one is non-empty and then reads all three.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return !text(screen, R.id.tv_kefu_net_phone).isEmpty();
        });
        assertEquals("4008001234", text(screen, R.id.tv_kefu_net_phone));
        assertEquals("02888886666", text(screen, R.id.tv_kefu_door_phone));
        assertEquals("https://kefu.example/chat", text(screen, R.id.tv_kefu_url));
        // ACTION_DIAL only opens the dialer with the number filled in, so the test can check the
        // started intent's action and tel: data without a call being placed.
        Screens.click(screen, R.id.ll_kefu_door_phone);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02888886666", dial.getDataString());
    }
}

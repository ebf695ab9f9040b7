/*
 * Opens the chronic mall screen with a title extra and checks that it shows that title and a
 * progress bar set to 30 out of 100.
 */
package com.vallevan.gyyk.ui.home.chronic.mall;

import static org.junit.Assert.assertEquals;

import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chronic mall, a placeholder showing how far it is built. */
@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {

    @Test
    public void mallShowsItsProgress() throws Exception {
        Backends.signIn("13800000001");
        // The value passed under the "title" extra is what the header must then show.
        MallActivity screen = ChronicTests.open(MallActivity.class, "title", "慢病商城");
        assertEquals("慢病商城", ChronicTests.title(screen));
        assertEquals(30, screen.barMallProgressBar.getProgress());
        assertEquals(100, screen.barMallProgressBar.getMax());
    }
}

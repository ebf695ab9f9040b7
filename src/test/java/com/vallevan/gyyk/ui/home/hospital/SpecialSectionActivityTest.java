/*
 * Opens the special departments screen and checks that its pager has no adapter and that opening
 * it starts no other screen.
 */
package com.vallevan.gyyk.ui.home.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.HomeMore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The special departments page is an empty shell: it opens and shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class SpecialSectionActivityTest {

    @Test
    public void opensEmpty() throws Exception {
        HomeMore.start();
        SpecialSectionActivity screen = Screens.open(SpecialSectionActivity.class, null);
        // A null adapter means no pages were set at all.
        assertNull(((ViewPager) screen.findViewById(R.id.vp_infusion_viewpager)).getAdapter());
        // started returning null means nothing was launched while opening.
        assertEquals(null, ConsultSession.started(screen));
    }
}

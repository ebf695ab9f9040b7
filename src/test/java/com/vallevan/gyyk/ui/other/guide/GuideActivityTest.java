/*
 * Opens GuideActivity and checks that opening it sets the saved first-run flag and that its pager
 * has three pages. The tv_register button appears only once the pager reaches the last page.
 * Clicking it there starts LoginActivity and finishes the guide.
 */
package com.vallevan.gyyk.ui.other.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.other.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide; its button shows on the last page only and leads to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void lastPageLeadsToLogin() throws Exception {
        GuideActivity guide = Screens.open(GuideActivity.class, null);
        // Just opening the guide stores THE_FIRST_KEY as true; without that, the default false
        // would be read.
        assertTrue(GetData.getSaveBoolKey(MyConstants.THE_FIRST_KEY, false));
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        View button = guide.findViewById(R.id.tv_register);
        // Three pages, so index 2 is the last.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, button.getVisibility());
        // With smooth scroll off, setCurrentItem switches page at once, so visibility can be read
        // right after.
        pager.setCurrentItem(1, false);
        assertEquals(View.GONE, button.getVisibility());
        pager.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, button.getVisibility());

        Screens.click(guide, R.id.tv_register);
        assertEquals(LoginActivity.class.getName(), Screens.nextScreen(guide));
        // The guide finishes as it hands over to the login screen.
        assertTrue(guide.isFinishing());
    }
}

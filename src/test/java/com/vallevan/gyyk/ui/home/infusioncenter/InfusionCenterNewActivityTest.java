/*
 * Opens the infusion centre home, waits for its pager adapter and checks the three content tabs.
 * Tapping an indicator title must move the pager to page 2. The two buttons below must then start
 * the infusion-centre doctor list and the reservation screen with type "3".
 */
package com.vallevan.gyyk.ui.home.infusioncenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.home.home.InfusionCenterActivity;
import com.vallevan.gyyk.ui.home.home.InfusionReservationNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The infusion centre's home: its content tabs, then booking or prescribing. */
@RunWith(RobolectricTestRunner.class)
public class InfusionCenterNewActivityTest {

    @Before
    public void setUp() throws Exception {
        HomeMore.start();
    }

    @Test
    public void showsTheContentTabsAndOpensBookingOrPrescribing() throws Exception {
        InfusionCenterNewActivity screen = Screens.open(InfusionCenterNewActivity.class, null);
        ViewPager pages = screen.findViewById(R.id.vp_infusion_viewpager);
        // The wait accepts any adapter, and the page count is checked separately once it exists.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return pages.getAdapter() != null;
        });
        assertEquals(3, pages.getAdapter().getCount());
        // tap finds the indicator entry by its title text; that title is the third tab, index 2.
        HomeMore.tap(screen.findViewById(R.id.mi_infusion_magicIndicator), "注意事项");
        assertEquals(2, pages.getCurrentItem());

        // Each click is followed by reading the next started intent, so clicks and reads must stay
        // in this order.
        Screens.click(screen, R.id.tv_shuzhu_yuyue);
        assertEquals(InfusionCenterActivity.class.getName(), ConsultSession.started(screen).getComponent().getClassName());
        Screens.click(screen, R.id.tv_shuzhu_kaiyao);
        Intent prescribe = ConsultSession.started(screen);
        assertEquals(InfusionReservationNewActivity.class.getName(), prescribe.getComponent().getClassName());
        // The reservation screen gets type "3" as a string extra.
        assertEquals("3", prescribe.getStringExtra("type"));
    }
}

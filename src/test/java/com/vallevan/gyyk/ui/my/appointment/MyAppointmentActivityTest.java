/*
 * Robolectric tests of the appointments screen, which sign in a seeded user, open the screen and
 * check which appointments each status tab shows. Every check reads the screen through Shown, so
 * an appointment counts as listed only if its text view is visible and not scrolled away.
 * selectTab switches the TabLayout and lets the main looper run, so the pager can move to the
 * chosen page before the next wait for text.
 */
package com.vallevan.gyyk.ui.my.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.my.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My appointments by status, opened from the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentActivityTest {

    /**
     * Selecting a tab is expected to move the pager with it; the 100 ms idle lets that switch, and
     * any load it starts, get going before the caller waits for text.
     */
    private static void selectTab(MyAppointmentActivity screen, int index) {
        TabLayout tabs = screen.findViewById(R.id.tablayout_appointment_detail);
        tabs.getTabAt(index).select();
        Screens.idle(100);
    }

    @Test
    public void listsMyAppointmentsByStatus() throws Exception {
        Backends.signIn("13800000001");
        // With no extras the screen is expected to open on the first tab, whose rows include the
        // doctor waited for here.
        MyAppointmentActivity screen = Screens.open(MyAppointmentActivity.class, null);
        // 待支付
        Shown.waitFor(screen, "王建国");
        String unpaid = Shown.text(screen);
        assertTrue(unpaid.contains("50.00") && unpaid.contains("2026-12-20 09:00-09:30"));
        assertTrue(unpaid.contains("刘芳") && unpaid.contains("2026-12-22 14:00-14:30"));
        // The awaiting-visit appointment's date must not show on the first tab, which proves the
        // tabs filter by status rather than listing every appointment.
        assertFalse(unpaid.contains("2026-12-16"));
        // 待就诊
        selectTab(screen, 1);
        Shown.waitFor(screen, "2026-12-16 10:00-10:30");
        assertFalse(Shown.text(screen).contains("2026-12-20"));
        // 已就诊
        selectTab(screen, 2);
        Shown.waitFor(screen, "2026-11-20 09:00-09:30");
        assertFalse(Shown.text(screen).contains("2026-12-16"));
    }

    @Test
    public void aJumpAfterPaymentShowsTheAwaitingVisitTab() throws Exception {
        Backends.signIn("13800000001");
        Bundle extras = new Bundle();
        extras.putString("type", "2");
        // An extra "type" of "2" is expected to preselect the second tab, index 1, both in the
        // pager and in the tab strip.
        MyAppointmentActivity screen = Screens.open(MyAppointmentActivity.class, extras);
        // The positions are read only after a second of looper time, so any tab switch the screen
        // defers has already run.
        Screens.idle(1000);
        TabLayout tabs = screen.findViewById(R.id.tablayout_appointment_detail);
        ViewPager pager = screen.findViewById(R.id.viewpager_appointment_detail);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
        Shown.waitFor(screen, "2026-12-16 10:00-10:30");
    }

    @Test
    public void aStatusWithoutAppointmentsShowsTheEmptyView() throws Exception {
        // This user has an appointment on the first tab but none on the third, so the third tab
        // must show the app's empty message.
        Backends.signIn("13800000021");
        MyAppointmentActivity screen = Screens.open(MyAppointmentActivity.class, null);
        Shown.waitFor(screen, "2026-12-21 09:30-10:00");
        selectTab(screen, 2);
        Shown.waitFor(screen, screen.getString(R.string.empty_msg));
    }
}

/*
 * Follows the path that fills the health manager's details. Main starts and the home tab saves the
 * manager's phone number under the "MANAGER_TEL_KEY" store key. The test waits until that value is
 * stored, then opens the supervision hub from the home tab's chronic row. Tapping the butler shows
 * a popup with the manager's name. Tapping the phone in that popup must start a dial intent for
 * the stored number and close the popup.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.Steps;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Calling my health manager (HousekeeperDialogWindow) from the supervision screen. */
@RunWith(RobolectricTestRunner.class)
public class HousekeeperDialogWindowTest {

    @Before
    public void setUp() throws Exception {
        // Every test here runs as this signed-in user.
        Backends.signIn("13800000001");
    }

    /** Home keeps the manager of Home/getHome; supervision shows and dials them. */
    @Test
    public void callsMyHealthManager() throws Exception {
        MainActivity main = Screens.open(MainActivity.class, null);
        // The home reply is saved asynchronously. Opening the hub before the number is stored
        // would find it empty, and then no popup would show.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "13900000002".equals(GetData.getSaveStrKey("MANAGER_TEL_KEY"));
        });
        // The chronic rows live in the home fragment's view, so the test reaches them through the
        // fragment that Main shows.
        RecyclerView chronic = Steps.shown(main, HomeFragment.class).getView().findViewById(R.id.rv_home_chronic);
        Steps.row(chronic, "慢病监管").performClick();
        SuperviseActivity supervise = Screens.follow(main);

        Screens.click(supervise, R.id.tv_supervise_butler);
        PopupWindow window = DoctorTests.latestPopup();
        assertTrue(window.isShowing());
        TextView phone = window.getContentView().findViewById(R.id.tv_dialog_housekeeper_phone);
        assertEquals("管家刘芳", ((TextView) window.getContentView().findViewById(R.id.tv_dialog_housekeeper_name)).getText().toString());
        phone.performClick();
        // getNextStartedActivity removes the dial intent from Robolectric's queue as it reads it.
        Intent dial = shadowOf(supervise).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getData().toString());
        // After dialing, the popup is no longer showing.
        assertTrue(!window.isShowing());
    }
}

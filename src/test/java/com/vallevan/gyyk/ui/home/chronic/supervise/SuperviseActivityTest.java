/*
 * Checks the supervision hub as user 36. opened taps a row and returns the class name of the
 * screen it started, or null if none. One test walks the five record rows and checks the screen
 * each one opens. The other test stores an empty butler name and phone number, then checks that
 * tapping the butler shows no popup.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.chronic.supervise.mycase.MyCaseActivity;
import com.vallevan.gyyk.ui.home.chronic.supervise.myindex.MyIndexActivity;
import com.vallevan.gyyk.ui.home.chronic.supervise.myplan.MyPlanActivity;
import com.vallevan.gyyk.ui.home.chronic.supervise.myprescription.MyPrescriptionNewActivity;
import com.vallevan.gyyk.ui.my.appointment.MyAppointmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The supervision hub opens the user's records, and calls the health butler. */
@RunWith(RobolectricTestRunner.class)
public class SuperviseActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts signed in as this user.
        Backends.signIn("13800000036");
    }

    /** The butler the home tab saved from its reply (Home/getHome), as HomeFragment saves it. */
    private static void saveButler(String name, String tel) {
        // The values are written under the same store keys the home tab uses, through the
        // application context.
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), "MANAGER_NAME_KEY", name);
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), "MANAGER_TEL_KEY", tel);
    }

    private static String opened(SuperviseActivity hub, int rowId) {
        Screens.click(hub, rowId);
        // Robolectric's getNextStartedActivity takes the intent off the queue. So each call to
        // opened sees only the screen its own tap started, not one left over from an earlier row.
        Intent next = shadowOf(hub).getNextStartedActivity();
        // A tap that starts nothing gives null here rather than a NullPointerException. The
        // assertion then reports null.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void opensEachRecord() throws Exception {
        SuperviseActivity hub = ChronicSteps.openHub();
        // The header shows the "慢病监管" title that openHub passes as an extra.
        assertNotNull(ChronicSteps.findText(hub.getWindow().getDecorView(), "慢病监管"));
        assertEquals(MyCaseActivity.class.getName(), opened(hub, R.id.rl_supervise_my_case));
        assertEquals(MyIndexActivity.class.getName(), opened(hub, R.id.rl_supervise_my_index));
        assertEquals(MyPlanActivity.class.getName(), opened(hub, R.id.rl_supervise_my_plan));
        assertEquals(MyAppointmentActivity.class.getName(), opened(hub, R.id.rl_supervise_my_appointment));
        assertEquals(MyPrescriptionNewActivity.class.getName(), opened(hub, R.id.rl_supervise_my_prescription));
    }

    @Test
    public void noButlerNoCall() throws Exception {
        // Empty strings stand for a user with no butler. With these saved, tapping the butler must
        // show no popup.
        saveButler("", "");
        SuperviseActivity hub = ChronicSteps.openHub();
        Screens.click(hub, R.id.tv_supervise_butler);
        assertNull(DoctorTests.latestPopup());
    }
}

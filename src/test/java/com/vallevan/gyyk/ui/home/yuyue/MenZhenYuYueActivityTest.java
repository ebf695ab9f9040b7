/*
 * Checks that the outpatient appointment screen shows the doctor tab's department list with that
 * tab's own title hidden. Tapping the first department must start FamousDoctorListActivity with
 * the department id as a string extra, and the back view must finish the screen.
 */
package com.vallevan.gyyk.ui.home.yuyue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorlist.FamousDoctorListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Outpatient appointment, the doctor tab's departments under this screen's own title. */
@RunWith(RobolectricTestRunner.class)
public class MenZhenYuYueActivityTest {

    @Test
    public void departmentsShowUnderTheScreensTitle() throws Exception {
        Backends.signIn("13800000001");
        MenZhenYuYueActivity screen = Screens.open(MenZhenYuYueActivity.class, null);
        // GONE means the doctor tab's title takes no space on this screen, whose own title stands
        // in its place.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_famous_doctor_title).getVisibility());
        RecyclerView special = screen.findViewById(R.id.rv_doctor_characteristic);
        DoctorTests.waitForRows(special, 2);
        DoctorTests.tapRow(special, 0);
        // getNextStartedActivity removes the intent from the queue, so a later call would see only
        // a newer start.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamousDoctorListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("id"));

        Screens.click(screen, R.id.tv_menzhen_back);
        assertEquals(true, screen.isFinishing());
    }
}

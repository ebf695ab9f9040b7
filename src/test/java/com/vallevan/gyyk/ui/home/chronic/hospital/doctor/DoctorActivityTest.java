/*
 * Opens the expert departments screen. A featured row starts FamousDoctorListActivity with the
 * department id and type doctor. A child row nested inside a general department starts it with an
 * id and title and no type. The list opened that way shows that department's one doctor.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorlist.FamousDoctorListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hospital's expert departments, each opening its doctor list. */
@RunWith(RobolectricTestRunner.class)
public class DoctorActivityTest {

    @Test
    public void expertDepartmentsOpenTheirDoctorLists() throws Exception {
        Backends.signIn("13800000001");
        DoctorActivity screen = Screens.open(DoctorActivity.class, null);
        // The two lists load separately, so each is waited on before any tap.
        DoctorTests.waitForRows(screen.rvDoctorCharacteristic, 2);
        DoctorTests.waitForRows(screen.rvDoctorGeneral, 2);

        DoctorTests.tapRow(screen.rvDoctorCharacteristic, 1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamousDoctorListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("202", next.getStringExtra("id"));
        assertEquals("doctor", next.getStringExtra("type"));

        // Each general department row holds its own RecyclerView of sub-departments, so the tap
        // goes to row 0 of that nested list.
        RecyclerView children = DoctorTests.row(screen.rvDoctorGeneral, 1).findViewById(R.id.rv_general_item_list);
        DoctorTests.tapRow(children, 0);
        // peek leaves the intent queued, so Screens.follow below can still open it;
        // getNextStartedActivity would remove it.
        next = shadowOf(screen).peekNextStartedActivity();
        assertEquals("303", next.getStringExtra("id"));
        assertEquals("中医内科", next.getStringExtra("title"));
        assertNull(next.getStringExtra("type"));

        // The list it opens shows that department's doctors.
        FamousDoctorListActivity list = Screens.follow(screen);
        RecyclerView doctors = list.findViewById(R.id.rv_RecyclerView);
        DoctorTests.waitForRows(doctors, 1);
        assertEquals(1, DoctorTests.rows(doctors));
    }
}

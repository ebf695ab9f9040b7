/*
 * Signs in, opens the main screen and switches to the doctor tab, then checks two things: the
 * special and general department lists fill from the backend, and tapping a department starts the
 * doctor-list screen with its id and title. Only special departments add a type extra.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorlist.FamousDoctorListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The doctor tab's departments, special and general, each opening its doctor list. */
@RunWith(RobolectricTestRunner.class)
public class FamousDoctorFragmentTest {

    @Test
    public void doctorTabShowsDepartmentsAndOpensTheirDoctorLists() throws Exception {
        Backends.signIn("13800000001");
        MainActivity main = Screens.open(MainActivity.class, null);
        // Empties the queue of started intents, so the getNextStartedActivity read after the tap
        // returns that tap's intent and not one queued while the main screen started.
        shadowOf(main).clearNextStartedActivities();
        Screens.click(main, R.id.rl_famous_doctor);

        RecyclerView special = main.findViewById(R.id.rv_doctor_characteristic);
        RecyclerView general = main.findViewById(R.id.rv_doctor_general);
        // waitForRows checks only a lower bound, so both lists need at least two departments
        // before rows are tapped.
        DoctorTests.waitForRows(special, 2);
        DoctorTests.waitForRows(general, 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_treatment_doctors).getVisibility());

        // A special department opens its list marked "doctor".
        DoctorTests.tapRow(special, 0);
        // Reading the queue removes this intent, so the next read sees only the child row's tap.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FamousDoctorListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("id"));
        assertEquals("高血压专病门诊", next.getStringExtra("title"));
        assertEquals("doctor", next.getStringExtra("type"));

        // A general department's child opens its list without a type.
        RecyclerView children = DoctorTests.row(general, 0).findViewById(R.id.rv_general_item_list);
        // DoctorTests.row lays the nested list out at 1080 pixels wide when the row is not bound
        // yet. It also adds one to the position to skip a header only when the list is an
        // IRecyclerView.
        DoctorTests.tapRow(children, 1);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals("302", next.getStringExtra("id"));
        assertEquals("内分泌科", next.getStringExtra("title"));
        // The general path leaves the type extra unset, and getStringExtra gives null for a key
        // that is absent.
        assertNull(next.getStringExtra("type"));
    }
}

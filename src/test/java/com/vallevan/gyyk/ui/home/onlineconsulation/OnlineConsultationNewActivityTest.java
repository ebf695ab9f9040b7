/*
 * Drives the online consultation screen under Robolectric with a signed-in session. It checks that
 * the department list loads, and that tapping a department starts the doctor list with that
 * department's id and name. It also checks that the search view starts the search screen, with the
 * started intents read back through ConsultSession.started after each tap.
 */
package com.vallevan.gyyk.ui.home.onlineconsulation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.newFunction.onlinesearchdoctor.OnlineConsultationSearchActivity;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.onlinedoclist.OnlineDoctorListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Online consultation: the departments, or the search. */
@RunWith(RobolectricTestRunner.class)
public class OnlineConsultationNewActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test here runs signed in. In the doctor-list tests, signIn(false) sends a
        // consultation tap to MyInformationActivity instead, so true is what lets this screen
        // behave normally.
        ConsultSession.signIn(true);
    }

    @Test
    public void opensADepartmentsDoctorsOrTheSearch() throws Exception {
        OnlineConsultationNewActivity screen = Screens.open(OnlineConsultationNewActivity.class, null);
        RecyclerView rooms = screen.findViewById(R.id.rv_online_consultation);
        // The departments load asynchronously, so this polls with short idle steps until the
        // adapter reports five rows. Row 0 is the catch-all "全部" entry, which makes row 1 the
        // first real department.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return rooms.getAdapter().getItemCount() == 5;
        });
        assertEquals("全部", ((TextView) ConsultSession.row(rooms, 0).findViewById(R.id.tv_keshi_name)).getText().toString());

        ConsultSession.row(rooms, 1).performClick();
        Intent doctors = ConsultSession.started(screen);
        assertEquals(OnlineDoctorListActivity.class.getName(), doctors.getComponent().getClassName());
        // Row 1 carries department id 11 and name "内科", the same pair the doctor-list test passes
        // when it opens that screen directly.
        assertEquals(11, doctors.getIntExtra("doctorroomid", 0));
        assertEquals("内科", doctors.getStringExtra("name"));

        Screens.click(screen, R.id.tv_zxwz_search);
        assertEquals(OnlineConsultationSearchActivity.class.getName(), ConsultSession.started(screen).getComponent().getClassName());
    }
}

/*
 * Signs in before each test and opens the prescribe-online screen, then waits for its four
 * department rows. It checks the second row's title. Tapping that same row must start the
 * department's doctor list with the department id and name as string extras.
 */
package com.vallevan.gyyk.ui.home.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Prescribe online: the prescribing departments. */
@RunWith(RobolectricTestRunner.class)
public class PrescribeOnlineActivityTest {

    @Before
    public void setUp() throws Exception {
        ConsultSession.signIn(true);
    }

    @Test
    public void listsTheDepartmentsAndOpensOnesDoctors() throws Exception {
        PrescribeOnlineActivity screen = Screens.open(PrescribeOnlineActivity.class, null);
        RecyclerView rooms = screen.findViewById(R.id.rv_room_layout);
        // Departments load asynchronously, so the looper is idled in 100 ms steps until the
        // adapter holds exactly four rows.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return rooms.getAdapter().getItemCount() == 4;
        });
        TextView second = ConsultSession.row(rooms, 1).findViewById(R.id.tv_prescribe_online_item_title);
        assertEquals("儿科", second.getText().toString());

        // Position 1 is used for both the title check and the click, so the extras must describe
        // that same department, id "12".
        ConsultSession.row(rooms, 1).performClick();
        Intent doctors = ConsultSession.started(screen);
        assertEquals(PrescribeOnlineDocListActivity.class.getName(), doctors.getComponent().getClassName());
        assertEquals("12", doctors.getStringExtra("deptid"));
        assertEquals("儿科", doctors.getStringExtra("name"));
    }
}

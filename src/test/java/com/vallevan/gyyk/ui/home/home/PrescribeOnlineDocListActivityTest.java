/*
 * Opens the prescribe-online doctor list with the extras its caller would pass. The backend is
 * started before each test. The signed-in test opens a regular department and checks its single
 * doctor. The consultation button must start the prescribing question sheet with the doctor's id
 * and flags, and the video button the doctor info screen. It then opens the list again with id -1
 * and checks its first doctor. The signed-out test expects the consultation tap to start the login
 * screen for a result.
 */
package com.vallevan.gyyk.ui.home.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.newFunction.ask.AskActivity;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.other.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Prescribe online: a department's (or the nutrition) doctors, text consultation, video. */
@RunWith(RobolectricTestRunner.class)
public class PrescribeOnlineDocListActivityTest {

    @Before
    public void setUp() throws Exception {
        Backends.start();
    }

    /** As PrescribeOnlineActivity opens it for a department. */
    private static PrescribeOnlineDocListActivity open(String deptid, String name) throws Exception {
        // Both extras are strings; the department id is "12" for a regular department and "-1" for
        // the nutrition list.
        Bundle extras = new Bundle();
        extras.putString("deptid", deptid);
        extras.putString("name", name);
        PrescribeOnlineDocListActivity screen = Screens.open(PrescribeOnlineDocListActivity.class, extras);
        RecyclerView rows = screen.findViewById(R.id.rv_prescribe_online_doclist);
        // Waits for any row rather than a fixed count, because callers open lists of different
        // sizes. A list that stays empty keeps the wait polling.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return rows.getAdapter().getItemCount() > 0;
        });
        return screen;
    }

    /**
     * Looks the list up again from screen, so it works on each screen open returns. It returns the
     * doctor name shown in the row at position.
     */
    private static String doctor(PrescribeOnlineDocListActivity screen, int position) {
        RecyclerView rows = screen.findViewById(R.id.rv_prescribe_online_doclist);
        return ((TextView) ConsultSession.row(rows, position).findViewById(R.id.tv_doctor_name)).getText().toString();
    }

    @Test
    public void listsTheDepartmentsDoctorsAndOpensTheSheetAndVideo() throws Exception {
        ConsultSession.signIn(true);
        PrescribeOnlineDocListActivity screen = open("12", "儿科");
        RecyclerView rows = screen.findViewById(R.id.rv_prescribe_online_doclist);
        // The department list must hold exactly one doctor, so position 0 is the only row.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("李芳", doctor(screen, 0));

        // 李芳 takes sheets now: a prescribing sheet opens
        ConsultSession.row(rows, 0).findViewById(R.id.tv_clinic_fee).performClick();
        Intent ask = ConsultSession.waitForStart(screen);
        assertEquals(AskActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("1002", ask.getStringExtra("doctorId"));
        // The sheet is marked with isDrugWzd "1" and a talk fee of "0", both passed as strings.
        assertEquals("1", ask.getStringExtra("isDrugWzd"));
        assertEquals("0", ask.getStringExtra("talkfee"));

        // The same row's video button opens the info screen with id and a video source marker
        // instead of the sheet.
        ConsultSession.row(rows, 0).findViewById(R.id.tv_video_consultation_fee).performClick();
        Intent video = ConsultSession.started(screen);
        assertEquals(FamousDoctorInfoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1002", video.getStringExtra("id"));
        assertEquals("source_video", video.getStringExtra("source"));

        // The second open uses the same backend with id "-1" and must list a different first
        // doctor.
        PrescribeOnlineDocListActivity nutrition = open("-1", "营养科");
        assertEquals("陈静", doctor(nutrition, 0));
    }

    @Test
    public void signedOutConsultingAsksToSignIn() throws Exception {
        // There is no sign-in here, so the consultation tap meets a signed-out user.
        HomeMore.start();
        PrescribeOnlineDocListActivity screen = open("12", "儿科");
        RecyclerView rows = screen.findViewById(R.id.rv_prescribe_online_doclist);
        ConsultSession.row(rows, 0).findViewById(R.id.tv_clinic_fee).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.nextScreen(screen));
        // The login must be started for a result with request code 110; a plain start or any other
        // code fails this check.
        assertEquals(110, shadowOf(screen).getNextStartedActivityForResult().requestCode);
    }
}

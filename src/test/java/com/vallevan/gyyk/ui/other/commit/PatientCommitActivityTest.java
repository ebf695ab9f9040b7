/*
 * Signs in and opens PatientCommitActivity for the doctor id passed in the "doctorId" extra, then
 * waits for the list to load from the backend. For doctor 101 it checks the first row: a masked
 * name and phone, the date and the comment text, with the no-data view hidden. For doctor 103 it
 * waits for the no-data view to show and expects an empty list.
 */
package com.vallevan.gyyk.ui.other.commit;

import static com.vallevan.gyyk.ui.home.HomeMore.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A doctor's comments, names and phones masked. */
@RunWith(RobolectricTestRunner.class)
public class PatientCommitActivityTest {

    @Before
    public void signIn() throws Exception {
        Backends.signIn("13800000001");
    }

    private static PatientCommitActivity open(String doctorId) {
        Bundle extras = new Bundle();
        extras.putString("doctorId", doctorId);
        return Screens.open(PatientCommitActivity.class, extras);
    }

    @Test
    public void commentsShowMasked() throws Exception {
        PatientCommitActivity screen = open("101");
        Backends.waitFor(() -> {
            Screens.idle(100);
            // The test waits for at least two comments, so the list is filled before any row is
            // read.
            return screen.getAllCommitBeanList().size() >= 2;
        });
        RecyclerView list = screen.findViewById(R.id.rv_patient_commit);
        View first = DoctorTests.row(list, 0);
        assertEquals("刘*", text(first, R.id.tv_patient_name));
        // The phone shows with its first three and last four digits, and four stars between them.
        assertEquals("139****0005", text(first, R.id.tv_patient_phonenumber));
        assertEquals("2025-01-01", text(first, R.id.tv_patient_commit_date));
        assertEquals("王医生很耐心，讲解得很清楚。", text(first, R.id.tv_patient_commit_detail));
        // With comments present, the no-data view stays gone.
        assertEquals(View.GONE, screen.findViewById(R.id.view_nodata).getVisibility());
    }

    @Test
    public void doctorWithoutCommentsShowsNoData() throws Exception {
        // Doctor 103 has no comments in the sample data, so the list stays empty.
        PatientCommitActivity screen = open("103");
        Backends.waitFor(() -> {
            Screens.idle(100);
            return screen.findViewById(R.id.view_nodata).getVisibility() == View.VISIBLE;
        });
        // The no-data view shows only after loading, and the list is still empty at that point.
        assertTrue(screen.getAllCommitBeanList().isEmpty());
    }
}

/*
 * Checks the my cases screen. The cases are dated 14, 45 and 90 days before the day the test runs.
 * caseRow waits for a date's text, then climbs to the row that is the RecyclerView's direct child.
 * The first case shows two photos and the second shows one. The third has no photos, so its photo
 * block is gone. Tapping the second photo must start the enlarged view with the case's full photo
 * list and position 1. A user with no cases sees the empty message.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.mycase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.chronic.supervise.ChronicSteps;
import com.vallevan.gyyk.ui.pictureEnlarge.PhotoEnlargeActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My cases, each with its date and photos; a photo opens enlarged. */
@RunWith(RobolectricTestRunner.class)
public class MyCaseActivityTest {

    /**
     * Each date is computed from today, so it matches cases stored relative to the current day on
     * any run date.
     */
    private static String daysAgo(int days) {
        return DoctorTests.today().minusDays(days).toString();
    }

    /** The grid of photos in the case row that shows this date. */
    private static View caseRow(MyCaseActivity screen, String date) throws Exception {
        // The method returns the whole row. Callers look up the photo grid inside it by its own
        // id.
        View row = ChronicSteps.waitForText(screen, date);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void listsTheCasesAndEnlargesAPhoto() throws Exception {
        Backends.signIn("13800000036");
        MyCaseActivity screen = ChronicSteps.fromHub(R.id.rl_supervise_my_case);
        View first = caseRow(screen, daysAgo(14));
        RecyclerView photos = first.findViewById(R.id.rv_my_case_item_list);
        // The case from 14 days ago has two photos, and the one from 45 days ago has one.
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) caseRow(screen, daysAgo(45)).findViewById(R.id.rv_my_case_item_list)).getAdapter().getItemCount());
        // A case without photos shows its date only.
        assertEquals(View.GONE, caseRow(screen, daysAgo(90)).findViewById(R.id.ll_my_case_item).getVisibility());

        // The photo grid needs a layout pass before findViewHolderForAdapterPosition can return
        // its holders.
        Screens.idle(100);
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.idle(100);
        Intent enlarge = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoEnlargeActivity.class.getName(), enlarge.getComponent().getClassName());
        // The whole list is passed, not only the tapped photo. POSITION marks which one is shown
        // first.
        ArrayList<String> list = enlarge.getStringArrayListExtra("PHOTOLIST");
        assertEquals(2, list.size());
        // Only the end of the path is checked, so the assertion does not depend on the server's
        // base address.
        assertTrue(list.get(1), list.get(1).endsWith("/files/case-3601-2.png"));
        // A default of -1 tells a missing extra apart from a real position 0.
        assertEquals(1, enlarge.getIntExtra("POSITION", -1));
    }

    @Test
    public void noCasesShowsTheEmptyPage() throws Exception {
        // This user has no cases.
        Backends.signIn("13800000040");
        MyCaseActivity screen = ChronicSteps.fromHub(R.id.rl_supervise_my_case);
        // The empty page's text comes from the app's resources, so it is checked against that
        // string and not a literal.
        assertNotNull(ChronicSteps.waitForText(screen, RuntimeEnvironment.getApplication().getString(R.string.empty_msg)));
    }
}

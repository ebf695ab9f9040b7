/*
 * Opens the quick consultation screen signed in and checks the first group's title and its inner
 * grid of three items. It also checks that no "专家问诊" text appears anywhere in the window. Tapping
 * a grid item is expected to start no activity.
 */
package com.vallevan.gyyk.ui.home.rapidinterrogation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.HomeMore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quick consultation (deprecated, nothing opens it): the first group's grid, and a tap leads nowhere. */
@RunWith(RobolectricTestRunner.class)
public class RapidInterrogationActivityTest {

    @Test
    public void showsTheFirstGroupAndATapLeadsNowhere() throws Exception {
        Backends.signIn("13800000044");
        RapidInterrogationActivity screen = Screens.open(RapidInterrogationActivity.class, null);
        RecyclerView groups = screen.findViewById(R.id.rv_recyclerView);
        // The outer list is expected to hold two group rows before the first one is read.
        HomeMore.waitForRows(groups, 2);
        View first = DoctorTests.row(groups, 0);
        assertEquals("快速问诊", HomeMore.text(first, R.id.tv_rapid_interrogation_item_title));
        // The search covers every text under the decor view, so the absence holds for the whole
        // screen, not only the first row.
        assertFalse(ConsultSession.texts(screen.getWindow().getDecorView()).contains("专家问诊"));

        RecyclerView grid = first.findViewById(R.id.rv_rapid_interrogation_item_list);
        assertEquals(3, DoctorTests.rows(grid));
        assertEquals("儿科", HomeMore.text(DoctorTests.row(grid, 1), R.id.tv_rapid_interrogation_item_list_title));
        DoctorTests.row(grid, 1).performClick();
        Screens.idle(100);
        // After the tap and an idle step, no started intent is queued.
        assertNull(ConsultSession.started(screen));
    }
}

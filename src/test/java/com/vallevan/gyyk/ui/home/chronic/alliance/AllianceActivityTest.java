/*
 * Opens the alliance screen with a title extra, as the home tab does, and checks that it loads
 * four activities and that tapping a row starts the details screen for that activity's id. Row
 * assertions run only after DoctorTests reports four rows, so they read bound data rather than an
 * empty list.
 */
package com.vallevan.gyyk.ui.home.chronic.alliance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.home.chronic.alliance.allianceinfo.AllianceInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The patient-education alliance's activities, each opening its details. */
@RunWith(RobolectricTestRunner.class)
public class AllianceActivityTest {

    @Test
    public void activitiesAreListedAndOpenTheirDetails() throws Exception {
        Backends.signIn("13800000001");
        AllianceActivity screen = ChronicTests.open(AllianceActivity.class, "title", "慢病联盟");
        assertEquals("慢病联盟", ChronicTests.title(screen));
        // The rows come from the backend after the screen opens, so counting them before this wait
        // could see an empty list.
        DoctorTests.waitForRows(screen.rvRecyclerView, 4);
        assertEquals(4, DoctorTests.rows(screen.rvRecyclerView));
        assertEquals("糖尿病患者饮食课堂", ChronicTests.rowText(screen.rvRecyclerView, 1, R.id.tv_alliance_item_title));
        // A publisher longer than 8 characters is cut.
        assertEquals("示例市慢病医...", ChronicTests.rowText(screen.rvRecyclerView, 1, R.id.tv_alliance_item_publisher));
        assertEquals("96人看过", ChronicTests.rowText(screen.rvRecyclerView, 1, R.id.tv_alliance_item_view));

        DoctorTests.tapRow(screen.rvRecyclerView, 1);
        // Row 1 carries id 702, the activity that AllianceInfoActivityTest expects not to have
        // started yet.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllianceInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("702", next.getStringExtra("id"));
    }
}

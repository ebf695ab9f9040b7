/*
 * Opens the online assessment list with no extras, checks that it titles itself and lists two
 * assessments, and checks that tapping the first starts the questionnaire screen with that
 * assessment's title and id 81.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.basicsassessment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.home.chronic.assessment.basicsanswer.BasicsAnswerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The online assessments, each opening its questionnaire. */
@RunWith(RobolectricTestRunner.class)
public class BasicsAssessmentActivityTest {

    @Test
    public void assessmentsAreListedAndOpenTheirQuestionnaire() throws Exception {
        Backends.signIn("13800000001");
        // A null bundle passes no title, so the title asserted next must be set by the screen
        // itself.
        BasicsAssessmentActivity screen = Screens.open(BasicsAssessmentActivity.class, null);
        assertEquals("基础评估", ChronicTests.title(screen));
        // Both rows come from the backend after opening, so the test waits for them before reading
        // row 1.
        DoctorTests.waitForRows(screen.rvRecyclerView, 2);
        assertEquals("慢病生活方式评估", ChronicTests.rowText(screen.rvRecyclerView, 1, R.id.tv_basics_assessment_item_title));

        DoctorTests.tapRow(screen.rvRecyclerView, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BasicsAnswerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("营养风险筛查", next.getStringExtra("title"));
        // Id 81 is the questionnaire that BasicsAnswerActivityTest answers.
        assertEquals("81", next.getStringExtra("id"));
    }
}

/*
 * Drives the assessment introduction screen: it loads the centre's name, its online entry starts
 * the online assessment list, and its offline entry opens the offline guide. The guide's title is
 * awaited because the guide fills it in after opening.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.home.chronic.assessment.basicsassessment.BasicsAssessmentActivity;
import com.vallevan.gyyk.ui.home.chronic.assessment.offlineevaluation.OfflineEvaluationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The assessment centre's introduction, then its offline guide (or the online assessments). */
@RunWith(RobolectricTestRunner.class)
public class AssessmentActivityTest {

    @Test
    public void introductionLeadsToTheOfflineGuide() throws Exception {
        Backends.signIn("13800000001");
        AssessmentActivity screen = ChronicTests.open(AssessmentActivity.class, "title", "慢病评估");
        assertEquals("慢病评估", ChronicTests.title(screen));
        // The centre's name comes from the backend, so the test waits for it instead of asserting
        // right away.
        ChronicTests.waitForText(screen.getWindow().getDecorView(), R.id.tv_assessment_name, "示例市慢病评估中心");

        Screens.click(screen, R.id.tv_assessment_online);
        assertEquals(BasicsAssessmentActivity.class.getName(), Screens.nextScreen(screen));
        // Takes the online screen's intent off Robolectric's queue, so that the follow below
        // starts the offline guide and not the online list.
        shadowOf(screen).getNextStartedActivity();

        Screens.click(screen, R.id.tv_assessment_offline);
        OfflineEvaluationActivity guide = Screens.follow(screen);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "线下评估指南".equals(ChronicTests.title(guide));
        });
    }
}

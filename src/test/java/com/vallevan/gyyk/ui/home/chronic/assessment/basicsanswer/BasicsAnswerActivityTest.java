/*
 * Answers questionnaire 81 page by page. Tapping an option row makes next clickable, next and
 * previous move between the five questions, and next on the last page submits. The result reaches
 * ScreeningResultsActivity as a ResultBean extra, the answer screen finishes, and one record is
 * kept in the estimateResults collection of the backend store.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.basicsanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.ResultBean;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.home.nutritioncenter.ScreeningResultsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Answering the questionnaire one question a page, and its scored result. */
@RunWith(RobolectricTestRunner.class)
public class BasicsAnswerActivityTest {

    @Test
    public void answersAreScoredIntoTheResult() throws Exception {
        Backends.signIn("13800000032");
        BasicsAnswerActivity screen = ChronicTests.open(BasicsAnswerActivity.class, "title", "营养风险筛查", "id", "81");
        ChronicTests.waitForText(screen.getWindow().getDecorView(), R.id.tv_basics_answer_question, "近三个月体重是否下降？");
        assertEquals("营养风险筛查", screen.tvBasicsAnswerTitle.getText().toString());
        assertEquals("答题（1/5）", screen.tvBasicsAnswerNum.getText().toString());
        assertEquals(3, DoctorTests.rows(screen.rvBasicsAnswerResult));

        // Options worth 20, 10, 12, 20 and 0 points.
        int[] choices = {0, 1, 1, 0, 2};
        // Each pass taps the option for question i + 1 and presses next; on the last pass, next
        // submits instead of moving on.
        for (int i = 0; i < choices.length; i++) {
            DoctorTests.tapRow(screen.rvBasicsAnswerResult, choices[i]);
            Screens.click(screen, R.id.tv_basics_answer_item_next_page);
            // After the first answer, the test goes back once to check that the choice survives a
            // page change, then returns to page 2.
            if (i == 0) {
                // Back to the first question: its choice is kept.
                Screens.click(screen, R.id.tv_basics_answer_item_pre_page);
                assertEquals("答题（1/5）", screen.tvBasicsAnswerNum.getText().toString());
                assertTrue(screen.nextPageTextView.isClickable());
                Screens.click(screen, R.id.tv_basics_answer_item_next_page);
            }
            // After the fourth next, the fifth and last question is showing, so the button already
            // carries the submit text.
            if (i == 3) assertEquals("提交并查看结果", screen.nextPageTextView.getText().toString());
        }
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Screens.nextScreen(screen) != null;
        });
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScreeningResultsActivity.class.getName(), next.getComponent().getClassName());
        ResultBean result = next.getParcelableExtra("resultbean");
        // The chosen options add up to 20 + 10 + 12 + 20 + 0 = 62, and the percentage carries the
        // same number.
        assertEquals("62", result.getPoints());
        assertEquals("62", result.getPercentage());
        assertTrue(result.getResult(), result.getResult().contains("一定的营养风险"));
        assertTrue(screen.isFinishing());
        // Signed in with the phone ending in 32, the user is expected to be stored under userId
        // 32, with one record for assessment 81.
        List<JSONObject> kept = ChronicTests.records("estimateResults", "userId", "32");
        assertEquals(1, kept.size());
        assertEquals("81", kept.get(0).getString("estimateId"));
    }

    @Test
    public void nextWaitsForAChoice() throws Exception {
        Backends.signIn("13800000001");
        BasicsAnswerActivity screen = ChronicTests.open(BasicsAnswerActivity.class, "title", "营养风险筛查", "id", "81");
        ChronicTests.waitForText(screen.getWindow().getDecorView(), R.id.tv_basics_answer_question, "近三个月体重是否下降？");
        // No option is chosen on a fresh page, so next starts unclickable.
        assertFalse(screen.nextPageTextView.isClickable());
        DoctorTests.tapRow(screen.rvBasicsAnswerResult, 2);
        assertTrue(screen.nextPageTextView.isClickable());
        Screens.click(screen, R.id.tv_basics_answer_item_next_page);
        assertEquals("答题（2/5）", screen.tvBasicsAnswerNum.getText().toString());
        // The choice does not carry over to the next question, so page 2 starts unclickable again.
        assertFalse(screen.nextPageTextView.isClickable());
    }
}

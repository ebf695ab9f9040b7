/*
 * Covers the nutrition self-test's introduction and what its start button does. The first test
 * waits for the introduction from the backend and presses start. It checks that the introduction
 * finishes and the questionnaire opens with its title and first question. It then answers five
 * questions with the first option and checks that the result screen receives 100 points. The
 * second test points the API address at a closed local port so the introduction never loads, and
 * checks that start then does nothing.
 */
package com.vallevan.gyyk.ui.home.nutritioncenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.entity.ResultBean;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.home.chronic.assessment.basicsanswer.BasicsAnswerActivity;
import com.vallevan.gyyk.ui.my.MyScreens;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The nutrition self-test's introduction, its questionnaire and the scored result. */
@RunWith(RobolectricTestRunner.class)
public class NutritionSelfTestActivityTest {

    @Before
    public void setUp() throws Exception {
        HomeMore.start();
    }

    @Test
    public void readsTheIntroductionAndAnswersIntoTheResult() throws Exception {
        Backends.signIn("13800000033");
        NutritionSelfTestActivity screen = Screens.open(NutritionSelfTestActivity.class, null);
        // The title text comes from the backend, so the test waits for it before pressing start.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return MyScreens.text(screen, R.id.tv_self_test_title).startsWith("本测评共10道题");
        });

        Screens.click(screen, R.id.tv_self_test_start);
        assertEquals(BasicsAnswerActivity.class.getName(), Screens.nextScreen(screen));
        // The introduction finishes itself as it hands over to the questionnaire, so back does not
        // return to it.
        assertTrue(screen.isFinishing());
        BasicsAnswerActivity answers = Screens.follow(screen);
        // The first question arrives asynchronously and is awaited by its text in the
        // questionnaire's window.
        ChronicTests.waitForText(answers.getWindow().getDecorView(), R.id.tv_basics_answer_question, "近三个月体重是否下降？");
        assertEquals("营养风险筛查", MyScreens.text(answers, R.id.tv_basics_answer_title));
        // The first option of each of the 5 questions: 20 points each.
        for (int i = 0; i < 5; i++) {
            // Picks option 0 in the answer list, then advances a page. The fifth advance submits
            // and starts the result screen.
            DoctorTests.tapRow(answers.findViewById(R.id.rv_basics_answer_result), 0);
            Screens.click(answers, R.id.tv_basics_answer_item_next_page);
        }
        Intent result = ConsultSession.waitForStart(answers);
        assertEquals(ScreeningResultsActivity.class.getName(), result.getComponent().getClassName());
        // The score arrives as a string on the parcelled ResultBean, so 5 × 20 is compared as
        // "100".
        assertEquals("100", ((ResultBean) result.getParcelableExtra("resultbean")).getPoints());
    }

    @Test
    public void startIsIgnoredUntilTheIntroductionHasLoaded() throws Exception {
        // nothing listens on this port: the introduction can't load
        int port;
        // Port 0 asks the system for a free port. Closing the socket right away leaves nothing
        // listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Saves that address as the API base under MyConstants.API_KEY, replacing the backend
        // address set up in setUp.
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), MyConstants.API_KEY, "http://127.0.0.1:" + port + "/api/");
        NutritionSelfTestActivity screen = Screens.open(NutritionSelfTestActivity.class, null);
        // A full second of idle lets the failed request finish before the click.
        Screens.idle(1000);
        Screens.click(screen, R.id.tv_self_test_start);
        assertNull(ConsultSession.started(screen));
        // The screen stays open, unlike the loaded case where start finishes it.
        assertTrue(!screen.isFinishing());
    }
}

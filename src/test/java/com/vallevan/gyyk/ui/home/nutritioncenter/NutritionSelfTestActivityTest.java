package com.vallevan.gyyk.ui.home.nutritioncenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.home.chronic.assessment.basicsanswer.BasicsAnswerActivity;
import com.vallevan.gyyk.ui.my.MyScreens;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B45: the nutrition self-test's introduction, then its questionnaire. */
@RunWith(RobolectricTestRunner.class)
public class NutritionSelfTestActivityTest {

    @Before
    public void setUp() throws Exception {
        HomeMore.start();
    }

    @Test
    public void readsTheIntroductionAndStartsTheQuestionnaire() throws Exception {
        NutritionSelfTestActivity screen = Screens.open(NutritionSelfTestActivity.class, null);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return MyScreens.text(screen, R.id.tv_self_test_title).startsWith("本测评共10道题");
        });

        Screens.click(screen, R.id.tv_self_test_start);
        Intent next = ConsultSession.started(screen);
        assertEquals(BasicsAnswerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("营养风险筛查", next.getStringExtra("title"));
        assertEquals("8601", next.getStringExtra("id"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void startIsIgnoredUntilTheIntroductionHasLoaded() throws Exception {
        // nothing listens on this port: the introduction can't load
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), MyConstants.API_KEY, "http://127.0.0.1:" + port + "/api/");
        NutritionSelfTestActivity screen = Screens.open(NutritionSelfTestActivity.class, null);
        Screens.idle(1000);
        Screens.click(screen, R.id.tv_self_test_start);
        assertNull(ConsultSession.started(screen));
        assertTrue(!screen.isFinishing());
    }
}

/*
 * Checks that the "my" tab's doctor and message entries start their screens. Each started intent
 * is read through ConsultSession.started, after draining the ones the main screen started on
 * opening.
 */
package com.vallevan.gyyk.ui.my.my;

import static org.junit.Assert.assertEquals;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.newFunction.MineMessageActivity;
import com.vallevan.gyyk.newFunction.minedoctor.MineDoctorNewActivity;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "我的医生" and "我的消息" on the My tab. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentDoctorsAndMessagesTest {

    @Before
    public void setUp() throws Exception {
        Backends.start();
    }

    @Test
    public void myTabOpensMyDoctorsAndMyMessages() throws Exception {
        ConsultSession.signIn(true);
        MainActivity main = Screens.open(MainActivity.class, null);
        // Empties the queue of started screens, so each started call below returns the screen its
        // own click opened.
        while (ConsultSession.started(main) != null) {
            // what the home tab opened on its own
        }
        Screens.click(main, R.id.rl_my);
        Screens.click(main, R.id.tv_my_my_doctor);
        // Both clicks go through the main activity, since the tab's views live inside it.
        assertEquals(MineDoctorNewActivity.class.getName(), ConsultSession.started(main).getComponent().getClassName());
        Screens.click(main, R.id.tv_my_msg);
        assertEquals(MineMessageActivity.class.getName(), ConsultSession.started(main).getComponent().getClassName());
    }
}

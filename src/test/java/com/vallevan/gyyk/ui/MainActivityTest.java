package com.vallevan.gyyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.imsdk.v2.ImServerStandIn;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.newFunction.widget.webview.Html5Activity;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctor.FamousDoctorFragment;
import com.vallevan.gyyk.ui.home.home.HomeFragment;
import com.vallevan.gyyk.ui.jkxy.HealthCollegeFragment;
import com.vallevan.gyyk.ui.my.my.MyFragment;
import com.vallevan.gyyk.ui.other.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The main screen's bottom tabs, the mall, the double back that exits, the IM kick. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Backends.start();
        ImServerStandIn.get().reset();
    }

    @Test
    public void switchesTabsOpensTheWebMallAndExitsOnASecondBack() throws Exception {
        Backends.signIn("13800000001");
        MainActivity main = Screens.open(MainActivity.class, null);
        assertNotNull(Steps.shown(main, HomeFragment.class));

        Screens.click(main, R.id.rl_knowledge);
        assertNotNull(Steps.shown(main, HealthCollegeFragment.class));
        // Switching tabs hides the previous fragment, so home is no longer shown.
        assertNull(Steps.shown(main, HomeFragment.class));
        Screens.click(main, R.id.rl_famous_doctor);
        assertNotNull(Steps.shown(main, FamousDoctorFragment.class));
        Screens.click(main, R.id.rl_my);
        assertNotNull(Steps.shown(main, MyFragment.class));

        // WeChat is not on the phone: the mall opens as a web page, for its result.
        Screens.click(main, R.id.rl_shope);
        // WeChat is absent here, so the mall tab starts the web screen for a result with request
        // code 1076 and type 1, while the My tab stays shown underneath.
        ShadowActivity.IntentForResult mall = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Html5Activity.class.getName(), mall.intent.getComponent().getClassName());
        assertEquals(1076, mall.requestCode);
        assertEquals(1, mall.intent.getIntExtra("type", 0));
        assertNotNull(Steps.shown(main, MyFragment.class));

        main.onBackPressed();
        // The first back press only toasts the exit prompt and keeps the screen open; the second
        // one finishes it and kills the process.
        assertEquals(main.getString(R.string.exit_again), ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // The recorded kill is cleared here so that it is not carried into a later check.
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void signedOutTheDoctorAndMyTabsAndTheWebMallAskForALogin() throws Exception {
        MainActivity main = Screens.open(MainActivity.class, null);
        // Each of these tabs starts the login screen instead of switching. The peeked intent is
        // then consumed, so the next tab's start is the one checked, and home stays shown
        // throughout.
        for (int tab : new int[]{R.id.rl_famous_doctor, R.id.rl_my, R.id.rl_shope}) {
            Screens.click(main, tab);
            assertEquals(LoginActivity.class.getName(), Screens.nextScreen(main));
            shadowOf(main).getNextStartedActivity();
            assertNotNull(Steps.shown(main, HomeFragment.class));
        }
    }

    @Test
    public void signedInElsewhereTheImKickLeadsToTheLogin() throws Exception {
        Backends.signIn("13800000001");
        // The IM login comes before the main screen opens, so the kick below ends a live session.
        TUIKit.login("patient1", "sig1", null);
        Screens.idle(100);
        MainActivity main = Screens.open(MainActivity.class, null);

        ImServerStandIn.get().kickOffline();
        Screens.idle(100);

        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
    }

    @Test
    public void aRecreatedMainScreenHidesItsRestoredTabs() throws Exception {
        // No user is signed in here. setup runs the full lifecycle, and recreate rebuilds the
        // activity from its saved state, so the tab fragments are restored. The tab switch that
        // follows must still leave only the knowledge tab shown.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        Screens.idle(100);
        MainActivity main = controller.get();
        Screens.click(main, R.id.rl_knowledge);
        assertNotNull(Steps.shown(main, HealthCollegeFragment.class));
        assertNull(Steps.shown(main, HomeFragment.class));
    }
}

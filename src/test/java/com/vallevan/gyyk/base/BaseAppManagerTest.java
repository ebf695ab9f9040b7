/*
 * A Robolectric test of the BaseAppManager singleton. It opens two screens, then checks that
 * currentActivity is the last one opened. It checks that finishActivity by class finishes that
 * screen and leaves the earlier one on top. Last, it checks that finishAllActivity finishes the
 * rest and empties the stack.
 */
package com.vallevan.gyyk.base;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.my.setup.AboutUsActivity;
import com.vallevan.gyyk.ui.other.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stack of open screens that sign-out, token expiry and WeChat callbacks rely on. */
@RunWith(RobolectricTestRunner.class)
public class BaseAppManagerTest {

    @Test
    public void screensLeaveTheStackAsTheyFinish() {
        BaseAppManager manager = BaseAppManager.getAppManager();
        Activity guide = Screens.open(GuideActivity.class, null);
        Activity about = Screens.open(AboutUsActivity.class, null);
        assertSame(about, manager.currentActivity());

        // Finishing by class must also take the screen off the stack, or currentActivity would
        // still return it.
        manager.finishActivity(AboutUsActivity.class);
        assertTrue(about.isFinishing());
        assertSame(guide, manager.currentActivity());

        manager.finishAllActivity();
        assertTrue(guide.isFinishing());
        assertTrue(manager.getActivityStack().empty());
    }
}

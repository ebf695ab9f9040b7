/*
 * Checks the chronic monitoring list and the article each item opens. openItem opens the list,
 * waits for its rows, taps one and follows into the article screen, then waits until that
 * article's title is loaded. A signed-in user sees a view count and can share the article through
 * a popup. When the test does not sign in, sharing starts the login screen instead.
 */
package com.vallevan.gyyk.ui.home.chronic.monitor;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.home.chronic.monitor.monitorinfo.MonitorInfoActivity;
import com.vallevan.gyyk.ui.other.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The monitoring items, each opening its article to read and share. */
@RunWith(RobolectricTestRunner.class)
public class MonitorActivityTest {

    /**
     * Both tests reach an article through this path. `row` picks the item and `title` is the
     * article title expected for that row, e.g. row 1 gives "血糖监测".
     */
    private static MonitorInfoActivity openItem(int row, String title) throws Exception {
        MonitorActivity screen = ChronicTests.open(MonitorActivity.class, "title", "慢病监测");
        assertEquals("慢病监测", ChronicTests.title(screen));
        DoctorTests.waitForRows(screen.rvRecyclerView, 3);
        DoctorTests.tapRow(screen.rvRecyclerView, row);
        // Screens.follow returns the activity that the list started from the tapped row.
        MonitorInfoActivity info = Screens.follow(screen);
        ChronicTests.waitForText(info.getWindow().getDecorView(), R.id.tv_monitor_info_title, title);
        return info;
    }

    @Test
    public void itemOpensItsArticleToShare() throws Exception {
        Backends.signIn("13800000001");
        MonitorInfoActivity info = openItem(1, "血糖监测");
        assertEquals("52人看过", ChronicTests.text(info.getWindow().getDecorView(), R.id.tv_monitor_info_click));
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_monitor_info_share).getVisibility());
        Screens.click(info, R.id.iv_monitor_info_share);
        // When signed in, the share tap is expected to show a popup rather than start another
        // screen.
        ChronicTests.popup();
    }

    @Test
    public void sharingAsksToSignInFirst() throws Exception {
        // The test never signs in, so sharing has to ask for a login first.
        HomeMore.start();
        MonitorInfoActivity info = openItem(0, "血压监测");
        Screens.click(info, R.id.iv_monitor_info_share);
        // The login screen's name is read from the article screen's next started intent.
        assertEquals(LoginActivity.class.getName(), Screens.nextScreen(info));
    }
}

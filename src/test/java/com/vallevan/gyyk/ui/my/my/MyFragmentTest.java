/*
 * Exercises the "my" tab inside the main screen: its profile header, the entries that start other
 * screens, and the share popup. setUp signs in, blanks the saved name, opens the main screen and
 * switches to the tab. view looks ids up inside the shown fragment's view, and opened clicks one
 * and returns the class of the screen it started. Both tests first wait for data loaded from the
 * backend: the profile name in one, the saved download link in the other.
 */
package com.vallevan.gyyk.ui.my.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.Steps;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.my.familyarchives.MyFamilyMemberActivity;
import com.vallevan.gyyk.ui.my.kefu.KeFuActivity;
import com.vallevan.gyyk.ui.my.myfiles.MyFilesActivity;
import com.vallevan.gyyk.ui.my.myinformation.MyInformationActivity;
import com.vallevan.gyyk.ui.my.setup.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "my" tab: the profile header, its entries, sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Backends.signIn("13800000001");
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), "NAME_KEY", "");
        main = Screens.open(MainActivity.class, null);
        Screens.click(main, R.id.rl_my);
    }

    /**
     * Looks the id up in the fragment's own view, found again through Steps.shown on each call,
     * rather than in the activity.
     */
    private View view(int id) {
        return Steps.shown(main, MyFragment.class).getView().findViewById(id);
    }

    /**
     * Reads the next started screen, so earlier ones must have been cleared first; a click that
     * starts nothing gives null here and fails with a NullPointerException.
     */
    private String opened(int id) {
        view(id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    /** The header from User/getUser, and the entries open their screens. */
    @Test
    public void showsMyProfileAndOpensTheEntries() throws Exception {
        TextView name = (TextView) view(R.id.tv_my_name);
        // Polls until the profile request has filled the header name; the age check below only
        // runs after that.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "张三".equals(name.getText().toString());
        });
        assertEquals("35岁", ((TextView) view(R.id.tv_my_age)).getText().toString());

        // Drops screens started while the tab loaded, so each opened call sees only the screen its
        // own click started.
        shadowOf(main).clearNextStartedActivities();
        assertEquals(MyInformationActivity.class.getName(), opened(R.id.myinfo_layout));
        assertEquals(MyFamilyMemberActivity.class.getName(), opened(R.id.layout_my_family_file));
        assertEquals(SettingActivity.class.getName(), opened(R.id.iv_my_set_up));
        assertEquals(KeFuActivity.class.getName(), opened(R.id.layout_my_kefu));
        // Checked by hand rather than through opened, because the extra matters too: from this tab
        // the archive opens with an empty id.
        view(R.id.tv_my_my_files).performClick();
        Intent files = shadowOf(main).getNextStartedActivity();
        assertEquals(MyFilesActivity.class.getName(), files.getComponent().getClassName());
        assertEquals("", files.getStringExtra("id"));
    }

    /** The app's link (kept from Home/getHome) shared to WeChat, which is not on the phone. */
    @Test
    public void sharesTheAppButWeChatIsNotThere() throws Exception {
        // Waits until the download link from the home data is saved, since the share uses that
        // link.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "http://h5.example/download.html".equals(GetData.getSaveStrKey("APP_DOWNLOAD_URL_KEY"));
        });
        view(R.id.layout_share_friends).performClick();
        // DoctorTests.latestPopup gives the popup the share entry has just shown.
        PopupWindow share = DoctorTests.latestPopup();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.ll_share_moments).performClick();
        // With no WeChat app on the test device, sharing to moments ends in this "not installed"
        // toast and the popup closes.
        assertEquals("您手机尚未安装微信，请安装后再登录", ShadowToast.getTextOfLatestToast());
        assertTrue(!share.isShowing());
    }
}

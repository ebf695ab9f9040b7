/*
 * Covers the settings screen for a signed-in user. The first test writes a 4096-byte file into the
 * app's cache directory so the size label has something to show. It clears that file through the
 * confirm dialog, then checks the privacy link and the about screen's version. The other two
 * answer the log-out dialog yes or no. They check whether the login screen starts and whether the
 * saved token and name are emptied.
 */
package com.vallevan.gyyk.ui.my.setup;

import static com.vallevan.gyyk.ui.my.MyScreens.answerDialog;
import static com.vallevan.gyyk.ui.my.MyScreens.text;
import static com.vallevan.gyyk.ui.my.MyScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.newFunction.WebviewActivity;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.other.login.LoginActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings: clear the cache, the privacy page, about, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void clearsTheCacheAndOpensPrivacyAndAbout() throws Exception {
        Backends.signIn("13800000001");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "glide-cache.bin");
        // 4096 zero bytes make the label read 4KB, since 4096 / 1024 = 4.
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity screen = Screens.open(SettingActivity.class, null);
        assertEquals("4KB", text(screen, R.id.tv_set_up_cache_num));
        Screens.click(screen, R.id.ll_set_up_clear_cache);
        answerDialog(true);
        toast("清理成功");
        // Clearing deletes the file from the cache directory itself, not just the size shown.
        assertFalse(cached.exists());
        assertEquals("0KB", text(screen, R.id.tv_set_up_cache_num));

        Screens.click(screen, R.id.tv_set_up_private_info);
        Intent privacy = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy page opens in the web view screen, with its address in the WEB_URL extra.
        assertEquals("https://privacy.example/static/html/zc.html", privacy.getStringExtra("WEB_URL"));

        Screens.click(screen, R.id.tv_set_up_about);
        // Screens.follow returns the about screen the click started, so its version label can be
        // read.
        AboutUsActivity about = Screens.follow(screen);
        assertEquals("V1.0.0", text(about, R.id.tv_about_current_version));
    }

    @Test
    public void logsOut() throws Exception {
        Backends.signIn("13800000001");
        SettingActivity screen = Screens.open(SettingActivity.class, null);
        Screens.click(screen, R.id.tv_set_up_logout);
        answerDialog(true);
        assertEquals(LoginActivity.class.getName(), Screens.nextScreen(screen));
        // Logging out empties both the saved token and the saved name.
        assertEquals("", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        assertEquals("", GetData.getSaveStrKey("NAME_KEY"));
    }

    @Test
    public void cancellingTheLogOutKeepsTheUserSignedIn() throws Exception {
        Backends.signIn("13800000001");
        SettingActivity screen = Screens.open(SettingActivity.class, null);
        Screens.click(screen, R.id.tv_set_up_logout);
        answerDialog(false);
        // No screen is started when the dialog is answered no.
        assertEquals(null, Screens.nextScreen(screen));
        assertNotEquals("", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
    }
}

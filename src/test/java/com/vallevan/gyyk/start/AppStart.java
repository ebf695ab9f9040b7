package com.vallevan.gyyk.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, run by the README's start command (not part of the test run): the backend
 * stand-in with the sample data, then the launcher activity of the manifest under Robolectric,
 * followed through the app's own steps as a new user takes them: splash, guide, login, password
 * login as the sample user, each tab of the main screen, then the launcher again (the saved token
 * now leads to the main screen). Each screen reached is printed and saved as a PNG under
 * app/target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Numbers the files in the order the screens are reached; %02d keeps them sorted by name, e.g.
     * "03-LoginActivity.png".
     */
    private int shots;

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + Backends.start().baseUrl());

        // The launcher activity, as the manifest names it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one launcher activity is expected in the manifest.
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        reached(screen);

        // The splash screen fetches its base address, then moves on after its countdown.
        screen = followWhenStarted(screen);
        reached(screen);

        // First run: the guide; its button shows on the last page and leads to the login screen.
        ViewPager pager = screen.findViewById(R.id.vp_guide);
        // Starts at page 1 because page 0 was already saved when the guide was reached.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            Screens.idle(100);
            reached(screen);
        }
        Screens.click(screen, R.id.tv_register);
        screen = Screens.follow(screen);
        reached(screen);

        // The login screen's switch to password login; the sample user signs in there: phone,
        // password, the agreement ticked through its dialog, then the login button.
        Screens.click(screen, R.id.tv_login_pwd_login);
        screen = Screens.follow(screen);
        reached(screen);
        ((TextView) screen.findViewById(R.id.et_password_login_phone)).setText("13800000001");
        ((TextView) screen.findViewById(R.id.et_password_login_password)).setText("abc12345");
        Screens.click(screen, R.id.cb_agreement);
        // Ticking the agreement opens a dialog; the tick only takes effect once it is confirmed
        // there.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree_agreement_sure).performClick();
        Screens.idle(100);
        reached(screen);
        Screens.click(screen, R.id.tv_password_login_login);
        // Signing in waits for the backend reply before the next screen is started.
        screen = followWhenStarted(screen);
        reached(screen);

        // Each bottom tab of the main screen; the mall tab opens the web mall (WeChat isn't here).
        Activity main = screen;
        int[] tabs = {R.id.rl_home, R.id.rl_knowledge, R.id.rl_shope, R.id.rl_famous_doctor, R.id.rl_my};
        for (int tab : tabs) {
            Screens.click(main, tab);
            // Tabs load their contents from the backend, so each gets a longer idle before it is
            // saved.
            Screens.idle(1000);
            // Drops the "rl_" prefix of the id name, e.g. rl_home gives "home".
            String name = main.getResources().getResourceEntryName(tab).substring(3);
            // The mall tab starts another screen, which is opened so that its page is saved; the
            // other tabs stay on the main screen.
            reached(Screens.nextScreen(main) != null ? Screens.follow(main) : main, name);
        }

        // The launcher again: the saved token now routes the splash screen to the main screen.
        screen = Robolectric.buildActivity(launcher, launch).setup().get();
        reached(screen);
        screen = followWhenStarted(screen);
        reached(screen);
    }

    /** Waits until the screen starts another one (a reply or a countdown), and opens that. */
    private static Activity followWhenStarted(Activity from) throws Exception {
        Backends.waitFor(() -> {
            // Each pass advances the clock, so the splash countdown can fall due.
            Screens.idle(200);
            return Screens.nextScreen(from) != null;
        });
        return Screens.follow(from);
    }

    private void reached(Activity screen) throws Exception {
        reached(screen, null);
    }

    /** Prints and saves the screen, its file named by the screen and the tab (if any). */
    private void reached(Activity screen, String tab) throws Exception {
        String name = screen.getClass().getSimpleName() + (tab == null ? "" : "-" + tab);
        View root = screen.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the screen must be laid out; the
        // NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot.dir property decides the folder; otherwise "target" relative to the
        // working directory.
        File dir = new File(System.getProperty("screenshot.dir", "target"), "screens");
        // mkdirs returns false when the folder already exists, hence the isDirectory check first.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File png = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("reached " + name + " (" + png + ")");
    }
}

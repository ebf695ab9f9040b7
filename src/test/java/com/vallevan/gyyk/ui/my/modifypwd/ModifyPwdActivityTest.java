/*
 * Drives the password-change screen reached from the main screen's "my" tab against the test
 * backend. passwordManagement signs in and switches to the tab. It waits until the tab shows the
 * expected user name, drops screens started so far, then taps password management. The tests
 * either follow the screen that tap started and fill it, or check which screen was started. fill
 * types the old, new and confirming passwords and taps submit, so the result shows up as the
 * screen's own toasts and whether it finishes.
 */
package com.vallevan.gyyk.ui.my.modifypwd;

import static com.vallevan.gyyk.ui.my.MyScreens.toast;
import static com.vallevan.gyyk.ui.my.MyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.Steps;
import com.vallevan.gyyk.ui.my.my.MyFragment;
import com.vallevan.gyyk.ui.other.forgetpassword.ForgetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Modify the password, reached from the "my" tab's password management. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

    /** Taps password management once the "my" tab has loaded this user's data. */
    private static MainActivity passwordManagement(String phone, String name) throws Exception {
        Backends.signIn(phone);
        MainActivity main = Screens.open(MainActivity.class, null);
        Screens.click(main, R.id.rl_my);
        View tab = Steps.shown(main, MyFragment.class).getView();
        // Polls until the tab's name field shows the expected user, so the tap below acts on this
        // user's loaded data; the second test relies on that to get the forgotten-password screen
        // for a user without a password.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return name.equals(((TextView) tab.findViewById(R.id.tv_my_name)).getText().toString());
        });
        Backends.settle();
        // Drops screens started while the tab loaded, so the next started screen is the one opened
        // by the tap below.
        shadowOf(main).clearNextStartedActivities();
        tab.findViewById(R.id.tv_my_password_management).performClick();
        return main;
    }

    private static ModifyPwdActivity fill(ModifyPwdActivity screen, String old, String pwd, String confirm) {
        type(screen, R.id.et_pwd_original_password, old);
        type(screen, R.id.et_pwd_new_password, pwd);
        type(screen, R.id.et_pwd_confirm_password, confirm);
        Screens.click(screen, R.id.tv_pwd_submit);
        return screen;
    }

    @Test
    public void modifiesThePassword() throws Exception {
        // Unlike the user in the second test, this user reaches the change screen, which
        // Screens.follow picks up from the tap.
        ModifyPwdActivity screen = Screens.follow(passwordManagement("13800000005", "孙七"));
        fill(screen, "abc12345", "new12345", "new12345");
        toast("修改成功");
        assertTrue(screen.isFinishing());
        // Reads the user record from the backend store itself, so the new password is shown to
        // have reached the backend.
        assertEquals("new12345", Backends.start().store().find("users", "phone", "13800000005").getString("password"));
    }

    @Test
    public void withoutAPasswordTheForgottenPasswordScreenOpens() throws Exception {
        MainActivity main = passwordManagement("13800000002", "李四");
        assertEquals(ForgetPasswordActivity.class.getName(), Screens.nextScreen(main));
    }

    @Test
    public void differentConfirmationIsRefused() throws Exception {
        JSONObject user = Backends.signIn("13800000001");
        String password = user.getString("password");
        // Opened directly, without going through the tab; the mismatch is refused on the screen
        // with a toast.
        ModifyPwdActivity screen = fill(Screens.open(ModifyPwdActivity.class, null), "abc12345", "new12345", "new12346");
        toast("两次输入的密码不一致");
        assertFalse(screen.isFinishing());
        // The object signIn returns reflects backend changes (ChangePassWordActivityTest reads a
        // new password from it), so an equal value means nothing was saved.
        assertEquals(password, user.getString("password"));
    }
}

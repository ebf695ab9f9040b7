/*
 * fill opens a fresh password-change screen, types the old password, the new one and its repeat,
 * and taps the change button. A matching repeat saves the new password to the user record and
 * closes the screen. A repeat that differs is refused with a toast, leaving the screen open and
 * the stored password as it was.
 */
package com.vallevan.gyyk.ui.my.password;

import static com.vallevan.gyyk.ui.my.MyScreens.toast;
import static com.vallevan.gyyk.ui.my.MyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change the password, old and new. */
@RunWith(RobolectricTestRunner.class)
public class ChangePassWordActivityTest {

    /**
     * Opens a new screen on each call and returns it after the tap, so the caller can check the
     * toast and whether it finishes.
     */
    private ChangePassWordActivity fill(String old, String pwd, String again) {
        ChangePassWordActivity screen = Screens.open(ChangePassWordActivity.class, null);
        type(screen, R.id.et_old_pwd, old);
        type(screen, R.id.et_new_pwd, pwd);
        type(screen, R.id.et_new_pwd_again, again);
        Screens.click(screen, R.id.tv_change_pwd);
        return screen;
    }

    @Test
    public void changesThePassword() throws Exception {
        JSONObject user = Backends.signIn("13800000004");
        ChangePassWordActivity screen = fill("abc12345", "xyz98765", "xyz98765");
        toast("修改成功");
        assertTrue(screen.isFinishing());
        // The object signIn returned reflects the change the backend made.
        assertEquals("xyz98765", user.getString("password"));
    }

    @Test
    public void differentRepeatIsRefused() throws Exception {
        JSONObject user = Backends.signIn("13800000001");
        String password = user.getString("password");
        ChangePassWordActivity screen = fill("abc12345", "xyz98765", "xyz98766");
        toast("两次新密码输入不一致");
        assertFalse(screen.isFinishing());
        // An unchanged value in the signed-in record means the refused change was not saved.
        assertEquals(password, user.getString("password"));
    }
}

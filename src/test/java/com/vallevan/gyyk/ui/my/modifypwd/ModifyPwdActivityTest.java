package com.vallevan.gyyk.ui.my.modifypwd;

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

/** A25: modify the password (a screen nothing starts). */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

    private ModifyPwdActivity fill(String old, String pwd, String confirm) {
        ModifyPwdActivity screen = Screens.open(ModifyPwdActivity.class, null);
        type(screen, R.id.et_pwd_original_password, old);
        type(screen, R.id.et_pwd_new_password, pwd);
        type(screen, R.id.et_pwd_confirm_password, confirm);
        Screens.click(screen, R.id.tv_pwd_submit);
        return screen;
    }

    @Test
    public void modifiesThePassword() throws Exception {
        JSONObject user = Backends.signIn("13800000005");
        ModifyPwdActivity screen = fill("abc12345", "new12345", "new12345");
        toast("修改成功");
        assertTrue(screen.isFinishing());
        assertEquals("new12345", user.getString("password"));
    }

    @Test
    public void differentConfirmationIsRefused() throws Exception {
        JSONObject user = Backends.signIn("13800000001");
        String password = user.getString("password");
        ModifyPwdActivity screen = fill("abc12345", "new12345", "new12346");
        toast("两次输入的密码不一致");
        assertFalse(screen.isFinishing());
        assertEquals(password, user.getString("password"));
    }
}

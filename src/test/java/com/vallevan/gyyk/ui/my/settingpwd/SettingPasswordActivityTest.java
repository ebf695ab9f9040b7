/*
 * Follows a user without a password from the account screen to set a first one with an SMS code,
 * then back. The account row reads 去设置 (set up) before and 修改密码 (change password) after. That
 * change comes once returnResult has handed the password screen's result to the account screen.
 * The second test shows that a malformed phone number is refused with a toast and no code is
 * recorded for it.
 */
package com.vallevan.gyyk.ui.my.settingpwd;

import static com.vallevan.gyyk.ui.my.MyScreens.returnResult;
import static com.vallevan.gyyk.ui.my.MyScreens.text;
import static com.vallevan.gyyk.ui.my.MyScreens.toast;
import static com.vallevan.gyyk.ui.my.MyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.my.account.AccountManagementActivity;
import com.vallevan.gyyk.ui.other.SignInSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Set a first password with an SMS code, from the account screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingPasswordActivityTest {

    @Test
    public void setsTheFirstPasswordWithTheSmsCode() throws Exception {
        JSONObject user = Backends.signIn("13800000002");
        AccountManagementActivity account = SignInSteps.open(AccountManagementActivity.class, null);
        // Polls until the account screen has loaded the user and shows the set-up label.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "去设置".equals(text(account, R.id.tv_setting_or_modify_pwd));
        });
        Screens.click(account, R.id.layout_login_pwd);
        SettingPasswordActivity screen = Screens.follow(account);
        // The phone field comes filled with the signed-in number.
        assertEquals("13800000002", text(screen, R.id.et_set_pwd_input_phone));
        Screens.click(screen, R.id.timebutton_get_code);
        toast("发送成功");
        type(screen, R.id.et_input_pwd, "mima2024");
        // The code is read from those the store recorded for this phone, so the send request above
        // must have reached the store first.
        type(screen, R.id.et_yanzhengma, Backends.start().store().lastCode("13800000002"));
        Screens.click(screen, R.id.tv_submit_pwd);
        toast("密码设置成功");
        assertEquals("mima2024", user.getString("password"));
        // Delivers the password screen's result to the account screen, after which its label is
        // polled for the change.
        returnResult(screen, account);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "修改密码".equals(text(account, R.id.tv_setting_or_modify_pwd));
        });
        // Pairs with SignInSteps.open above.
        SignInSteps.closeAll();
    }

    @Test
    public void wrongPhoneGetsNoCode() throws Exception {
        Backends.signIn("13800000001");
        SettingPasswordActivity screen = Screens.open(SettingPasswordActivity.class, null);
        // This number has ten digits, where the other phones in these tests have eleven.
        type(screen, R.id.et_set_pwd_input_phone, "2380000000");
        Screens.click(screen, R.id.timebutton_get_code);
        toast("手机号格式不正确");
        // The store has no code recorded for the rejected number.
        assertTrue(Backends.start().store().sentCodes("2380000000").isEmpty());
    }
}

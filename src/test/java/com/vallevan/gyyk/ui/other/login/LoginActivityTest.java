/*
 * Drives LoginActivity through SignInSteps against the test backend, and checks what reaches the
 * backend's store and the saved preferences. A new phone signs in by SMS code and is registered,
 * its user id is saved, and its IM id and push id are stored. Bad input is refused with a toast
 * each time, in this order: no consent, a malformed phone, a wrong code. Consent changes only
 * through the agreement dialog. A WeChat account without a phone is led through phone binding and
 * an SMS code to MainActivity.
 */
package com.vallevan.gyyk.ui.other.login;

import static com.vallevan.gyyk.ui.my.MyScreens.toast;
import static com.vallevan.gyyk.ui.other.SignInSteps.answerAgreement;
import static com.vallevan.gyyk.ui.other.SignInSteps.nextScreen;
import static com.vallevan.gyyk.ui.other.SignInSteps.sentCodes;
import static com.vallevan.gyyk.ui.other.SignInSteps.smsCode;
import static com.vallevan.gyyk.ui.other.SignInSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.ImServerStandIn;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.other.SignInSteps;
import com.vallevan.gyyk.ui.other.wechatlogin.BindingPhoneActivity;
import com.vallevan.gyyk.ui.other.wechatlogin.InputSMSCodeActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** Phone + SMS code, WeChat (new account) and consent on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Store store;

    @Before
    public void setUp() throws Exception {
        // The store the assertions read the backend's users and codes from.
        store = Backends.start().store();
        HomeMore.start();
    }

    @After
    public void tearDown() {
        SignInSteps.closeAll();
    }

    private static String saved(String key) {
        // Values the sign-in saved on the device, read back by key.
        return GetData.getSaveStrKey(key);
    }

    /** A phone not in the sample data: the code login registers it (no nickname or icon yet). */
    @Test
    public void smsCodeSignsANewPhoneIn() throws Exception {
        String phone = "13912345678";
        LoginActivity login = SignInSteps.open(LoginActivity.class, null);
        // The agreement is accepted before a code is requested.
        answerAgreement(login, true);
        type(login, R.id.et_login_phone, phone);
        // Codes already sent to this phone, so the wait ends only on a new one.
        int before = sentCodes(phone);
        Screens.click(login, R.id.tb_login_get_code);
        type(login, R.id.et_login_code, smsCode(phone, before));
        Screens.click(login, R.id.tv_login_login);

        assertEquals(MainActivity.class.getName(), nextScreen(login));
        // The saved token identifies the new user in the backend, and that user now has this
        // phone.
        JSONObject user = store.user(saved(MyConstants.TOKEN_KEY));
        assertEquals(phone, user.getString("phone"));
        // The main user id saved on the device is the backend's id for that user.
        assertEquals(user.getString("id"), saved(MyConstants.USER_ID_MAIN));
        // The IM id and the push id may arrive after the move to MainActivity, so both are polled.
        Backends.waitFor(() -> {
            Screens.idle(100);
            // The IM id is the phone itself, and the backend holds the push registration id this
            // device reports.
            return phone.equals(saved("imId"))
                    && JPushInterface.getRegistrationID(login).equals(user.getString("jpushId"));
        });
        // The IM side logged in under the same phone.
        assertEquals(phone, ImServerStandIn.get().getLoginUser());
    }

    @Test
    public void codeLoginRefusesBadInput() throws Exception {
        LoginActivity login = SignInSteps.open(LoginActivity.class, null);
        type(login, R.id.et_login_phone, "13800000001");
        // Without consent, asking for a code only brings up the agreement prompt.
        Screens.click(login, R.id.tb_login_get_code);
        toast("请阅读并勾选下方协议");

        answerAgreement(login, true);
        // A ten-digit number is refused as a malformed phone.
        type(login, R.id.et_login_phone, "2380000000");
        Screens.click(login, R.id.tb_login_get_code);
        toast("手机号格式不正确");

        type(login, R.id.et_login_phone, "13800000001");
        // A code that was never sent is refused.
        type(login, R.id.et_login_code, "0000000");
        Screens.click(login, R.id.tv_login_login);
        toast("验证码错误");
        assertNull(Screens.nextScreen(login));
        // Nothing was saved, so the token still reads as empty.
        assertEquals("", saved(MyConstants.TOKEN_KEY));
    }

    @Test
    public void consentIsGivenOnlyThroughTheDialog() throws Exception {
        LoginActivity login = SignInSteps.open(LoginActivity.class, null);
        CheckBox box = login.findViewById(R.id.cb_agreement);
        // Cancelling the dialog leaves the box unchecked even though it was tapped.
        answerAgreement(login, false);
        assertFalse(box.isChecked());
        // Only the dialog's sure answer checks the box.
        answerAgreement(login, true);
        assertTrue(box.isChecked());
    }

    @Test
    public void newWeChatAccountBindsAPhoneBySms() throws Exception {
        LoginActivity login = SignInSteps.open(LoginActivity.class, null);
        answerAgreement(login, true);
        // The WeChat button sends the auth request, which weChatAuthorizes then answers.
        Screens.click(login, R.id.iv_wechat_login);
        // This code's account has no phone in the backend, so login leads on to the binding
        // screen.
        SignInSteps.weChatAuthorizes("wx-code-xiaoyu");
        assertEquals(BindingPhoneActivity.class.getName(), nextScreen(login));

        BindingPhoneActivity binding = SignInSteps.follow(login);
        // A ten-digit number leaves the code button disabled.
        type(binding, R.id.et_input_phone_number, "1390000000");
        assertFalse(binding.findViewById(R.id.tv_get_sms_code_button).isEnabled());
        type(binding, R.id.et_input_phone_number, "13900000006");
        int before = sentCodes("13900000006");
        Screens.click(binding, R.id.tv_get_sms_code_button);
        // Requesting the code moves on to the code entry screen.
        assertEquals(InputSMSCodeActivity.class.getName(), nextScreen(binding));

        InputSMSCodeActivity input = SignInSteps.follow(binding);
        // Typing the code into the verify view is enough to submit it; no button is pressed.
        type(input, R.id.view_verify_code, smsCode("13900000006", before));
        assertEquals(MainActivity.class.getName(), nextScreen(input));

        JSONObject user = store.user(saved(MyConstants.TOKEN_KEY));
        assertEquals("13900000006", user.getString("phone"));
        // The new account keeps the WeChat openid alongside the bound phone.
        assertEquals("o-xiaoyu", user.getString("openid"));
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "13900000006".equals(saved("imId"));
        });
        assertEquals("13900000006", ImServerStandIn.get().getLoginUser());
    }
}

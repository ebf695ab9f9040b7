/*
 * Reaches PasswordLoginActivity through LoginActivity's switch. It signs in with phone and
 * password, or with WeChat for an account that already has a phone. A sign-in counts as done when
 * MainActivity starts, the saved token resolves in the backend to user 1, and the IM id is saved
 * under the phone. A short password and a wrong one are each refused with a toast, with no new
 * screen and no saved token.
 */
package com.vallevan.gyyk.ui.other.passwordlogin;

import static com.vallevan.gyyk.ui.my.MyScreens.toast;
import static com.vallevan.gyyk.ui.other.SignInSteps.answerAgreement;
import static com.vallevan.gyyk.ui.other.SignInSteps.nextScreen;
import static com.vallevan.gyyk.ui.other.SignInSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.imsdk.v2.ImServerStandIn;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.other.SignInSteps;
import com.vallevan.gyyk.ui.other.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** Phone + password and WeChat (account already bound) on the password login screen. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginActivityTest {

    /**
     * The backend's data, which maps the saved token back to a user.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = Backends.start().store();
        HomeMore.start();
    }

    @After
    public void tearDown() {
        // Destroys the login and password screens each test opened.
        SignInSteps.closeAll();
    }

    /** The password login screen, reached from the login screen's switch. */
    private PasswordLoginActivity openFromLogin() throws Exception {
        LoginActivity login = SignInSteps.open(LoginActivity.class, null);
        Screens.click(login, R.id.tv_login_pwd_login);
        // follow() opens the screen the switch started, with the same intent.
        return SignInSteps.follow(login);
    }

    @Test
    public void passwordSignsTheSampleUserIn() throws Exception {
        PasswordLoginActivity screen = openFromLogin();
        type(screen, R.id.et_password_login_phone, "13800000001");
        // The sample user's password for this phone in the backend.
        type(screen, R.id.et_password_login_password, "abc12345");
        answerAgreement(screen, true);
        Screens.click(screen, R.id.tv_password_login_login);

        assertEquals(MainActivity.class.getName(), nextScreen(screen));
        // The token saved on the device resolves in the backend to user 1, the owner of this
        // phone.
        assertEquals("1", store.user(GetData.getSaveStrKey(MyConstants.TOKEN_KEY)).getString("id"));
        // The main user id saved on the device matches that user.
        assertEquals("1", GetData.getSaveStrKey(MyConstants.USER_ID_MAIN));
        // the IM id, from which the next start logs the IM in again
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "13800000001".equals(GetData.getSaveStrKey("imId"));
        });
    }

    @Test
    public void passwordLoginRefusesShortAndWrongPasswords() throws Exception {
        PasswordLoginActivity screen = openFromLogin();
        answerAgreement(screen, true);
        type(screen, R.id.et_password_login_phone, "13800000001");
        // Six characters, refused by the length rule the toast states.
        type(screen, R.id.et_password_login_password, "abc123");
        Screens.click(screen, R.id.tv_password_login_login);
        toast("请输入至少8位数字和字母组合的密码");

        // Eight characters meets the length rule but is not this user's password.
        type(screen, R.id.et_password_login_password, "abc12346");
        Screens.click(screen, R.id.tv_password_login_login);
        toast("账号或密码错误");
        assertNull(Screens.nextScreen(screen));
        // A refused login leaves the token unsaved, so it reads as empty.
        assertEquals("", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
    }

    @Test
    public void boundWeChatAccountSignsInAtOnce() throws Exception {
        PasswordLoginActivity screen = openFromLogin();
        answerAgreement(screen, true);
        // The WeChat icon on this screen has its own id.
        Screens.click(screen, R.id.iv_wechat_login2);
        // This code's account is already bound to the sample user, so no binding screen comes in
        // between.
        SignInSteps.weChatAuthorizes("wx-code-zhangsan");

        assertEquals(MainActivity.class.getName(), nextScreen(screen));
        assertEquals("1", store.user(GetData.getSaveStrKey(MyConstants.TOKEN_KEY)).getString("id"));
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "13800000001".equals(GetData.getSaveStrKey("imId"));
        });
        // The IM logs in as the bound phone.
        assertEquals("13800000001", ImServerStandIn.get().getLoginUser());
    }
}

/*
 * Walks from LoginActivity through PasswordLoginActivity to ForgetPasswordActivity with
 * SignInSteps, so each screen is kept and destroyed after every test. One test requests an SMS
 * code, reads the code the backend sent and sets a new password twice. It expects MainActivity
 * next, the new password stored, and the saved token belonging to that phone. The other test
 * enters two different passwords and expects a toast and no new screen.
 */
package com.vallevan.gyyk.ui.other.forgetpassword;

import static com.vallevan.gyyk.ui.my.MyScreens.toast;
import static com.vallevan.gyyk.ui.other.SignInSteps.nextScreen;
import static com.vallevan.gyyk.ui.other.SignInSteps.sentCodes;
import static com.vallevan.gyyk.ui.other.SignInSteps.smsCode;
import static com.vallevan.gyyk.ui.other.SignInSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.other.SignInSteps;
import com.vallevan.gyyk.ui.other.login.LoginActivity;
import com.vallevan.gyyk.ui.other.passwordlogin.PasswordLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** A forgotten password is reset by SMS code, which also signs the user in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    /**
     * The account whose password each test resets.
     */
    private static final String PHONE = "13800000011";

    private Store store;

    @Before
    public void setUp() throws Exception {
        // The backend's store, read afterwards to check what the screen sent.
        store = Backends.start().store();
        HomeMore.start();
    }

    @After
    public void tearDown() {
        // Each test opens three screens, and destroying them here keeps them from outliving the
        // test.
        SignInSteps.closeAll();
    }

    /** The reset screen, reached from the password login screen's "forgot password". */
    private ForgetPasswordActivity openFromPasswordLogin() throws Exception {
        LoginActivity login = SignInSteps.open(LoginActivity.class, null);
        Screens.click(login, R.id.tv_login_pwd_login);
        // follow() builds the screen that the click started, so the test takes the user's path
        // instead of opening the screen directly.
        PasswordLoginActivity passwordLogin = SignInSteps.follow(login);
        Screens.click(passwordLogin, R.id.tv_password_login_forget_password);
        return SignInSteps.follow(passwordLogin);
    }

    @Test
    public void smsCodeResetsThePasswordAndSignsIn() throws Exception {
        ForgetPasswordActivity screen = openFromPasswordLogin();
        type(screen, R.id.et_forget_password_phone, PHONE);
        // Counting codes first lets smsCode wait for one sent after this click, not an earlier
        // one.
        int before = sentCodes(PHONE);
        Screens.click(screen, R.id.tb_forget_password_get_code);
        // smsCode blocks until the new code has arrived, and then the code is typed in.
        type(screen, R.id.et_forget_password_code, smsCode(PHONE, before));
        type(screen, R.id.et_forget_password_pwd, "lisi2024b");
        type(screen, R.id.et_forget_password_confirm_pwd, "lisi2024b");
        Screens.click(screen, R.id.tv_forget_password_sure);

        // nextScreen waits until the reset screen starts MainActivity.
        assertEquals(MainActivity.class.getName(), nextScreen(screen));
        // The last code for this phone was sent with type "1".
        assertEquals("1", store.sentCodes(PHONE).get(store.sentCodes(PHONE).size() - 1).getString("type"));
        assertEquals("lisi2024b", store.find("users", "phone", PHONE).getString("password"));
        // The token saved on the device belongs to this phone, so the reset also signed the user
        // in.
        assertEquals(PHONE, store.user(GetData.getSaveStrKey(MyConstants.TOKEN_KEY)).getString("phone"));
    }

    @Test
    public void differingPasswordsAreRefused() throws Exception {
        ForgetPasswordActivity screen = openFromPasswordLogin();
        type(screen, R.id.et_forget_password_phone, PHONE);
        // The code need not be a sent one: the passwords differ, and the test expects that to be
        // refused.
        type(screen, R.id.et_forget_password_code, "123456");
        type(screen, R.id.et_forget_password_pwd, "lisi2024c");
        type(screen, R.id.et_forget_password_confirm_pwd, "lisi2024d");
        Screens.click(screen, R.id.tv_forget_password_sure);
        toast("两次设置的密码不一致");
        // No screen was started, so the reset went no further.
        assertNull(Screens.nextScreen(screen));
    }
}

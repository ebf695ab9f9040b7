/*
 * Tests the password step that completes a phone registration. openWithCode first has the register
 * screen send an SMS code to the phone. It then opens NextStepActivity with the phone, that code,
 * and empty recommend and health_housekeeper extras, so the step starts with a code the backend
 * actually issued. One test sets a password mixing letters and digits and checks the new user in
 * the store; the other uses letters only and expects a toast and no next screen.
 */
package com.vallevan.gyyk.ui.other.register.nextstep;

import static com.vallevan.gyyk.ui.my.MyScreens.toast;
import static com.vallevan.gyyk.ui.other.SignInSteps.nextScreen;
import static com.vallevan.gyyk.ui.other.SignInSteps.sentCodes;
import static com.vallevan.gyyk.ui.other.SignInSteps.smsCode;
import static com.vallevan.gyyk.ui.other.SignInSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.other.SignInSteps;
import com.vallevan.gyyk.ui.other.register.RegisterActivity;
import com.vallevan.gyyk.ui.other.register.interested.InterestedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/**
 * Setting the password that finishes a registration. Nothing starts this screen; it is
 * opened with the extras its code reads, the phone's code sent by the register screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NextStepActivityTest {

    /**
     * Distinct from the register test's number, so the user created here is found by this phone
     * alone.
     */
    private static final String PHONE = "13900000010";

    private Store store;

    @Before
    public void setUp() throws Exception {
        store = Backends.start().store();
        HomeMore.start();
    }

    @After
    public void tearDown() {
        SignInSteps.closeAll();
    }

    private NextStepActivity openWithCode() throws Exception {
        RegisterActivity register = SignInSteps.open(RegisterActivity.class, null);
        type(register, R.id.et_register_phone, PHONE);
        // Counted before the click so smsCode returns the code this click sent and not an older
        // one.
        int before = sentCodes(PHONE);
        Screens.click(register, R.id.tb_register_get_code);
        Bundle extras = new Bundle();
        extras.putString("phone", PHONE);
        extras.putString("code", smsCode(PHONE, before));
        // Both extras are empty strings, the same as a registration with no referee or
        // housekeeper.
        extras.putString("recommend", "");
        extras.putString("health_housekeeper", "");
        return SignInSteps.open(NextStepActivity.class, extras);
    }

    @Test
    public void passwordFinishesTheRegistration() throws Exception {
        NextStepActivity screen = openWithCode();
        type(screen, R.id.et_forget_password_pwd, "zhao2020x");
        type(screen, R.id.et_forget_password_confirm_pwd, "zhao2020x");
        Screens.click(screen, R.id.tv_forget_password_sure);

        assertEquals(InterestedActivity.class.getName(), nextScreen(screen));
        // The saved token resolves to the user with this phone, and the store keeps the password
        // exactly as typed.
        assertEquals(PHONE, store.user(GetData.getSaveStrKey(MyConstants.TOKEN_KEY)).getString("phone"));
        assertEquals("zhao2020x", store.find("users", "phone", PHONE).getString("password"));
    }

    @Test
    public void passwordWithoutDigitsIsRefused() throws Exception {
        NextStepActivity screen = openWithCode();
        // A password of letters only, with a matching confirmation; the refusal toast follows and
        // no screen is started.
        type(screen, R.id.et_forget_password_pwd, "zhaoxiaoliu");
        type(screen, R.id.et_forget_password_confirm_pwd, "zhaoxiaoliu");
        Screens.click(screen, R.id.tv_forget_password_sure);
        toast("密码须同时包含数字和字母");
        assertNull(Screens.nextScreen(screen));
    }
}

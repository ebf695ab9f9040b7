/*
 * Drives the phone registration screen in Robolectric against the backend that Backends.start()
 * runs. Each test opens RegisterActivity through SignInSteps, types into its fields and clicks,
 * then checks which screen would start next and what the store holds. setUp takes the store and
 * starts HomeMore before any screen opens. tearDown closes every screen SignInSteps opened, so one
 * test's activities are not seen by the next.
 */
package com.vallevan.gyyk.ui.other.register;

import static com.vallevan.gyyk.ui.my.MyScreens.toast;
import static com.vallevan.gyyk.ui.other.SignInSteps.nextScreen;
import static com.vallevan.gyyk.ui.other.SignInSteps.sentCodes;
import static com.vallevan.gyyk.ui.other.SignInSteps.smsCode;
import static com.vallevan.gyyk.ui.other.SignInSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.other.SignInSteps;
import com.vallevan.gyyk.ui.other.UserAgreementActivity;
import com.vallevan.gyyk.ui.other.register.interested.InterestedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/**
 * Registering by phone and SMS code (nothing starts this screen; it is opened as readyGo
 * would), and the login screen's user agreement behind its promise text.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Used only by the first test, so the user it registers is found by this number; the refusal
     * test uses a different number so its absence check is not confused by this one.
     */
    private static final String PHONE = "13900000009";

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

    @Test
    public void smsCodeRegistersANewPhone() throws Exception {
        RegisterActivity screen = SignInSteps.open(RegisterActivity.class, null);
        type(screen, R.id.et_register_phone, PHONE);
        // The count of codes already sent to this phone is taken before the click, so smsCode can
        // pick the code this click produced and not one from an earlier run.
        int before = sentCodes(PHONE);
        Screens.click(screen, R.id.tb_register_get_code);
        type(screen, R.id.et_register_code, smsCode(PHONE, before));
        // The referee typed here is checked below as the new user's recommend field.
        type(screen, R.id.et_register_referee, "1");
        // Ticking the promise icon is required; without it the register click is refused, as
        // registeringNeedsTheAgreementTicked shows.
        Screens.click(screen, R.id.iv_register_promise);
        Screens.click(screen, R.id.tv_register_register);

        assertEquals(InterestedActivity.class.getName(), nextScreen(screen));
        // The token the app saved after registering resolves to the new user in the store, which
        // proves the registration reached the backend with the typed phone and referee.
        JSONObject user = store.user(GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        assertEquals(PHONE, user.getString("phone"));
        assertEquals("1", user.getString("recommend"));
    }

    @Test
    public void registeringNeedsTheAgreementTicked() throws Exception {
        RegisterActivity screen = SignInSteps.open(RegisterActivity.class, null);
        type(screen, R.id.et_register_phone, "13900000019");
        type(screen, R.id.et_register_code, "123456");
        // The agreement is never ticked, so the click stops at the toast: no next screen and no
        // user with this phone in the store.
        Screens.click(screen, R.id.tv_register_register);
        toast("请确认阅读用户协议");
        assertNull(Screens.nextScreen(screen));
        assertNull(store.find("users", "phone", "13900000019"));
    }

    @Test
    public void promiseTextShowsTheUserAgreement() throws Exception {
        RegisterActivity screen = SignInSteps.open(RegisterActivity.class, null);
        Screens.click(screen, R.id.tv_register_promise);
        UserAgreementActivity agreement = SignInSteps.follow(screen);
        WebView web = agreement.findViewById(R.id.wv_user_agreement_myWebView);
        // The web view gets its URL only after the agreement screen starts loading, so the loop
        // runs the looper in 100 ms steps until some URL has been loaded.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return shadowOf(web).getLastLoadedUrl() != null;
        });
        assertEquals(Backends.start().baseUrl() + "pages/user-agreement", shadowOf(web).getLastLoadedUrl());
    }
}

/*
 * Tests the physical-exam centre screen: its item tabs loaded into a ViewPager, and the booking
 * button. When signed in, booking opens the H5 shop directly; otherwise it starts LoginActivity
 * for a result. The signed-out tests walk the sign-in chain by hand. Each step is started for a
 * result, its code is read from the finishing activity, and receiveResult hands it back to the
 * caller, innermost first, until the exam centre gets 1100 and opens the shop. tearDown closes
 * whatever login screens a test left open.
 */
package com.vallevan.gyyk.ui.home.tjzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.Params;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.newFunction.widget.webview.Html5Activity;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.other.SignInSteps;
import com.vallevan.gyyk.ui.other.login.LoginActivity;
import com.vallevan.gyyk.ui.other.passwordlogin.PasswordLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The physical-exam centre: its item tabs, and booking (WeChat isn't here: login, then the H5 shop). */
@RunWith(RobolectricTestRunner.class)
public class MedicalCenterActivityTest {

    /**
     * The exact shop address, including its category and home flag, that every booking path must
     * pass to Html5Activity as WEB_URL.
     */
    private static final String SHOP = "http://shop.example/h5/#/products?category=36&isFromHome=1";

    @Before
    public void setUp() throws Exception {
        HomeMore.start();
    }

    @After
    public void tearDown() {
        SignInSteps.closeAll();
    }

    /**
     * The screen counts as ready once the pager has an adapter, that is, once the item tabs have
     * arrived. Tests then read the tab count from it.
     */
    private static MedicalCenterActivity open() throws Exception {
        MedicalCenterActivity screen = Screens.open(MedicalCenterActivity.class, null);
        ViewPager pages = screen.findViewById(R.id.vp_medical_viewpager);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return pages.getAdapter() != null;
        });
        return screen;
    }

    private static void assertShop(Intent shop) {
        assertEquals(Html5Activity.class.getName(), shop.getComponent().getClassName());
        assertEquals(SHOP, shop.getStringExtra("WEB_URL"));
        // With 0 as the default, a missing type extra fails this check instead of passing
        // silently.
        assertEquals(1, shop.getIntExtra("type", 0));
    }

    @Test
    public void showsTheItemsAndBooksInTheShop() throws Exception {
        Backends.signIn("13800000044");
        MedicalCenterActivity screen = open();
        ViewPager pages = screen.findViewById(R.id.vp_medical_viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        HomeMore.tap(screen.findViewById(R.id.mi_medical_magicIndicator), "中老年体检");
        // Tapping the second tab title by its text moves the pager to index 1, and that page's
        // WebView holds the item's HTML.
        assertEquals(1, pages.getCurrentItem());
        WebView page = pages.getChildAt(1).findViewById(R.id.wb_medical_center_item);
        assertTrue(HomeMore.html(page).contains("心脑血管风险筛查"));

        Screens.click(screen, R.id.tv_reserve_medical);
        assertShop(ConsultSession.started(screen));
    }

    @Test
    public void bookingSignsInFirst() throws Exception {
        // There is no signIn here, so booking has to detour through login.
        MedicalCenterActivity screen = open();
        Screens.click(screen, R.id.tv_reserve_medical);
        Intent toLogin = ConsultSession.started(screen);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // SOURCE_PAGE tells the login screen that it was opened from the exam centre.
        assertEquals(Params.MEDICAL_CENTER, toLogin.getStringExtra(Params.SOURCE_PAGE));

        // the login screen, then its password login, each started for a result
        LoginActivity login = SignInSteps.open(LoginActivity.class, toLogin.getExtras());
        Screens.click(login, R.id.tv_login_pwd_login);
        // peekNextStartedActivity leaves the intent queued so follow can still take it. The peeked
        // intent is kept to route the result back later.
        Intent toPassword = shadowOf(login).peekNextStartedActivity();
        PasswordLoginActivity password = SignInSteps.follow(login);
        SignInSteps.type(password, R.id.et_password_login_phone, "13800000044");
        SignInSteps.type(password, R.id.et_password_login_password, "abc12345");
        SignInSteps.answerAgreement(password, true);
        Screens.click(password, R.id.tv_password_login_login);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return password.isFinishing();
        });
        // 1100 is the code a successful sign-in finishes with, and the same code is passed up at
        // each level.
        assertEquals(1100, shadowOf(password).getResultCode());

        // each result goes back to the screen that asked for it
        shadowOf(login).receiveResult(toPassword, 1100, null);
        assertTrue(login.isFinishing());
        assertEquals(1100, shadowOf(login).getResultCode());
        // Only once the exam centre receives the login result does it go on to start the shop.
        shadowOf(screen).receiveResult(toLogin, 1100, null);
        assertShop(ConsultSession.started(screen));
    }

    @Test
    public void bookingSignsInByCodeFromThePasswordScreen() throws Exception {
        MedicalCenterActivity screen = open();
        Screens.click(screen, R.id.tv_reserve_medical);
        Intent toLogin = ConsultSession.started(screen);
        LoginActivity login = SignInSteps.open(LoginActivity.class, toLogin.getExtras());
        Screens.click(login, R.id.tv_login_pwd_login);
        Intent toPassword = shadowOf(login).peekNextStartedActivity();
        PasswordLoginActivity password = SignInSteps.follow(login);

        // the password screen stays and starts the code login for a result
        Screens.click(password, R.id.tv_password_login_code_login);
        Intent toCode = shadowOf(password).peekNextStartedActivity();
        // The password screen stays open while the code login it started runs.
        assertFalse(password.isFinishing());
        LoginActivity code = SignInSteps.follow(password);
        SignInSteps.answerAgreement(code, true);
        SignInSteps.type(code, R.id.et_login_phone, "13800000044");
        // Counting the codes already sent lets smsCode pick the one sent by this tap.
        int before = SignInSteps.sentCodes("13800000044");
        Screens.click(code, R.id.tb_login_get_code);
        SignInSteps.type(code, R.id.et_login_code, SignInSteps.smsCode("13800000044", before));
        Screens.click(code, R.id.tv_login_login);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return code.isFinishing();
        });
        assertEquals(1100, shadowOf(code).getResultCode());
        // When the code login finishes, the screens below it stay open until their own results
        // arrive.
        assertFalse(screen.isFinishing() || login.isFinishing());

        // Results go back in reverse order of starting: code to password, password to login, then
        // login to the exam centre.
        shadowOf(password).receiveResult(toCode, 1100, null);
        shadowOf(login).receiveResult(toPassword, 1100, null);
        assertEquals(1100, shadowOf(login).getResultCode());
        shadowOf(screen).receiveResult(toLogin, 1100, null);
        assertShop(ConsultSession.started(screen));
    }
}

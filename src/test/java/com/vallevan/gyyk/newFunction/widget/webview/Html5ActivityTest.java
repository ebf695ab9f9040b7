/*
 * Runs the in-app web screen under Robolectric with a signed-in sample user, first as the mall and
 * then as an advert page. The mall test opens it from the main screen's bottom bar for a result
 * and checks the URL it loads. It then hands a WeChat pay link to the page's WebViewClient and
 * passes the result of a back press to the main screen. The ad test opens it with extras as the
 * home advert would and checks that leaving it starts the main screen.
 */
package com.vallevan.gyyk.newFunction.widget.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.Params;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.Steps;
import com.vallevan.gyyk.ui.home.home.HomeFragment;
import com.vallevan.gyyk.ui.my.my.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The H5 mall and ad page. */
@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {

    @Before
    public void setUp() throws Exception {
        Backends.signIn("13800000001");
    }

    /** The mall from the bottom bar: the page with the token, H5 pay in WeChat, back to home (1077). */
    @Test
    public void theWebMallPaysInWeChatAndLeadsBackToHome() throws Exception {
        MainActivity main = Screens.open(MainActivity.class, null);
        Screens.click(main, R.id.rl_my);
        Screens.click(main, R.id.rl_shope);
        // The mall is started for a result, so its intent is taken from the for-result queue and
        // the screen is built from that intent by hand.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        Html5Activity mall = Robolectric.buildActivity(Html5Activity.class, opened.intent).setup().get();
        WebView page = mall.findViewById(R.id.wv_custom);
        // The loaded address is the WEB_URL extra with the saved login token appended as the
        // apptoken query parameter.
        assertEquals(opened.intent.getStringExtra("WEB_URL") + "?apptoken=" + GetData.getSaveStrKey(MyConstants.TOKEN_KEY),
                shadowOf(page).getLastLoadedUrl());

        // The page's H5 pay hands over to the WeChat app.
        String pay = "weixin://wap/pay?prepayid=wx2024&package=1";
        // A true return means the web view does not load the weixin link itself; the screen
        // instead starts a VIEW intent carrying the same URI.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, pay));
        Intent wechat = shadowOf(mall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals(pay, wechat.getDataString());

        mall.onBackPressed();
        assertTrue(mall.isFinishing());
        // Back finishes the page with RESULT_BACK_HOME. Robolectric does not deliver results
        // between screens built by hand, so receiveResult passes it to the main screen, which must
        // then show home instead of the My tab.
        assertEquals(Html5Activity.RESULT_BACK_HOME, shadowOf(mall).getResultCode());
        shadowOf(main).receiveResult(opened.intent, shadowOf(mall).getResultCode(), null);
        Screens.idle(100);
        assertNotNull(Steps.shown(main, HomeFragment.class));
        assertEquals(null, Steps.shown(main, MyFragment.class));
    }

    /** An ad page opened after a login (nothing under it) leads to the main screen when left. */
    @Test
    public void anAdPageLeadsToTheMainScreen() throws Exception {
        // The WEB_URL, type 2 and the home-ad source page together make up the ad case.
        Bundle extras = new Bundle();
        extras.putString("WEB_URL", "http://h5.example/ad/health-week.html");
        extras.putInt("type", 2);
        extras.putString(Params.SOURCE_PAGE, Params.HOME_AD);
        Html5Activity ad = Screens.open(Html5Activity.class, extras);
        Screens.click(ad, R.id.ll_back);
        assertTrue(ad.isFinishing());
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(ad));
        // Leaving the ad sets no result code, unlike the mall's RESULT_BACK_HOME; 0 is
        // RESULT_CANCELED.
        assertEquals(0, shadowOf(ad).getResultCode());
    }
}

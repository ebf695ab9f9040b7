/*
 * Checks the WeChat relay activities without WeChat present. payScreen signs in and opens
 * PayCenterActivity for a prescription. answer then builds WXPayEntryActivity and calls its onResp
 * directly with a PayResp carrying the given error code. In both calls the relay finishes with
 * RESULT_OK, while the pay screen's reaction depends on the code. Code 0 shows the success toast
 * and finishes it with result 1039; code -2 shows the cancel toast and leaves it open. The share
 * relay, WXEntryActivity, is checked the same way with a SendMessageToWX response.
 */
package com.vallevan.gyyk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.other.paycenter.PayCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat's answers relayed to the screen that asked (its result reached here only by the
 * test's own call, as WeChat isn't there).
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** A prescription's pay screen, the one waiting for WeChat's answer. */
    private static PayCenterActivity payScreen() throws Exception {
        Backends.signIn("13800000001");
        Bundle extras = new Bundle();
        extras.putInt("type", 0);
        extras.putString("money", "120.00");
        extras.putString("recipeId", "4001");
        // end_time is 30 minutes given in milliseconds: 30 × 60 × 1000 = 1,800,000.
        extras.putLong("end_time", 30 * 60 * 1000L);
        return Screens.open(PayCenterActivity.class, extras);
    }

    private static void answer(int errCode) {
        WXPayEntryActivity relay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        relay.onResp(resp);
        // Idling lets the work posted by onResp run before the relay and the pay screen are
        // checked.
        Screens.idle(100);
        assertTrue(relay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(relay).getResultCode());
    }

    @Test
    public void paidAnswerClosesThePayScreen() throws Exception {
        PayCenterActivity screen = payScreen();
        answer(0);
        assertEquals(screen.getString(R.string.payment_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(1039, shadowOf(screen).getResultCode());
    }

    @Test
    public void cancelledPaymentLeavesThePayScreenOpen() throws Exception {
        PayCenterActivity screen = payScreen();
        answer(-2);
        assertEquals(screen.getString(R.string.payment_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void shareAnswerIsToldAndTheRelayCloses() throws Exception {
        // The share answer with code 0 is shown with the relay's own errcode_success string, and
        // the relay finishes.
        payScreen();
        WXEntryActivity relay = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        relay.onResp(resp);
        Screens.idle(100);
        assertEquals(relay.getString(R.string.errcode_success), ShadowToast.getTextOfLatestToast());
        assertTrue(relay.isFinishing());
    }
}

/*
 * Opens the appointment detail screen directly, with the order id and type extras it reads, and
 * checks three orders from the test backend. The first is an unpaid order paid through WeChat, the
 * second an awaited visit whose hotline line dials the saved manager number, and the third an
 * unknown id. Each test waits through Shown for text to appear. It then matches against the
 * screen's text, where labels and values follow each other line by line, or clicks by visible
 * text.
 */
package com.vallevan.gyyk.ui.my.myappointment.myappointmentinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.my.Shown;
import com.vallevan.gyyk.wxapi.WXPayEntryActivity;
import com.vallevan.gyyk.wxapi.WXReturn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older appointment screen, which nothing opens: opened with the extras it reads (oid, type). */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentInfoActivityTest {

    private static MyAppointmentInfoActivity open(String oid, int type) {
        Bundle extras = new Bundle();
        extras.putString("oid", oid);
        extras.putInt("type", type);
        return Screens.open(MyAppointmentInfoActivity.class, extras);
    }

    @Test
    public void showsAnUnpaidOrderAndPaysByWeChat() throws Exception {
        Backends.signIn("13800000001");
        // Order 301 with type 2 is an order still to be paid in the backend's data.
        MyAppointmentInfoActivity info = open("301", 2);
        Shown.waitFor(info, "王建国");
        String shown = Shown.text(info);
        assertTrue(shown.contains(info.getString(R.string.to_be_paid_)));
        assertTrue(shown.contains("预约人\n张三\n联系电话\n13800000001\n就诊时间\n2026-12-20 09:00-09:30"));
        assertTrue(shown.contains(info.getString(R.string.yuan) + "50.00"));

        Shown.click(info, "立即支付");
        // Paying asks the backend for a prepay first, so the test polls until a screen has been
        // started.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Screens.nextScreen(info) != null;
        });
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), next.getComponent().getClassName());
        // The prepay handed to the payment screen must match a payment record the backend stored
        // for order 301.
        WXReturn prepay = (WXReturn) next.getSerializableExtra("wxpay");
        assertEquals("301", Backends.start().store().find("payments", "prepayid", prepay.getPrepayid()).getString("orderRecordId"));
        // Reads the order record straight from the store to check the status the backend holds
        // after the prepay.
        assertEquals("2", Backends.start().store().find("orders", "oid", "301").getString("status"));
    }

    @Test
    public void callsTheManagerAboutAnAwaitedVisit() throws Exception {
        Backends.signIn("13800000001");
        // saved by the home screen
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), "MANAGER_TEL_KEY", "4008001234");
        // Order 303 with type 3 is an awaited visit; its hotline line is built from the saved
        // manager number.
        MyAppointmentInfoActivity info = open("303", 3);
        Shown.waitFor(info, "如有异议请拨打客服电话：4008001234");
        assertTrue(Shown.text(info).contains(info.getString(R.string.waiting_treatment_)));
        Shown.click(info, "如有异议请拨打客服电话：4008001234");
        // Clicking the hotline text starts a dial intent, not a call, with the number as a tel:
        // URI.
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void anUnknownOrderShowsTheEmptyView() throws Exception {
        Backends.signIn("13800000001");
        MyAppointmentInfoActivity info = open("305", 2);
        // An order id the backend does not know ends in the empty view plus a toast saying the
        // appointment does not exist.
        Shown.waitFor(info, info.getString(R.string.empty_msg));
        assertEquals("预约不存在", ShadowToast.getTextOfLatestToast());
    }
}

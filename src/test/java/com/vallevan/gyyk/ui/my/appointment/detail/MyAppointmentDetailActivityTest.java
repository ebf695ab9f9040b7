/*
 * Robolectric tests of the appointment detail screen. One test walks from the list into an unpaid
 * appointment, checks its fields and presses pay; the other opens another user's appointment
 * directly. Payment is checked on the fake backend's store: the prepay id carried in the
 * WXPayEntryActivity intent is looked up in the "payments" collection to confirm which order,
 * amount and path were sent. The tall w360dp-h1600dp screen keeps the whole detail on screen, so
 * Shown.text sees every field.
 */
package com.vallevan.gyyk.ui.my.appointment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.my.Shown;
import com.vallevan.gyyk.ui.my.appointment.MyAppointmentActivity;
import com.vallevan.gyyk.wxapi.WXPayEntryActivity;
import com.vallevan.gyyk.wxapi.WXReturn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** An appointment's detail, opened from the appointments list, and paying it by WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyAppointmentDetailActivityTest {

    @Test
    public void showsAnUnpaidAppointmentAndPaysByWeChat() throws Exception {
        Backends.signIn("13800000001");
        MyAppointmentActivity list = Screens.open(MyAppointmentActivity.class, null);
        Shown.waitFor(list, "王建国");
        // Shown.click climbs from the doctor's text view to its nearest clickable ancestor, the
        // list row, so this opens that row's detail.
        Shown.click(list, "王建国");
        MyAppointmentDetailActivity detail = Screens.follow(list);
        Shown.waitFor(detail, "¥ 50.00");
        String shown = Shown.text(detail);
        // Labels and values alternate line by line because Shown.text writes each visible text
        // view on its own line, in layout order.
        assertTrue(shown.contains("就诊人\n张三\n就诊时间\n2026-12-20 09:00-09:30\n联系电话\n13800000001"));
        assertTrue(shown.contains("专家\n王建国\n科室\n心内科\n就诊地点\n门诊楼三层心内科诊室"));
        assertTrue(shown.contains("初诊"));

        Screens.click(detail, R.id.tv_pay_now_button);
        // The pay request goes through the backend first, so the next screen appears only after
        // several looper turns; the wait polls until one has been started.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Screens.nextScreen(detail) != null;
        });
        assertEquals(WXPayEntryActivity.class.getName(), Screens.nextScreen(detail));
        WXPayEntryActivity pay = Screens.follow(detail);
        WXReturn prepay = (WXReturn) pay.getIntent().getSerializableExtra("wxpay");
        // The prepay id ties the started screen to the payment record the backend created, so
        // order 301 and 50.00 can be checked without a real WeChat app.
        JSONObject payment = Backends.start().store().find("payments", "prepayid", prepay.getPrepayid());
        assertEquals("301", payment.getString("orderRecordId"));
        assertEquals("50.00", payment.getString("money"));
        assertEquals("order", payment.getString("path"));
        // WeChat isn't there: the order stays unpaid
        Screens.idle(1000);
        assertEquals("2", Backends.start().store().find("orders", "oid", "301").getString("status"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_pay_now_button).getVisibility());
    }

    @Test
    public void someoneElsesAppointmentIsNotShown() throws Exception {
        Backends.signIn("13800000001");
        Bundle extras = new Bundle();
        // Opening the screen directly with order 305 skips the list; the server is expected to
        // refuse it with a "预约不存在" toast, and the screen to fall back to its empty message.
        extras.putString("oid", "305");
        extras.putString("id", "101");
        extras.putInt("type", 2);
        extras.putInt("state", 1);
        MyAppointmentDetailActivity detail = Screens.open(MyAppointmentDetailActivity.class, extras);
        Shown.waitFor(detail, detail.getString(R.string.empty_msg));
        assertEquals("预约不存在", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Robolectric tests of the outpatient booking payment screen. The first test opens a doctor's
 * schedule, subscribes, checks the prefilled booking, switches to a return visit and submits. It
 * then traces the WeChat request back through the backend store to its payment and order records,
 * and finds the booking under my appointments. The second test opens the screen directly with
 * schedule extras, enters a short phone number, and checks that submit is refused with no new
 * order and no next screen.
 */
package com.vallevan.gyyk.newFunction.appointdetail;

import static com.vallevan.gyyk.ui.my.MyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity;
import com.vallevan.gyyk.ui.my.Shown;
import com.vallevan.gyyk.ui.my.appointment.MyAppointmentActivity;
import com.vallevan.gyyk.wxapi.WXPayEntryActivity;
import com.vallevan.gyyk.wxapi.WXReturn;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An outpatient booking confirmed, ordered and handed to WeChat Pay (left unpaid here). */
@RunWith(RobolectricTestRunner.class)
public class AppointPayActivityTest {

    /**
     * The doctor name is filled after a backend load, so the screen counts as ready once that
     * field is non-empty.
     */
    private static void waitForDoctor(AppointPayActivity screen) throws Exception {
        Backends.waitFor(() -> {
            Screens.idle(100);
            return !text(screen, R.id.tv_appoint_pay_doctor).isEmpty();
        });
    }

    /**
     * Looks up one record in a backend store collection by a field's value, and callers then read
     * its fields as strings.
     */
    private static JSONObject find(String collection, String field, String value) throws Exception {
        return Backends.start().store().find(collection, field, value);
    }

    @Test
    public void returnVisitIsOrderedAndHandedToWeChatUnpaid() throws Exception {
        // The signed-in user record is kept so the order's userId can be compared with its id.
        JSONObject user = Backends.signIn("13800000012");
        Bundle extras = new Bundle();
        extras.putString("id", "101");
        FamousDoctorInfoActivity schedule = Screens.open(FamousDoctorInfoActivity.class, extras);
        // Subscribing needs the schedule loaded, so the test waits for a non-empty price first.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return ((TextView) schedule.findViewById(R.id.tv_famous_doctor_info_price)).getText().length() > 0;
        });
        Screens.click(schedule, R.id.tv_famous_doctor_info_subscribe);
        AppointPayActivity screen = Screens.follow(schedule);
        waitForDoctor(screen);
        assertEquals("王建国", text(screen, R.id.tv_appoint_pay_doctor));
        assertEquals("心血管内科", text(screen, R.id.tv_appoint_pay_department));
        assertEquals("示例市第一人民医院", text(screen, R.id.tv_appoint_pay_address));
        // The booking date is relative: it is the day after DoctorTests.today(), compared in its
        // toString form.
        assertEquals(DoctorTests.today().plusDays(1).toString(), text(screen, R.id.tv_appoint_pay_date));
        assertEquals("08:00-09:00", text(screen, R.id.tv_appoint_pay_time));
        assertEquals("李四", text(screen, R.id.et_appoint_pay_name));
        // The first-visit total is asserted as 50, and the return-visit total below as 30.00 with
        // two decimals. Each format must stay exactly as asserted.
        assertEquals("合计：50元", text(screen, R.id.tv_appoint_pay_total));

        // A return visit costs the doctor's return-visit fee.
        Screens.click(screen, R.id.rb_appoint_pay_again);
        assertEquals("合计：30.00元", text(screen, R.id.tv_appoint_pay_total));
        Screens.click(screen, R.id.btn_appoint_pay_submit);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // Submitting goes through the backend before the payment screen starts, so the test
            // waits until the screen has started another one.
            return Screens.nextScreen(screen) != null;
        });
        // peekNextStartedActivity leaves the intent queued, so Screens.follow further down can
        // still open the same payment screen.
        Intent pay = shadowOf(screen).peekNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        WXReturn wxpay = (WXReturn) pay.getSerializableExtra("wxpay");

        // The payment asked for is the store's, for the new order, which stays unpaid.
        JSONObject payment = find("payments", "prepayid", wxpay.getPrepayid());
        assertNotNull(payment);
        // The payment amount is the return-visit fee chosen above, 30.00, not the 50 first-visit
        // price.
        assertEquals("30.00", payment.getString("money"));
        JSONObject order = find("orders", "id", payment.getString("orderRecordId"));
        assertEquals(user.getString("id"), order.getString("userId"));
        // Slot 1001 is the one the schedule's subscribe button booked. moneytype, status and state
        // are pinned to the values a new unpaid return visit is stored with.
        assertEquals("1001", order.getString("timeId"));
        assertEquals("2", order.getString("moneytype"));
        assertEquals("30.00", order.getString("orderMoney"));
        assertEquals("2", order.getString("status"));
        assertEquals(1, order.getIntValue("state"));

        // The payment screen hands the request to WeChat and waits for its answer.
        WXPayEntryActivity wechat = Screens.follow(screen);
        // No WeChat answer arrives in the test, so the payment screen must still be open.
        assertEquals(false, wechat.isFinishing());

        // The booking is one of my appointments, awaiting payment.
        MyAppointmentActivity appointments = Screens.open(MyAppointmentActivity.class, null);
        // The appointment row is matched by date and slot text, for example tomorrow's date
        // followed by " 08:00-09:00".
        Shown.waitFor(appointments, DoctorTests.today().plusDays(1) + " 08:00-09:00");
        assertTrue(Shown.text(appointments).contains("王建国"));
    }

    @Test
    public void wrongPhoneIsNotOrdered() throws Exception {
        Backends.signIn("13800000012");
        Bundle extras = new Bundle();
        // These extras give the screen its date, time, price, slot and doctor directly, without
        // going through the schedule screen.
        extras.putString("date", DoctorTests.today().plusDays(1).toString());
        extras.putString("time", "09:00-10:00");
        extras.putString("price", "50");
        extras.putString("timeId", "1002");
        extras.putString("id", "101");
        AppointPayActivity screen = Screens.open(AppointPayActivity.class, extras);
        waitForDoctor(screen);
        // Orders are counted before submitting, so an unchanged count shows that no order was
        // written.
        int before = Backends.start().store().collection("orders").size();
        ((TextView) screen.findViewById(R.id.et_appoint_pay_phone)).setText("1380000");
        Screens.click(screen, R.id.btn_appoint_pay_submit);
        // A seven-digit phone is refused on the click itself, with a toast.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The 500 ms idle gives any request that had been sent time to finish, so the count and
        // next-screen checks below would catch it.
        Screens.idle(500);
        assertEquals(before, Backends.start().store().collection("orders").size());
        assertNull(Screens.nextScreen(screen));
    }
}

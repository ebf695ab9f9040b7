/*
 * Hosts OnlineConsultationThreeFragment in a bare AppCompatActivity and books a slot through its
 * popup windows, against the test backends. host signs in, sets the doctor id in
 * Contants.famousId, adds the fragment and waits for the price. subscribe opens the subscribe
 * window, fills in the name and phone and confirms. The booking test finds the new order at the
 * collection's earlier size, then follows the payment window to WXPayEntryActivity. It also
 * matches the stored payment by prepayid. The refusal test expects the phone format toast and no
 * new order.
 */
package com.vallevan.gyyk.newFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.tools.Contants;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.wxapi.WXPayEntryActivity;
import com.vallevan.gyyk.wxapi.WXReturn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older in-page booking (nothing creates this page): a slot booked through the subscribe
 * window, then paid through the payment window, WeChat Pay left unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineConsultationThreeFragmentTest {

    /** The page in a host screen, for the doctor in Contants.famousId, once it has loaded. */
    private static AppCompatActivity host() throws Exception {
        Backends.signIn("13800000001");
        // The doctor id is set in the static Contants.famousId before the fragment is added, so
        // the page loads that doctor.
        Contants.famousId = "101";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so its price view can be looked up straight after.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, OnlineConsultationThreeFragment.newInstance()).commitNow();
        TextView price = host.findViewById(R.id.tv_famous_doctor_info_price);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return price.getText().length() > 0;
        });
        return host;
    }

    /** The subscribe window, opened on the chosen slot and filled in. */
    private static View subscribe(AppCompatActivity host, String name, String phone) {
        Screens.click(host, R.id.tv_famous_doctor_info_subscribe);
        PopupWindow window = DoctorTests.latestPopup();
        assertTrue(window.isShowing());
        View form = window.getContentView();
        // The confirm button carries the slot's price, which later appears as the order's money.
        assertEquals("立即预约(￥50)", ((TextView) form.findViewById(R.id.tv_dialog_subscribe_confirm)).getText().toString());
        ((EditText) form.findViewById(R.id.et_dialog_subscribe_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_dialog_subscribe_contact_number)).setText(phone);
        form.findViewById(R.id.tv_dialog_subscribe_confirm).performClick();
        Screens.idle(100);
        return form;
    }

    @Test
    public void slotIsBookedAndPaidThroughTheWindows() throws Exception {
        AppCompatActivity host = host();
        // The size is taken before booking, so the new order is the record at this index.
        int before = Backends.start().store().collection("orders").size();
        subscribe(host, "张三", "13800000001");
        // The subscribe form has no payment-confirm view, so the wait ends only once the latest
        // popup is the payment window.
        Backends.waitFor(() -> {
            Screens.idle(100);
            PopupWindow latest = DoctorTests.latestPopup();
            return latest.getContentView().findViewById(R.id.tv_dialog_submit_payment_confirm) != null;
        });
        JSONObject order = (JSONObject) Backends.start().store().collection("orders").get(before);
        assertEquals("1001", order.getString("timeId"));
        assertEquals("张三", order.getString("orderName"));
        // The order stores the money as a string with two decimals.
        assertEquals("50.00", order.getString("orderMoney"));

        // The payment window shows the order; paying asks the store for WeChat's parameters.
        View payment = DoctorTests.latestPopup().getContentView();
        assertEquals("张三", ((TextView) payment.findViewById(R.id.tv_dialog_submit_payment_name)).getText().toString());
        assertEquals("王建国", ((TextView) payment.findViewById(R.id.tv_dialog_submit_payment_doctor_name)).getText().toString());
        payment.findViewById(R.id.tv_dialog_submit_payment_confirm).performClick();
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Screens.nextScreen(host) != null;
        });
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        WXReturn wxpay = (WXReturn) pay.getSerializableExtra("wxpay");
        // The payment record is found by the prepayid that the WXReturn extra carries, which ties
        // it to the order through orderRecordId.
        JSONObject paid = Backends.start().store().find("payments", "prepayid", wxpay.getPrepayid());
        assertNotNull(paid);
        assertEquals(order.getString("id"), paid.getString("orderRecordId"));
        assertEquals("2", order.getString("status"));
    }

    @Test
    public void wrongPhoneIsRefusedByTheSubscribeWindow() throws Exception {
        AppCompatActivity host = host();
        int before = Backends.start().store().collection("orders").size();
        // The phone starts with 2 and not 1, so the window refuses it with the format toast and
        // sends nothing.
        subscribe(host, "张三", "23800000001");
        assertEquals(host.getString(R.string.incorrect_format_mobile_number), ShadowToast.getTextOfLatestToast());
        // The half-second idle gives any late request time to add an order, so the unchanged count
        // is meaningful.
        Screens.idle(500);
        assertEquals(before, Backends.start().store().collection("orders").size());
    }
}

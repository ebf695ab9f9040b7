/*
 * Books a diagnostic check end to end. Tapping a check opens a booking popup of days and times;
 * its confirm creates an order in the backend store and brings up a separate payment popup, whose
 * confirm starts WXPayEntryActivity with the prepay data stored for that order. The WeChat result
 * is then posted on the default EventBus, and the screen answers with a success popup. The second
 * test covers refusals that store no order: no free time, no time chosen, and a malformed phone.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.wxapi.EvenBusCode;
import com.vallevan.gyyk.wxapi.WXPayEntryActivity;
import com.vallevan.gyyk.wxapi.WXReturn;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Booking a diagnostic check, creating its order and handing its payment to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisActivityTest {

    /**
     * Opens the check list and waits for its three checks, so callers can tap any row at once.
     */
    private static DiagnosisActivity open() throws Exception {
        DiagnosisActivity screen = Screens.open(DiagnosisActivity.class, null);
        DoctorTests.waitForRows(screen.rvDiagnosisList, 3);
        return screen;
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * Presses the form's confirm and then idles, so the toast or popup it triggers is in place
     * before the caller asserts.
     */
    private static void confirm(View form) {
        form.findViewById(R.id.tv_dialog_subscribe_confirm).performClick();
        Screens.idle(100);
    }

    @Test
    public void checkIsBookedAndItsPaymentHandedToWeChat() throws Exception {
        Backends.signIn("13800000033");
        DiagnosisActivity screen = open();
        assertEquals("关于检测", ChronicTests.title(screen));
        assertEquals("骨密度检测", ChronicTests.rowText(screen.rvDiagnosisList, 0, R.id.tv_treatment_item_title));

        DoctorTests.tapRow(screen.rvDiagnosisList, 0);
        PopupWindow booking = ChronicTests.popup();
        View form = booking.getContentView();
        assertEquals("骨密度检测", ChronicTests.text(form, R.id.tv_dialog_subscribe_type));
        RecyclerView days = form.findViewById(R.id.rv_dialog_subscribe_title);
        RecyclerView times = form.findViewById(R.id.rv_dialog_subscribe_time);
        assertEquals(2, DoctorTests.rows(days));
        assertEquals(2, DoctorTests.rows(times));
        // The second time slot is booked, so the order must carry its time id 1102, and the visit
        // time shown after payment is that slot's afternoon range.
        DoctorTests.tapRow(times, 1);
        type(form, R.id.et_dialog_subscribe_name, "林涛");
        type(form, R.id.et_dialog_subscribe_contact_number, "13800000033");
        confirm(form);

        PopupWindow payment = ChronicTests.popup();
        assertNotSame(booking, payment);
        assertEquals("￥120", ChronicTests.text(payment.getContentView(), R.id.tv_dialog_submit_payment_price));
        List<JSONObject> orders = ChronicTests.records("orders", "userId", "33");
        assertEquals(1, orders.size());
        JSONObject order = orders.get(0);
        assertEquals("1102", order.getString("timeId"));
        assertEquals("骨密度检测", order.getString("name"));
        assertEquals("林涛", order.getString("orderName"));
        // No day is tapped, so the form's preselected day is used, which the test expects to be
        // tomorrow.
        assertEquals(DoctorTests.today().plusDays(1).toString(), order.getString("orderDate"));
        assertEquals("120.00", order.getString("orderMoney"));

        payment.getContentView().findViewById(R.id.tv_dialog_submit_payment_confirm).performClick();
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Screens.nextScreen(screen) != null;
        });
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), next.getComponent().getClassName());
        WXReturn pay = (WXReturn) next.getSerializableExtra("wxpay");
        // Payments are looked up by the order's id, which ties the one payment record to this
        // order.
        List<JSONObject> payments = ChronicTests.records("payments", "orderRecordId", order.getString("id"));
        assertEquals(1, payments.size());
        // The same price appears three ways: ￥120 in the popup, 120.00 on the order and 120 on the
        // payment record.
        assertEquals("120", payments.get(0).getString("money"));
        // The prepay id handed to WeChat must be the one stored with the payment.
        assertEquals(payments.get(0).getString("prepayid"), pay.getPrepayid());

        // WeChat's answer, as its callback relays it (WeChat isn't here): the paid booking is shown.
        PayResp paid = new PayResp();
        paid.errCode = 0;
        EvenBusCode result = new EvenBusCode();
        // ac carries this screen's local class name, and errCode 0 is WeChat's success code; with
        // both set, the screen shows its paid popup.
        result.setAc(screen.getLocalClassName());
        result.setBaseResp(paid);
        EventBus.getDefault().post(result);
        PopupWindow done = ChronicTests.popup();
        assertEquals(View.VISIBLE, done.getContentView().findViewById(R.id.iv_dialog_submit_payment_success).getVisibility());
        assertEquals(DoctorTests.today().plusDays(1) + "  下午14:30-15:00", ChronicTests.text(done.getContentView(), R.id.tv_dialog_submit_payment_visit_time));
    }

    @Test
    public void bookingNeedsATimeAndAValidPhone() throws Exception {
        Backends.signIn("13800000001");
        DiagnosisActivity screen = open();
        // A check with no free time offers no booking.
        DoctorTests.tapRow(screen.rvDiagnosisList, 2);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "当前没有合适的时间预约".equals(ShadowToast.getTextOfLatestToast());
        });

        DoctorTests.tapRow(screen.rvDiagnosisList, 1);
        View form = ChronicTests.popup().getContentView();
        type(form, R.id.et_dialog_subscribe_name, "张三");
        // The phone has ten digits, one fewer than the numbers used elsewhere, so it fails the
        // format check.
        type(form, R.id.et_dialog_subscribe_contact_number, "1380000001");
        confirm(form);
        // The time is checked before the phone, so the first confirm reports only the missing
        // time.
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        DoctorTests.tapRow((RecyclerView) form.findViewById(R.id.rv_dialog_subscribe_time), 0);
        confirm(form);
        assertEquals(screen.getString(R.string.incorrect_format_mobile_number), ShadowToast.getTextOfLatestToast());
        // No order exists with time id 1104, so neither refused confirm reached the store.
        assertEquals(0, ChronicTests.records("orders", "timeId", "1104").size());
    }
}

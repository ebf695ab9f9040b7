/*
 * Drives a physiotherapy booking from start to payment. A signed-in user opens the screen and taps
 * the first treatment. In the booking popup the user picks a time slot, types a contact number and
 * confirms, first without a name and then with one. After the booking popup gives way to a payment
 * popup, the test checks the order the server stored. Confirming payment must then start the
 * WeChat pay entry screen and leave one unpaid payment record for that order.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.physiotherapy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.wxapi.WXPayEntryActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Booking physiotherapy: its order is created, then its payment handed to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class PhysiotherapyActivityTest {

    @Test
    public void physiotherapyIsBookedAndItsOrderPaid() throws Exception {
        // The later records are looked up by user id "34", the account this sign-in is expected to
        // give.
        Backends.signIn("13800000034");
        PhysiotherapyActivity screen = Screens.open(PhysiotherapyActivity.class, null);
        assertEquals("关于理疗", ChronicTests.title(screen));
        // The list fills asynchronously, so the test waits for three rows before it reads row 0.
        DoctorTests.waitForRows(screen.rvDiagnosisList, 3);
        assertEquals("中医针灸", ChronicTests.rowText(screen.rvDiagnosisList, 0, R.id.tv_treatment_item_title));

        DoctorTests.tapRow(screen.rvDiagnosisList, 0);
        PopupWindow booking = ChronicTests.popup();
        View form = booking.getContentView();
        // Picking row 0 is what makes the stored order's timeId "1111" at the later check.
        DoctorTests.tapRow((RecyclerView) form.findViewById(R.id.rv_dialog_subscribe_time), 0);
        ((EditText) form.findViewById(R.id.et_dialog_subscribe_contact_number)).setText("13800000034");
        // The name is needed.
        form.findViewById(R.id.tv_dialog_subscribe_confirm).performClick();
        // The toast is posted on the main looper, so the looper runs briefly before the latest
        // toast is read.
        Screens.idle(100);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_dialog_subscribe_name)).setText("郭琳");
        form.findViewById(R.id.tv_dialog_subscribe_confirm).performClick();

        PopupWindow payment = ChronicTests.popup();
        // A different window proves that a valid confirm replaced the booking popup with the
        // payment one.
        assertNotSame(booking, payment);
        List<JSONObject> orders = ChronicTests.records("orders", "userId", "34");
        assertEquals(1, orders.size());
        assertEquals("1111", orders.get(0).getString("timeId"));
        assertEquals("中医针灸", orders.get(0).getString("name"));
        // The amount is stored as a string with two decimals, so it is compared as text.
        assertEquals("60.00", orders.get(0).getString("orderMoney"));

        payment.getContentView().findViewById(R.id.tv_dialog_submit_payment_confirm).performClick();
        // Payment starts the next screen asynchronously. Each pass idles 100 ms and then checks
        // whether the screen has started another.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Screens.nextScreen(screen) != null;
        });
        assertEquals(WXPayEntryActivity.class.getName(), Screens.nextScreen(screen));
        List<JSONObject> payments = ChronicTests.records("payments", "orderRecordId", orders.get(0).getString("id"));
        assertEquals(1, payments.size());
        // The payment record exists but is still "0", unpaid, because the pay screen is only
        // started and never completes.
        assertEquals("0", payments.get(0).getString("paid"));
    }
}

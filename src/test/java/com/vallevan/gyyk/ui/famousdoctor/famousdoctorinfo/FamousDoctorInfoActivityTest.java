/*
 * Drives a doctor's schedule screen, opened for doctor 101 through a helper that waits until the
 * doctor's name is shown. The tests check the day list and the morning and afternoon slot lists,
 * and the booking intent the chosen slot produces. They also check the ID-card popup and its hold
 * on the back key. For the video source, a booking writes an order record, and a posted payment
 * result brings up a confirmation dialog. The overlay-permission setting is fixed before each
 * video screen opens, so both of its branches can be seen.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo;

import static com.vallevan.gyyk.ui.home.HomeMore.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.appointdetail.AppointPayActivity;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.my.myinformation.uploadidcard.UploadIDCardActivity;
import com.vallevan.gyyk.wxapi.EvenBusCode;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** A doctor's schedule, its days and slots, and the ID-card prompt; booking a video slot. */
@RunWith(RobolectricTestRunner.class)
public class FamousDoctorInfoActivityTest {

    /**
     * Builds the extras the screen reads. The id is always put; the source is put only when given,
     * so a null source leaves the extra absent instead of storing null.
     */
    private static FamousDoctorInfoActivity open(String id, String source) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        if (source != null) extras.putString("source", source);
        FamousDoctorInfoActivity screen = Screens.open(FamousDoctorInfoActivity.class, extras);
        TextView name = screen.findViewById(R.id.tv_famous_doctor_info_name);
        // A non-empty doctor name is taken as the sign that the doctor's data has loaded; the
        // lists and texts are read only after this.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return name.getText().length() > 0;
        });
        return screen;
    }

    @Test
    public void scheduleShowsDaysAndSlotsAndBooksTheChosenOne() throws Exception {
        Backends.signIn("13800000001");
        FamousDoctorInfoActivity screen = open("101", null);
        assertEquals("王建国", text(screen.getWindow().getDecorView(), R.id.tv_famous_doctor_info_name));
        assertEquals("主任医师·高血压、冠心病", text(screen.getWindow().getDecorView(), R.id.tv_famous_doctor_info_job));
        RecyclerView days = screen.findViewById(R.id.rv_famous_doctor_info_time);
        RecyclerView morning = screen.findViewById(R.id.rv_famous_doctor_info_morning);
        RecyclerView afternoon = screen.findViewById(R.id.rv_famous_doctor_info_afternoon);
        // DoctorTests.rows leaves out an IRecyclerView's header and footer, so 2 counts the
        // schedule days themselves.
        assertEquals(2, DoctorTests.rows(days));
        // Row 0 is tomorrow, not today. LocalDate.toString gives the ISO form yyyy-MM-dd, and
        // DoctorTests.today computes it in the Asia/Shanghai zone.
        assertEquals(DoctorTests.today().plusDays(1).toString(), text(DoctorTests.row(days, 0), R.id.tv_famous_doctor_info_date_item_date));
        assertEquals(2, DoctorTests.rows(morning));
        assertEquals(1, DoctorTests.rows(afternoon));
        // The first morning slot is chosen, with its price.
        assertEquals("￥50", text(screen.getWindow().getDecorView(), R.id.tv_famous_doctor_info_price));

        // The chosen slot is booked once; the day change below drops it.
        Screens.click(screen, R.id.tv_famous_doctor_info_subscribe);
        // This read takes the first booking's intent off the queue, so the later read sees only
        // the second booking.
        assertEquals(AppointPayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A full slot can't be taken.
        DoctorTests.tapRow(afternoon, 0);
        // ShadowToast keeps only the latest toast's text, so each toast check must directly follow
        // the tap that shows it.
        assertEquals("已满", ShadowToast.getTextOfLatestToast());

        // The second day has only an afternoon slot; a day change drops the chosen slot.
        DoctorTests.tapRow(days, 1);
        // With no morning slots that day, the morning block is GONE. The subscribe tap that
        // follows shows the toast asking for a time, which shows that the earlier choice was
        // dropped.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_famous_doctor_info_am).getVisibility());
        Screens.click(screen, R.id.tv_famous_doctor_info_subscribe);
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        DoctorTests.tapRow(afternoon, 0);
        Screens.click(screen, R.id.tv_famous_doctor_info_subscribe);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppointPayActivity.class.getName(), next.getComponent().getClassName());
        // plusDays(2), because day row 1 comes after row 0, which is tomorrow.
        assertEquals(DoctorTests.today().plusDays(2).toString(), next.getStringExtra("date"));
        assertEquals("14:00-15:00", next.getStringExtra("time"));
        assertEquals("50", next.getStringExtra("price"));
        // The timeId, time and price come from the chosen afternoon slot. The price is sent
        // without the currency sign shown on screen.
        assertEquals("1004", next.getStringExtra("timeId"));
        assertEquals("101", next.getStringExtra("id"));
    }

    @Test
    public void missingIdCardIsAskedForAndHoldsTheBackKey() throws Exception {
        Backends.signIn("13800000001");
        FamousDoctorInfoActivity screen = open("101", null);
        // latestPopup asks Robolectric for the last popup shown anywhere in the application, so
        // the ID-card prompt must be the most recent one since the screen opened.
        PopupWindow prompt = DoctorTests.latestPopup();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        assertNotNull(prompt.getContentView().findViewById(R.id.tv_identity_card_to_input));
        // isFinishing stays false afterwards: the back key does not close the screen while the
        // prompt is up.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        // Tapping the prompt's input link must both start the upload screen and finish this one,
        // as the two checks after the idle show.
        prompt.getContentView().findViewById(R.id.tv_identity_card_to_input).performClick();
        Screens.idle(100);
        assertEquals(UploadIDCardActivity.class.getName(), Screens.nextScreen(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void videoSlotIsBookedAndHandedToWeChatUnpaid() throws Exception {
        JSONObject user = Backends.signIn("13800000001");
        // Set before the screen opens, so the video booking takes the branch where overlays are
        // allowed.
        ShadowSettings.setCanDrawOverlays(true);
        FamousDoctorInfoActivity screen = open("101", "source_video");
        RecyclerView morning = screen.findViewById(R.id.rv_famous_doctor_info_morning);
        RecyclerView afternoon = screen.findViewById(R.id.rv_famous_doctor_info_afternoon);
        // For the video source the morning block is hidden, and the afternoon list holds the video
        // slot with its own time and price.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_famous_doctor_info_am).getVisibility());
        assertEquals("19:00-19:30", text(DoctorTests.row(afternoon, 0), R.id.tv_famous_doctor_info_time_item_time));
        assertEquals("￥30", text(screen.getWindow().getDecorView(), R.id.tv_famous_doctor_info_price));

        // Counting first lets the wait, and the lookup at index before, find the order this tap
        // adds even when orders for slot 2001 already exist.
        int before = ChronicTests.records("orders", "timeId", "2001").size();
        Screens.click(screen, R.id.tv_famous_doctor_info_subscribe);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return ChronicTests.records("orders", "timeId", "2001").size() > before;
        });
        JSONObject order = ChronicTests.records("orders", "timeId", "2001").get(before);
        assertEquals(user.getString("id"), order.getString("userId"));
        // The stored order carries the signed-in user's id, state 0, status "2" and the money as a
        // two-decimal string, not the whole number shown on screen.
        assertEquals(0, order.getIntValue("state"));
        assertEquals("2", order.getString("status"));
        assertEquals("30.00", order.getString("orderMoney"));
        assertEquals("王建国", order.getString("name"));

        // WeChat's answer, as its callback relays it: the booking is confirmed on screen.
        PayResp paid = new PayResp();
        // An errCode of 0 is the WeChat SDK's success code in BaseResp.
        paid.errCode = 0;
        EvenBusCode result = new EvenBusCode();
        // The event names this screen by its local class name, next to the payment response it
        // relays.
        result.setAc(screen.getLocalClassName());
        result.setBaseResp(paid);
        EventBus.getDefault().post(result);
        Screens.idle(100);
        // getLatestAlertDialog gives null when no dialog was shown; the assertNotNull check guards
        // the message read below.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        String message = shadowOf(dialog).getMessage().toString();
        // The message itself is the assertion's failure text, so a failing run shows what the
        // dialog said.
        assertTrue(message, message.contains("王建国") && message.contains("19:00-19:30"));
    }

    @Test
    public void videoBookingNeedsTheOverlayPermission() throws Exception {
        Backends.signIn("13800000001");
        // Denied overlays: the subscribe tap must show a dialog instead of booking.
        ShadowSettings.setCanDrawOverlays(false);
        FamousDoctorInfoActivity screen = open("101", "source_video");
        int before = ChronicTests.records("orders", "timeId", "2001").size();
        Screens.click(screen, R.id.tv_famous_doctor_info_subscribe);
        // A fixed idle instead of waitFor, since no new order is expected to appear to wait for.
        Screens.idle(500);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(shadowOf(dialog).getMessage().toString().contains("允许显示在其他应用的上层"));
        // An unchanged count for slot 2001 shows that no order was written.
        assertEquals(before, ChronicTests.records("orders", "timeId", "2001").size());
    }
}

/*
 * Opens the screening result as the questionnaire would, with a ResultBean of 35 points and 65
 * percent, and waits until the recommended nutritionist's name loads. The main test checks the
 * shown percentage, risk level, advice and department. It books the nutrition activity through the
 * appointment dialog and reads the stored attendance back from the backend. It then checks the
 * consultation notice and the test-again button. The second test leaves one of the three fields
 * empty and expects a refusal toast with the dialog still showing. book and form work together:
 * book clicks, waits until form finds a dialog with a view, fills the fields in order and taps
 * confirm.
 */
package com.vallevan.gyyk.ui.home.nutritioncenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.ResultBean;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.my.MyScreens;
import com.vallevan.gyyk.view.dialog.MakeAppointmentDialog;

import java.util.ArrayList;
import java.util.List;

import lib.ubiznet.et.base.dialog.RxDialogSure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The screening result (as the questionnaire hands it over): risk, the recommended
 * nutritionist, booking the nutrition activity, consulting, and testing again.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreeningResultsActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test here runs signed in as this fixture user.
        Backends.signIn("13800000042");
    }

    private static ScreeningResultsActivity open() throws Exception {
        ResultBean result = new ResultBean();
        // Only these three values are set; the screen later shows the percentage, 65, rather than
        // the points.
        result.setPoints("35");
        result.setPercentage("65");
        result.setResult("存在一定营养风险，建议咨询营养师调整膳食。");
        Bundle extras = new Bundle();
        extras.putParcelable("resultbean", result);
        ScreeningResultsActivity screen = Screens.open(ScreeningResultsActivity.class, extras);
        // The nutritionist is fetched after opening, and waiting for the name makes later clicks
        // act on a filled screen.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "陈静".equals(MyScreens.text(screen, R.id.tv_name));
        });
        return screen;
    }

    /** Opens the booking form and types the values into its fields, in order; returns the form. */
    private static MakeAppointmentDialog book(ScreeningResultsActivity screen, String... values) throws Exception {
        // The booking button opens the dialog as a fragment, which may not have a view at once.
        Screens.click(screen, R.id.tv_rv_online_yuyue);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return form(screen) != null;
        });
        MakeAppointmentDialog form = form(screen);
        // The form's fields are rows of a list, each holding one EditText.
        RecyclerView rows = form.getView().findViewById(R.id.rv_dialog_enroll_list);
        List<EditText> fields = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            fields.add((EditText) DoctorTests.row(rows, i).findViewById(R.id.et_enroll_item_value));
        }
        // Exactly three fields are expected. Values fill from the first, so passing two leaves the
        // third empty.
        assertEquals(3, fields.size());
        for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
        // The confirm button is found by its text inside the dialog's view.
        HomeMore.tap(form.getView(), "确定");
        return form;
    }

    /**
     * Scans the activity's fragments for the appointment dialog and returns it only once its view
     * exists, because book reads fields from that view. It returns null otherwise.
     */
    private static MakeAppointmentDialog form(ScreeningResultsActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MakeAppointmentDialog && f.getView() != null) return (MakeAppointmentDialog) f;
        }
        return null;
    }

    @Test
    public void showsTheRiskBooksConsultsAndTestsAgain() throws Exception {
        ScreeningResultsActivity screen = open();
        assertEquals("65", MyScreens.text(screen, R.id.tv_record));
        // The 65 percent result must be shown as the medium-risk label.
        assertEquals("中风险", MyScreens.text(screen, R.id.tv_fengxian_level));
        assertEquals("存在一定营养风险，建议咨询营养师调整膳食。", MyScreens.text(screen, R.id.tv_fengxian_content));
        // The recommended department is nutrition, matching the nutritionist loaded in open.
        assertEquals("营养科", MyScreens.text(screen, R.id.tv_keshi));

        book(screen, "林晓燕", "13800000042", "2025-06-18");
        Backends.waitFor(() -> {
            Screens.idle(100);
            // Booking is stored asynchronously; the wait ends only when exactly one attendance
            // exists for userId "42", so a second record would keep it polling.
            return ChronicTests.records("attendances", "userId", "42").size() == 1;
        });
        JSONObject kept = ChronicTests.records("attendances", "userId", "42").get(0);
        // The record names activity 7002 and keeps the typed form values as JSON text, so the
        // entered date must appear in it.
        assertEquals("7002", kept.getString("actId"));
        assertTrue(kept.getString("json").contains("2025-06-18"));

        // the nutritionist has set no working hours this week: the app says so
        Screens.click(screen, R.id.tv_rv_online_diagnosis);
        // Polls until the latest dialog is a showing RxDialogSure, not just any dialog.
        Backends.waitFor(() -> {
            Screens.idle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof RxDialogSure && dialog.isShowing();
        });
        // Its content must be the app's not-working string resource.
        assertEquals(screen.getString(R.string.doctor_not_work_tome), ((RxDialogSure) ShadowDialog.getLatestDialog()).getContent());

        Screens.click(screen, R.id.tv_screening_again);
        assertEquals(NutritionSelfTestActivity.class.getName(), ConsultSession.started(screen).getComponent().getClassName());
        // Testing again also finishes the result screen, so back does not return to the old
        // result.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bookingWithAnEmptyFieldIsRefused() throws Exception {
        ScreeningResultsActivity screen = open();
        // Only two values are given, leaving the third field empty.
        MakeAppointmentDialog form = book(screen, "林晓燕", "13800000042");
        // The refusal must come as this toast text.
        assertEquals("请填写相关信息", ShadowToast.getTextOfLatestToast());
        // The dialog must still be showing after the refusal.
        assertTrue(form.getDialog().isShowing());
    }
}

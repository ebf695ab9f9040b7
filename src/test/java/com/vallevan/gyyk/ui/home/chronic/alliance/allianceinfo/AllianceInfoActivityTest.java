/*
 * Exercises the alliance details screen against activities 701 to 704, which differ in enrollment
 * state: open with a form, not started, ended, and without a form. Each test signs in and opens
 * the screen through open, which waits for the details to load, and then reads the enroll label
 * and whether it is clickable. The enrollment path runs from the label's click, through the form
 * popup, to its confirm button, and is checked both on screen and in the attendances collection of
 * the backend store.
 */
package com.vallevan.gyyk.ui.home.chronic.alliance.allianceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An alliance activity's details and enrolling in it. */
@RunWith(RobolectricTestRunner.class)
public class AllianceInfoActivityTest {

    /**
     * Opens the details for the id and waits until the title is non-empty, which shows the details
     * answer has been bound; asserting earlier could read blank views.
     */
    static AllianceInfoActivity open(String id) throws Exception {
        AllianceInfoActivity screen = ChronicTests.open(AllianceInfoActivity.class, "id", id);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return screen.tvAllianceInfoTitle.getText().length() > 0;
        });
        return screen;
    }

    @Test
    public void openActivityIsEnrolledInThroughItsForm() throws Exception {
        Backends.signIn("13800000031");
        AllianceInfoActivity screen = open("701");
        assertEquals("高血压患者健康教育讲座", screen.tvAllianceInfoTitle.getText().toString());
        assertEquals("时间：每月第一个周六 09:00-11:00", screen.tvAllianceInfoTime.getText().toString());
        assertEquals("地址：示例市慢病医院门诊楼五层报告厅", screen.tvAllianceInfoAddress.getText().toString());
        assertEquals("128人看过", screen.tvAllianceInfoClick.getText().toString());
        assertEquals("立即报名", screen.tvAllianceInfoEnroll.getText().toString());
        assertTrue(screen.tvAllianceInfoEnroll.isClickable());

        Screens.click(screen, R.id.tv_alliance_info_enroll);
        PopupWindow form = ChronicTests.popup();
        RecyclerView rows = form.getContentView().findViewById(R.id.rv_dialog_enroll_list);
        assertEquals(3, DoctorTests.rows(rows));
        assertEquals("病程年数", ChronicTests.rowText(rows, 2, R.id.tv_enroll_item_name));
        // Values go to the form's rows in order, so "5" lands in the third row, the one named 病程年数
        // checked above.
        ChronicTests.fillForm(form, "杨帆", "13800000031", "5");
        form.getContentView().findViewById(R.id.tv_dialog_enroll_confirm).performClick();
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "已报名".equals(screen.tvAllianceInfoEnroll.getText().toString());
        });
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.tvAllianceInfoEnroll.isClickable());
        // The test expects the user signed in with the phone ending in 31 to be stored as userId
        // 31, and exactly one record shows that the confirm sent one enrollment.
        List<JSONObject> sent = ChronicTests.records("attendances", "userId", "31");
        assertEquals(1, sent.size());
        assertEquals("701", sent.get(0).getString("actId"));
        // The answers are stored as a JSON array string of name and value pairs in form order, so
        // index 0 is the name row and index 2 is the third row.
        JSONArray fields = JSON.parseArray(sent.get(0).getString("json"));
        assertEquals("姓名", fields.getJSONObject(0).getString("name"));
        assertEquals("杨帆", fields.getJSONObject(0).getString("value"));
        assertEquals("5", fields.getJSONObject(2).getString("value"));

        // Opened again, the activity shows the user enrolled.
        AllianceInfoActivity again = open("701");
        assertEquals("已报名", again.tvAllianceInfoEnroll.getText().toString());
        assertFalse(again.tvAllianceInfoEnroll.isClickable());
    }

    @Test
    public void enrollmentOnlyWhileItIsOpen() throws Exception {
        Backends.signIn("13800000001");
        AllianceInfoActivity notYet = open("702");
        assertEquals("未开始", notYet.tvAllianceInfoEnroll.getText().toString());
        assertFalse(notYet.tvAllianceInfoEnroll.isClickable());

        AllianceInfoActivity ended = open("703");
        assertEquals("已结束", ended.tvAllianceInfoEnroll.getText().toString());
        assertFalse(ended.tvAllianceInfoEnroll.isClickable());

        // An activity without a form takes no enrollment.
        AllianceInfoActivity open = open("704");
        // Without a form, the label is hidden entirely, rather than shown as unclickable like the
        // labels for 702 and 703.
        assertEquals(View.GONE, open.tvAllianceInfoEnroll.getVisibility());
    }
}

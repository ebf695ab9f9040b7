package com.vallevan.gyyk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.home.chronic.alliance.allianceinfo.AllianceInfoActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** C34: the enrollment form, as the alliance activity shows it: every field is needed, and is sent as typed. */
@RunWith(RobolectricTestRunner.class)
public class EnrollDialogWindowTest {

    @Test
    public void formNeedsEveryFieldAndSendsWhatWasTyped() throws Exception {
        Backends.signIn("13800000035");
        AllianceInfoActivity screen = ChronicTests.open(AllianceInfoActivity.class, "id", "701");
        ChronicTests.waitForText(screen.getWindow().getDecorView(), R.id.tv_alliance_info_enroll, "立即报名");
        Screens.click(screen, R.id.tv_alliance_info_enroll);
        PopupWindow form = ChronicTests.popup();

        // The third field is left empty: nothing is sent and the form stays.
        ChronicTests.fillForm(form, "马骏", "13800000035");
        form.getContentView().findViewById(R.id.tv_dialog_enroll_confirm).performClick();
        Screens.idle(500);
        assertEquals("请填写相关信息", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        assertEquals(0, ChronicTests.records("attendances", "userId", "35").size());

        ChronicTests.fillForm(form, "马骏", "13800000035", "2");
        form.getContentView().findViewById(R.id.tv_dialog_enroll_confirm).performClick();
        Backends.waitFor(() -> {
            Screens.idle(100);
            return ChronicTests.records("attendances", "userId", "35").size() == 1;
        });
        List<JSONObject> sent = ChronicTests.records("attendances", "userId", "35");
        assertEquals("701", sent.get(0).getString("actId"));
        JSONArray fields = JSON.parseArray(sent.get(0).getString("json"));
        assertEquals(3, fields.size());
        assertEquals("姓名", fields.getJSONObject(0).getString("name"));
        assertEquals("马骏", fields.getJSONObject(0).getString("value"));
        assertEquals("2", fields.getJSONObject(2).getString("value"));
    }
}

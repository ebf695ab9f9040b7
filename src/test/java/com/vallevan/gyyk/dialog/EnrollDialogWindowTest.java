package com.vallevan.gyyk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.home.chronic.alliance.allianceinfo.AllianceInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The enrollment form, as the alliance activity shows it: every field is needed, and is sent as typed. */
@RunWith(RobolectricTestRunner.class)
public class EnrollDialogWindowTest {

    @Test
    public void formNeedsEveryField() throws Exception {
        Backends.signIn("13800000035");
        // Opens the alliance with id 701.
        AllianceInfoActivity screen = ChronicTests.open(AllianceInfoActivity.class, "id", "701");
        // Waits until the enroll button shows its text, so the screen has loaded before the click.
        ChronicTests.waitForText(screen.getWindow().getDecorView(), R.id.tv_alliance_info_enroll, "立即报名");
        Screens.click(screen, R.id.tv_alliance_info_enroll);
        PopupWindow form = ChronicTests.popup();

        // The third field is left empty: nothing is sent and the form stays.
        ChronicTests.fillForm(form, "马骏", "13800000035");
        form.getContentView().findViewById(R.id.tv_dialog_enroll_confirm).performClick();
        // Lets the click and anything it starts run before the checks.
        Screens.idle(500);
        assertEquals("请填写相关信息", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        // No attendance was stored for userId 35, so nothing was sent.
        assertEquals(0, ChronicTests.records("attendances", "userId", "35").size());
    }
}

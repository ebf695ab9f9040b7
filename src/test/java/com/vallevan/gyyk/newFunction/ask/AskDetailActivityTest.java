/*
 * Robolectric tests of the submitted-sheet detail screen, opened through open with a sheet id and
 * doctor 1002. One test waits for the patient name to load, then checks the description, the
 * visible history block, the first titled photo and the patient fields for sheet 3001. The other
 * opens an unknown id and checks for the not-found toast and an empty name.
 */
package com.vallevan.gyyk.newFunction.ask;

import static com.vallevan.gyyk.ui.my.MyScreens.text;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A submitted sheet, as the sheet card of the chat opens it. */
@RunWith(RobolectricTestRunner.class)
public class AskDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        ConsultSession.signIn(true);
    }

    private static AskDetailActivity open(String sheetId) {
        Bundle extras = new Bundle();
        extras.putString("id", sheetId);
        // Both tests pass doctor 1002 alongside the sheet id.
        extras.putString("doctorId", "1002");
        return Screens.open(AskDetailActivity.class, extras);
    }

    @Test
    public void showsTheSheetWithHistoryAndTitledPhotos() throws Exception {
        AskDetailActivity detail = open("3001");
        Backends.waitFor(() -> {
            Screens.idle(100);
            // The name field is the sign that the loaded sheet has reached the views, and every
            // other field is read after it.
            return !text(detail, R.id.tv_name_text).isEmpty();
        });
        assertEquals("咳嗽三天，夜间加重，伴低热", text(detail, R.id.tv_illness_pres_detail));
        // The history block and the first photo row are checked as visible as well as filled,
        // since sheet 3001 has both a history and a titled photo.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_illness_history).getVisibility());
        assertEquals("去年冬天患过支气管炎", text(detail, R.id.tv_illness_history_detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_photo_one).getVisibility());
        assertEquals("检查报告", text(detail, R.id.tv_photo_title_one));
        assertEquals("张三", text(detail, R.id.tv_name_text));
        assertEquals("男", text(detail, R.id.tv_sex_text));
        assertEquals("35", text(detail, R.id.tv_age_text));
        // The id number is expected in tv_area_text.
        assertEquals("110105198001010032", text(detail, R.id.tv_area_text));
    }

    @Test
    public void unknownSheetIsToldAndNothingShown() throws Exception {
        AskDetailActivity detail = open("9999");
        Backends.waitFor(() -> {
            Screens.idle(100);
            // The wait ends on any toast, so the next line checks that it is the not-found one.
            return ShadowToast.getTextOfLatestToast() != null;
        });
        assertEquals("问诊单不存在", ShadowToast.getTextOfLatestToast());
        // Nothing is filled for an unknown sheet, so the name stays empty.
        assertEquals("", text(detail, R.id.tv_name_text));
    }
}

/*
 * Drives the online-consultation search screen under Robolectric with a consult session signed in.
 * The test runs a search by keyword, then an empty search that is refused, then a department
 * chosen from a popup list, and finally a consult tap that starts the ask screen. The two helpers
 * type and submit a keyword and read a row's doctor name. Each asynchronous load is awaited with
 * Backends.waitFor, which runs the main looper until the row count matches or fails after ten
 * seconds.
 */
package com.vallevan.gyyk.newFunction.onlinesearchdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.newFunction.ask.AskActivity;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search the online-consultation doctors by name and department, then consult one. */
@RunWith(RobolectricTestRunner.class)
public class OnlineConsultationSearchActivityTest {

    @Before
    public void setUp() throws Exception {
        ConsultSession.signIn(true);
    }

    /**
     * Sets the text and fires the IME search action on the field itself, as the soft keyboard
     * would, then advances the main looper by 100 ms so that work posted by the search handler
     * runs.
     */
    private static void search(OnlineConsultationSearchActivity screen, String name) {
        EditText keyword = screen.findViewById(R.id.et_online_search_keyword);
        keyword.setText(name);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idle(100);
    }

    /**
     * Reads the name text of the row at this adapter position, so the list must already hold at
     * least position + 1 items.
     */
    private static String doctor(RecyclerView rows, int position) {
        return ((TextView) ConsultSession.row(rows, position).findViewById(R.id.tv_rv_online_consultation_name)).getText().toString();
    }

    @Test
    public void findsByNameAndByDepartmentAndConsults() throws Exception {
        OnlineConsultationSearchActivity screen = Screens.open(OnlineConsultationSearchActivity.class, null);
        RecyclerView rows = screen.findViewById(R.id.rv_online_search_list);

        search(screen, "王");
        // The reply arrives asynchronously, so the count is polled while the looper advances; a
        // single row shows that the list was filtered rather than left full.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return rows.getAdapter().getItemCount() == 1;
        });
        assertEquals("王明", doctor(rows, 0));

        // within a department picked from the rooms
        search(screen, "");
        // An empty keyword starts no search; the screen only toasts its prompt, which is read back
        // as the latest toast.
        assertEquals("请输入医生姓名", ShadowToast.getTextOfLatestToast());
        Screens.click(screen, R.id.tv_online_search_dept);
        PopupWindow popup = DoctorTests.latestPopup();
        assertNotNull(popup);
        RecyclerView rooms = popup.getContentView().findViewById(R.id.rv_pop_win_list);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return rooms.getAdapter().getItemCount() == 5;
        });
        // Measuring and laying out the popup's list at a fixed size makes the recycler bind its
        // rows, so row 2 (the third room) exists to be clicked.
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1080, 2000);
        ConsultSession.row(rooms, 2).findViewById(R.id.tv_rv_pop_win_title).performClick();
        // Picking a room writes its name with a trailing cross into the department label and
        // reloads the list for that room.
        assertEquals("儿科 ✕", ((TextView) screen.findViewById(R.id.tv_online_search_dept)).getText().toString());
        Backends.waitFor(() -> {
            Screens.idle(100);
            return rows.getAdapter().getItemCount() == 1 && "李芳".equals(doctor(rows, 0));
        });

        // 李芳 takes sheets: her consult button opens one
        ConsultSession.row(rows, 0).findViewById(R.id.tv_rv_online_consultation_diagnosis).performClick();
        // The consult tap starts the ask screen with the doctor's id as a string extra.
        Intent ask = ConsultSession.waitForStart(screen);
        assertEquals(AskActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("1002", ask.getStringExtra("doctorId"));
    }
}

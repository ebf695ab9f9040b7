/*
 * Tests the doctor search screen. A word is typed and sent with the keyboard's send action, and
 * the results fill the list from the backend. Each searched word is saved under HISTORY_KEY as a
 * JSON array in search order. When the screen is opened again, the saved words appear as tappable
 * items that search again, and the delete icon empties the stored value and hides the history
 * block. An empty word shows a toast and saves nothing.
 */
package com.vallevan.gyyk.ui.famousdoctor.searchdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Searching doctors by name, with the history of searched words. */
@RunWith(RobolectricTestRunner.class)
public class SearchDoctorActivityTest {

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so every search is made by a signed-in user.
        Backends.signIn("13800000001");
    }

    private static void search(SearchDoctorActivity screen, String word) {
        screen.etSearchDoctorKeyword.setText(word);
        // onEditorAction with IME_ACTION_SEND stands in for the keyboard's send key, which
        // triggers the search here.
        screen.etSearchDoctorKeyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Screens.idle(100);
    }

    @Test
    public void searchesByNameAndKeepsTheWords() throws Exception {
        SearchDoctorActivity screen = Screens.open(SearchDoctorActivity.class, null);
        assertEquals(View.GONE, screen.llSearchDoctorHistory.getVisibility());

        search(screen, "王");
        DoctorTests.waitForRows(screen.rvSearchDoctorList, 2);
        assertEquals(2, DoctorTests.rows(screen.rvSearchDoctorList));
        TextView name = DoctorTests.row(screen.rvSearchDoctorList, 1).findViewById(R.id.tv_famous_doctor_list_item_name);
        assertEquals("王丽", name.getText().toString());
        search(screen, "李");
        // Checked right after the second search, before its results load. Words are appended in
        // the order they were searched.
        assertEquals("[{\"title\":\"王\"},{\"title\":\"李\"}]", GetData.getSaveStrKey("HISTORY_KEY"));
        // An effectively final copy, because screen is reassigned below and a lambda can capture
        // only effectively final locals.
        SearchDoctorActivity searched = screen;
        Backends.waitFor(() -> {
            Screens.idle(100);
            // This checks == 1, not >= 1, because the list must shrink from two rows to one for
            // the second word's results to be showing.
            return DoctorTests.rows(searched.rvSearchDoctorList) == 1;
        });

        // A doctor opens the schedule screen.
        DoctorTests.tapRow(screen.rvSearchDoctorList, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamousDoctorInfoActivity.class.getName(), next.getComponent().getClassName());
        // The one row the second search leaves is doctor 102.
        assertEquals("102", next.getStringExtra("id"));

        // Next time the words are offered; a tapped word searches again; the bin empties them.
        screen = Screens.open(SearchDoctorActivity.class, null);
        assertEquals(View.VISIBLE, screen.llSearchDoctorHistory.getVisibility());
        // One history child per saved word, here two.
        assertEquals(2, screen.ftSearchDoctorHistory.getChildCount());
        screen.ftSearchDoctorHistory.getChildAt(0).performClick();
        DoctorTests.waitForRows(screen.rvSearchDoctorList, 2);
        assertEquals("王", screen.etSearchDoctorKeyword.getText().toString());
        Screens.click(screen, R.id.iv_search_doctor_delete);
        // After the bin, the stored history reads as an empty string.
        assertEquals("", GetData.getSaveStrKey("HISTORY_KEY"));
        assertEquals(View.GONE, screen.llSearchDoctorHistory.getVisibility());
    }

    @Test
    public void emptyWordIsNotSearched() throws Exception {
        SearchDoctorActivity screen = Screens.open(SearchDoctorActivity.class, null);
        search(screen, "");
        assertEquals(screen.getString(R.string.please_enter_doctor_name), ShadowToast.getTextOfLatestToast());
        assertEquals(0, DoctorTests.rows(screen.rvSearchDoctorList));
        // An empty word must leave the list at zero rows and the saved history empty.
        assertTrue(GetData.getSaveStrKey("HISTORY_KEY").isEmpty());
    }
}

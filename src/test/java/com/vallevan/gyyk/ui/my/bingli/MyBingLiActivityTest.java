/*
 * Robolectric tests of the medical records list: listing records, filtering them by family member
 * through a bottom sheet, opening one, and paging. pickMember clicks the member field, polls the
 * fragment manager until a BottomItemDialog has a view, and then clicks the member's name inside
 * that view with Shown.click. The paging test adds ten records to the store for one user before
 * the screen opens, then checks that the screen's list grows from a first page of ten to eleven
 * once it is scrolled to the end.
 */
package com.vallevan.gyyk.ui.my.bingli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.my.Shown;
import com.vallevan.gyyk.view.dialog.BottomItemDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My medical records, opened from the "my" tab, filtered by family member. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyBingLiActivityTest {

    /** Opens the member sheet and picks the member. */
    private static void pickMember(MyBingLiActivity screen, String name) throws Exception {
        // The sheet is a dialog fragment that shows up later, so the click alone does not make it
        // available; the wait below covers that gap.
        Screens.click(screen, R.id.tv_member_bingli);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return sheet(screen) != null;
        });
        Shown.click(sheet(screen), name);
    }

    private static View sheet(MyBingLiActivity screen) {
        // A BottomItemDialog counts only once its view exists; a fragment still being attached has
        // no view, and Shown.click would fail on it.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomItemDialog && f.getView() != null) return f.getView();
        }
        return null;
    }

    @Test
    public void listsMyRecordsAndFiltersByMember() throws Exception {
        Backends.signIn("13800000001");
        MyBingLiActivity screen = Screens.open(MyBingLiActivity.class, null);
        // Each record row reads doctor, department and date on consecutive lines.
        Shown.waitFor(screen, "王建国\n心内科\n2026-12-01");
        assertTrue(Shown.text(screen).contains("刘芳\n中医科\n2026-11-20"));

        pickMember(screen, "李秀兰");
        // Filtering reloads the list, so the test waits for the other member's record to disappear
        // rather than checking straight away.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return !Shown.text(screen).contains("王建国");
        });
        assertTrue(Shown.text(screen).contains("刘芳\n中医科\n2026-11-20"));

        Shown.click(screen, "刘芳");
        // Clicking a row starts BingLiDetailActivity without asking for a result, so
        // getNextStartedActivity sees it; its two extras are the ones BingLiDetailActivityTest
        // opens the detail with.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BingLiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("502", next.getStringExtra("recipeid"));
        assertEquals("3", next.getStringExtra("drugtypeid"));
    }

    @Test
    public void aMemberWithoutRecordsShowsNoData() throws Exception {
        Backends.signIn("13800000001");
        MyBingLiActivity screen = Screens.open(MyBingLiActivity.class, null);
        Shown.waitFor(screen, "王建国");
        pickMember(screen, "张小明");
        Shown.waitFor(screen, "暂无数据");
        assertFalse(Shown.text(screen).contains("王建国"));
        // For a member with no records, both the empty text and the view_nodata container must
        // show.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_nodata).getVisibility());
    }

    @Test
    public void loadingMoreAppendsTheNextPage() throws Exception {
        Backends.signIn("13800000021");
        // Ten more records for user 21 and member 204 give eleven in all, one more than the
        // ten-row first page asserted below.
        for (int i = 1; i <= 10; i++) {
            JSONObject record = new JSONObject(true);
            record.put("id", "59" + i);
            record.put("recipeid", "59" + i);
            record.put("userId", "21");
            record.put("memberId", "204");
            record.put("doctorName", "复诊医生" + i);
            record.put("depName", "心内科");
            record.put("createDate", "1796180400000");
            Backends.start().store().collection("medicalRecords").add(record);
        }
        MyBingLiActivity screen = Screens.open(MyBingLiActivity.class, null);
        Shown.waitFor(screen, "王建国");
        assertEquals(10, screen.getBingliList().size());

        RecyclerView list = screen.findViewById(R.id.rv_my_bingli);
        // Reaching the last row is expected to load the next page; the wait passes only once that
        // page's single record has been appended.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return screen.getBingliList().size() == 11;
        });
        // The first page keeps its order and the new record comes last, so loading more appended
        // to the list instead of replacing or reordering it.
        assertEquals("王建国", screen.getBingliList().get(0).getDoctorName());
        assertEquals("复诊医生10", screen.getBingliList().get(10).getDoctorName());
    }
}

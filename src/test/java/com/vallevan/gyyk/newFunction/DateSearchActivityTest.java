/*
 * Drives the doctor tab's calendar popup from the main screen and checks the search screen it
 * leads to. openCalendar signs in, opens the doctor tab and clears screens started so far. It then
 * taps the date label and waits until the month list has rows and tomorrow's cell takes taps. day
 * finds a cell by its day number, and only counts cells that have a click listener. One test picks
 * tomorrow and follows the submit to DateSearchActivity. The other submits with nothing picked and
 * expects a toast and no new screen.
 */
package com.vallevan.gyyk.newFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bookable days on the doctor tab's calendar, and the doctors bookable on the days picked. */
@RunWith(RobolectricTestRunner.class)
public class DateSearchActivityTest {

    /** The doctor tab with its calendar opened and filled with the bookable days. */
    private static MainActivity openCalendar() throws Exception {
        DoctorTests.inChina();
        Backends.signIn("13800000001");
        MainActivity main = Screens.open(MainActivity.class, null);
        Screens.click(main, R.id.rl_famous_doctor);
        // Opening the tab can leave started intents behind; clearing them means the later follow
        // and nextScreen checks see only what the calendar's submit starts.
        shadowOf(main).clearNextStartedActivities();
        Screens.click(main, R.id.tv_famous_time);
        PopupWindow calendar = DoctorTests.latestPopup();
        assertNotNull(calendar);
        assertTrue(calendar.isShowing());
        RecyclerView days = calendar.getContentView().findViewById(R.id.rv_dialog_date_pick_month);
        DoctorTests.waitForRows(days, 28);
        // Rows can exist before tomorrow's cell gets its click listener, and both tests rely on
        // tapping it, so the looper is idled until that cell counts as bookable.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return day(days, DoctorTests.today().plusDays(1).getDayOfMonth()) != null;
        });
        return main;
    }

    /** The calendar cell of a bookable day (only those take taps), or null. */
    private static View day(RecyclerView days, int dayOfMonth) {
        // Returns the first row whose text equals the day number and that has a listener. A cell
        // with the same number but no listener is skipped, which is why a day without a slot reads
        // as null.
        for (int i = 0; i < DoctorTests.rows(days); i++) {
            TextView cell = DoctorTests.row(days, i).findViewById(R.id.tv_rv_calendar_date_pick_title);
            if (cell.getText().toString().equals(String.valueOf(dayOfMonth)) && cell.hasOnClickListeners()) return cell;
        }
        return null;
    }

    @Test
    public void pickedDayListsItsDoctorsByDepartment() throws Exception {
        MainActivity main = openCalendar();
        View calendar = DoctorTests.latestPopup().getContentView();
        RecyclerView days = calendar.findViewById(R.id.rv_dialog_date_pick_month);
        // A choice kept from an earlier visit is cleared; today has no slot: its day takes no tap.
        calendar.findViewById(R.id.tv_dialog_date_pick_clear).performClick();
        assertEquals(null, day(days, DoctorTests.today().getDayOfMonth()));
        day(days, DoctorTests.today().plusDays(1).getDayOfMonth()).performClick();
        calendar.findViewById(R.id.tv_dialog_date_pick_submit).performClick();
        Screens.idle(100);

        // Screens.follow builds the screen the main activity started, so this also checks that the
        // submit started DateSearchActivity.
        DateSearchActivity screen = Screens.follow(main);
        RecyclerView groups = screen.findViewById(R.id.rv_date_search_list);
        // Two department groups are expected; each group holds its own nested doctor list, checked
        // row by row below.
        DoctorTests.waitForRows(groups, 2);
        View heart = DoctorTests.row(groups, 0);
        assertEquals("心血管内科", ((TextView) heart.findViewById(R.id.tv_rv_date_search_title)).getText().toString());
        RecyclerView heartDoctors = heart.findViewById(R.id.rv_rv_date_search_doctor_list);
        assertEquals(1, DoctorTests.rows(heartDoctors));
        assertEquals("王建国", ((TextView) DoctorTests.row(heartDoctors, 0).findViewById(R.id.tv_famous_doctor_list_item_name)).getText().toString());
        View chinese = DoctorTests.row(groups, 1);
        assertEquals("中医内科", ((TextView) chinese.findViewById(R.id.tv_rv_date_search_title)).getText().toString());

        // A doctor opens the schedule screen.
        DoctorTests.row(heartDoctors, 0).findViewById(R.id.ll_rv_date_search_doctor_info).performClick();
        // getNextStartedActivity consumes the intent; the doctor row passes the doctor's id in the
        // id extra.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamousDoctorInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
    }

    @Test
    public void clearedChoiceAsksForADay() throws Exception {
        MainActivity main = openCalendar();
        View calendar = DoctorTests.latestPopup().getContentView();
        calendar.findViewById(R.id.tv_dialog_date_pick_clear).performClick();
        calendar.findViewById(R.id.tv_dialog_date_pick_submit).performClick();
        Screens.idle(100);
        // With no day picked, submit only shows the toast; nextScreen returning null shows that no
        // screen was started.
        assertTrue(ShadowToast.showedToast("请选择日期"));
        assertEquals(null, Screens.nextScreen(main));
    }
}

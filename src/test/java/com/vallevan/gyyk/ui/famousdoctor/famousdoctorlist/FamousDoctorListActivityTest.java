package com.vallevan.gyyk.ui.famousdoctor.famousdoctorlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity;
import com.vallevan.gyyk.ui.famousdoctor.searchdoctor.SearchDoctorActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A department's doctors, one page per date tab ("全部", then today and the next six days). */
@RunWith(RobolectricTestRunner.class)
public class FamousDoctorListActivityTest {

    @Before
    public void signIn() throws Exception {
        // The default zone is set before the screen opens, so the tabs' dates match the ones the
        // backend filters by.
        DoctorTests.inChina();
        Backends.signIn("13800000001");
    }

    private static FamousDoctorListActivity open(String id, String title, String type) {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        extras.putString("title", title);
        if (type != null) extras.putString("type", type);
        return Screens.open(FamousDoctorListActivity.class, extras);
    }

    private static FamousDoctorListFragment page(FamousDoctorListActivity screen, int tab) {
        screen.viewPager.setCurrentItem(tab, false);
        Screens.idle(100);
        return (FamousDoctorListFragment) ((FragmentPagerAdapter) screen.viewPager.getAdapter()).getItem(tab);
    }

    private static String name(FamousDoctorListFragment page, int row) {
        return ((TextView) DoctorTests.row(page.rvRecyclerView, row).findViewById(R.id.tv_famous_doctor_list_item_name)).getText().toString();
    }

    @Test
    public void specialDepartmentListsItsDoctorsPerDateTab() throws Exception {
        FamousDoctorListActivity screen = open("201", "高血压专病门诊", "doctor");
        assertEquals("高血压专病门诊", screen.tvFamousDoctorBack.getText().toString());
        // Eight tabs: "全部" followed by seven days.
        assertEquals(8, screen.viewPager.getAdapter().getCount());

        // "全部": every doctor of the department with a bookable slot.
        FamousDoctorListFragment all = page(screen, 0);
        DoctorTests.waitForRows(all.rvRecyclerView, 1);
        assertEquals(1, DoctorTests.rows(all.rvRecyclerView));
        assertEquals("王建国", name(all, 0));

        // Tomorrow's tab asks for that date; today's has nobody.
        FamousDoctorListFragment tomorrow = page(screen, 2);
        DoctorTests.waitForRows(tomorrow.rvRecyclerView, 1);
        assertEquals("王建国", name(tomorrow, 0));
        FamousDoctorListFragment today = page(screen, 1);
        // Lets pending requests finish, so zero rows is the answer and not a list that hasn't
        // loaded yet.
        Backends.settle();
        assertEquals(0, DoctorTests.rows(today.rvRecyclerView));

        // Back on "全部" after its page was let go, and after a pull to refresh: still one doctor.
        page(screen, 4);
        all = page(screen, 0);
        DoctorTests.waitForRows(all.rvRecyclerView, 1);
        Backends.settle();
        assertEquals(1, DoctorTests.rows(all.rvRecyclerView));
        DoctorTests.pull(all.rvRecyclerView);
        Backends.settle();
        // A refresh must replace the rows, not add to them.
        assertEquals(1, DoctorTests.rows(all.rvRecyclerView));

        // A doctor opens the schedule screen; the search icon the search.
        DoctorTests.tapRow(all.rvRecyclerView, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamousDoctorInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
        Screens.click(screen, R.id.iv_famous_doctor_search);
        assertEquals(SearchDoctorActivity.class.getName(), Screens.nextScreen(screen));
    }

    @Test
    public void generalDepartmentListsItsBookableDoctors() throws Exception {
        FamousDoctorListActivity screen = open("302", "内分泌科", null);
        FamousDoctorListFragment all = page(screen, 0);
        DoctorTests.waitForRows(all.rvRecyclerView, 1);
        // Gives a second row time to arrive, if one were coming, before counting.
        Screens.idle(300);
        // 王丽 of this department has no slot, so only 李秀英 is bookable.
        assertEquals(1, DoctorTests.rows(all.rvRecyclerView));
        assertEquals("李秀英", name(all, 0));

        // Once 王丽 opens a slot, a pull to refresh lists her too.
        JSONObject slot = new JSONObject();
        slot.put("id", "1999");
        slot.put("doctorId", "104");
        // Five days ahead falls inside the seven date tabs.
        slot.put("date", DoctorTests.today().plusDays(5).toString());
        slot.put("time", "10:00-11:00");
        slot.put("ap", "am");
        slot.put("money", "50");
        // Writes straight into the backend's slot data. The finally block removes the slot even if
        // an assertion fails, so later tests see the data unchanged.
        JSONArray slots = Backends.start().store().collection("slots");
        slots.add(slot);
        try {
            DoctorTests.pull(all.rvRecyclerView);
            DoctorTests.waitForRows(all.rvRecyclerView, 2);
            assertEquals("王丽", name(all, 1));
        } finally {
            slots.remove(slot);
        }

        // Tab 1 is today: tab 4 is in three days.
        FamousDoctorListFragment day = page(screen, 4);
        DoctorTests.waitForRows(day.rvRecyclerView, 1);
        assertEquals("李秀英", name(day, 0));
    }
}

/*
 * Robolectric test of the my-doctors screen and its online-consultation and followed lists. It
 * waits for the single online doctor, then switches to the followed list with the left tab. It
 * unfollows the second followed doctor and checks the toast, the shorter list and the removal of
 * the backend record. It then books with the remaining doctor and checks that the schedule screen
 * starts for doctor 1001. The removed myDoctors record is kept in a field so that tearDown can put
 * it back.
 */
package com.vallevan.gyyk.newFunction.minedoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My doctors: the online-consultation and the followed lists, unfollow, book. */
@RunWith(RobolectricTestRunner.class)
public class MineDoctorNewActivityTest {

    /**
     * Holds the myDoctors record this test deletes. JUnit creates a new instance for each test, so
     * the field is null unless the unfollow step was reached.
     */
    private JSONObject unfollowed;

    @Before
    public void setUp() throws Exception {
        ConsultSession.signIn(true);
    }

    @After
    public void tearDown() throws Exception {
        // the sample data stay as they were for the other tests
        if (unfollowed != null) Backends.start().store().collection("myDoctors").add(unfollowed);
    }

    /**
     * Reads the text of one view inside the row at the given adapter position.
     */
    private static String name(RecyclerView rows, int position, int id) {
        return ((TextView) ConsultSession.row(rows, position).findViewById(id)).getText().toString();
    }

    @Test
    public void showsBothListsUnfollowsAndBooks() throws Exception {
        MineDoctorNewActivity mine = Screens.open(MineDoctorNewActivity.class, null);
        RecyclerView online = mine.findViewById(R.id.rv_mine_ol_doctor_list);
        RecyclerView followed = mine.findViewById(R.id.rv_mine_doctor_list);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // Exactly one online-consultation doctor is expected, 李芳.
            return online.getAdapter().getItemCount() == 1;
        });
        assertEquals("李芳", name(online, 0, R.id.tv_rv_online_consultation_name));

        // The left tab shows the followed list, and the test waits until it has two rows.
        Screens.click(mine, R.id.ll_mine_doctor_left);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return followed.getAdapter().getItemCount() == 2;
        });
        assertEquals(View.VISIBLE, followed.getVisibility());
        assertEquals("王明", name(followed, 0, R.id.tv_rv_mine_doctor_name));
        assertEquals("赵强", name(followed, 1, R.id.tv_rv_mine_doctor_name));

        // The record for doctor 1003 with type 2 is saved before the tap, because the tap removes
        // it from the store.
        unfollowed = ConsultSession.records("myDoctors").stream()
                .filter(r -> "1003".equals(r.getString("doctorId")) && "2".equals(r.getString("type"))).findFirst().get();
        // The follow control on row 1 (赵强) unfollows, and the list then drops to one row, leaving
        // 王明.
        ConsultSession.row(followed, 1).findViewById(R.id.rl_rv_mine_doctor_follow).performClick();
        Backends.waitFor(() -> {
            Screens.idle(100);
            return followed.getAdapter().getItemCount() == 1;
        });
        assertEquals("取关成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王明", name(followed, 0, R.id.tv_rv_mine_doctor_name));
        // The saved record must no longer be among the myDoctors records.
        assertFalse(ConsultSession.records("myDoctors").contains(unfollowed));

        // Booking from the remaining row starts FamousDoctorInfoActivity with that doctor's id,
        // 1001.
        ConsultSession.row(followed, 0).findViewById(R.id.rl_menzhen_yuyue).performClick();
        Intent book = ConsultSession.started(mine);
        assertEquals(FamousDoctorInfoActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1001", book.getStringExtra("id"));
        // While the followed list is shown, the online list is not visible.
        assertTrue(mine.findViewById(R.id.rv_mine_ol_doctor_list).getVisibility() != View.VISIBLE);
    }
}

/*
 * Robolectric tests of the family member detail screen: showing and deleting a member, and hiding
 * delete on the user's own record. Deletion runs from the list into the detail, through the
 * confirm dialog, to the store and back to the list. The detail finishes with result code 1079,
 * which the test hands to the list itself with receiveResult, and the list must then drop the
 * deleted row.
 */
package com.vallevan.gyyk.ui.my.familyarchives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.my.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A family member's detail, opened from the family list, and unbinding the member. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FamilyMemberDetailActivityTest {

    @Test
    public void showsAMemberAndDeletesIt() throws Exception {
        Backends.signIn("13800000001");
        // The member is written straight to the store before the list opens, so the list's first
        // load already includes it.
        Backends.start().store().collection("members").add(JSON.parseObject("{\"id\": \"291\", \"userId\": \"1\", \"himself\": \"0\","
                + " \"name\": \"孙红\", \"sex\": \"1\", \"age\": \"40\", \"identity\": \"320102198604052426\", \"tel\": \"13700000001\"}"));
        MyFamilyMemberActivity list = Screens.open(MyFamilyMemberActivity.class, null);
        Shown.waitFor(list, "孙红");
        Shown.click(list, "孙红");
        FamilyMemberDetailActivity detail = Screens.follow(list);
        Shown.waitFor(detail, "孙红");
        assertTrue(Shown.text(detail).contains("姓名\n孙红\n身份证号\n320102198604052426\n性别\n女\n年龄\n40\n手机号\n13700000001"));

        Screens.click(detail, R.id.tv_family_member_delete);
        // The confirm dialog is found through ShadowDialog and its "删除" button is clicked by its
        // text, so the click goes through the dialog's own handler.
        Shown.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        Backends.waitFor(() -> {
            Screens.idle(100);
            return detail.isFinishing();
        });
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1079, shadowOf(detail).getResultCode());
        // The record must really be gone from the store, not just hidden on screen.
        assertNull(Backends.start().store().find("members", "id", "291"));

        shadowOf(list).receiveResult(detail.getIntent(), 1079, null);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return !Shown.text(list).contains("孙红");
        });
        // The other member must still be listed, so the refresh removed only the deleted row.
        assertTrue(Shown.text(list).contains("李秀兰"));
    }

    @Test
    public void myOwnRecordCannotBeDeleted() throws Exception {
        Backends.signIn("13800000001");
        Bundle extras = new Bundle();
        // Member 201 is the signed-in user's own record; its delete button must be GONE, not
        // merely disabled, and no "删除" text may show anywhere.
        extras.putString("id", "201");
        FamilyMemberDetailActivity detail = Screens.open(FamilyMemberDetailActivity.class, extras);
        Shown.waitFor(detail, "张三");
        assertEquals(View.GONE, detail.findViewById(R.id.tv_family_member_delete).getVisibility());
        assertFalse(Shown.text(detail).contains("删除"));
    }
}

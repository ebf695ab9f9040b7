/*
 * Robolectric tests of adding a family member: the checks on the form's fields, and the round trip
 * from the family list through the add screen back to a refreshed list. Typing the ID number is
 * expected to fill in sex and age by itself, so the test works out the expected age from the birth
 * date inside the number and today's date. A successful save finishes the screen with result code
 * 1078, and the test passes that result to the list itself with receiveResult before waiting for
 * the new row.
 */
package com.vallevan.gyyk.ui.my.familyarchives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.my.Shown;

import java.time.LocalDate;
import java.time.Period;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Adding a family member from the family list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AddFamilyMemberActivityTest {

    /**
     * The idle after setting the text lets any work posted in response run before the fields are
     * read, such as sex and age being filled in from the ID number.
     */
    private static void type(AddFamilyMemberActivity add, int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
        Screens.idle(100);
    }

    private static String field(AddFamilyMemberActivity add, int id) {
        return ((EditText) add.findViewById(id)).getText().toString();
    }

    @Test
    public void addsAMemberWhoThenShowsInTheList() throws Exception {
        Backends.signIn("13800000001");
        MyFamilyMemberActivity list = Screens.open(MyFamilyMemberActivity.class, null);
        Shown.waitFor(list, "李秀兰");
        Screens.click(list, R.id.tv_family_archives_binding);
        AddFamilyMemberActivity add = Screens.follow(list);

        type(add, R.id.et_name, "陈静");
        type(add, R.id.et_idcard_name, "320102198604052426");
        // the ID number fills sex and age
        assertEquals("女", field(add, R.id.et_sex));
        // Period.between counts only whole years, so for a birth date of 5 April 1986 the age is
        // one less on any day of the year before 5 April; the screen has to count it the same way
        // for the two to match.
        String age = String.valueOf(Period.between(LocalDate.of(1986, 4, 5), LocalDate.now()).getYears());
        assertEquals(age, field(add, R.id.et_age));
        type(add, R.id.et_phone_number, "13900000001");
        Screens.click(add, R.id.tv_family_member_binding);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return add.isFinishing();
        });
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1078, shadowOf(add).getResultCode());

        JSONObject kept = Backends.start().store().find("members", "identity", "320102198604052426");
        assertEquals("1", kept.getString("userId"));
        // The stored sex is "1" for 女, the same coding FamilyMemberDetailActivityTest seeds and
        // sees shown as 女.
        assertEquals("1", kept.getString("sex"));

        // After the result is handed over, the new row must show name, sex, the computed age, ID
        // number and phone in that order.
        shadowOf(list).receiveResult(add.getIntent(), 1078, null);
        Shown.waitFor(list, "陈静\n女\n" + age + "\n身份证号：\n320102198604052426\n联系电话：\n13900000001");
    }

    @Test
    public void checksNameIdNumberAndPhoneBeforeSending() throws Exception {
        Backends.signIn("13800000001");
        // The member count is taken before any attempt, so the last check can prove that none of
        // the rejected submissions stored a member.
        int members = Backends.start().store().collection("members").size();
        AddFamilyMemberActivity add = Screens.open(AddFamilyMemberActivity.class, null);

        Screens.click(add, R.id.tv_family_member_binding);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        type(add, R.id.et_name, "陈静");
        // This number differs from the valid one only in its final check digit, and the screen
        // reports it as soon as it is typed, before any submit.
        type(add, R.id.et_idcard_name, "320102198604052427");
        assertEquals("身份证号码错误，请重新填写", ShadowToast.getTextOfLatestToast());
        Screens.click(add, R.id.tv_family_member_binding);
        // Submitting with the bad number gives a different message from the one shown while
        // typing.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());

        type(add, R.id.et_idcard_name, "320102198604052426");
        type(add, R.id.et_phone_number, "1390000");
        Screens.click(add, R.id.tv_family_member_binding);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // A second of idle gives any request that slipped through time to reach the store before
        // the count is compared.
        Screens.idle(1000);
        assertEquals(members, Backends.start().store().collection("members").size());
        assertTrue(!add.isFinishing());
    }
}

/*
 * Opens the name-or-age editor with its two extras: the current value as data, and a type that
 * picks the field. It then saves through the title bar's right button. Type 1 edits the age, and
 * the typed value reaches the user record and the saved AGE_KEY. Type 0 edits the name; emptied,
 * it is refused with a toast while the screen stays open.
 */
package com.vallevan.gyyk.ui.my.myinformation.editinfo;

import static com.vallevan.gyyk.ui.my.MyScreens.clickTitleRight;
import static com.vallevan.gyyk.ui.my.MyScreens.text;
import static com.vallevan.gyyk.ui.my.MyScreens.toast;
import static com.vallevan.gyyk.ui.my.MyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Edit the name or the age (a screen nothing starts; opened with its extras). */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

    private static EditInfoActivity open(String value, int type) {
        Bundle extras = new Bundle();
        extras.putString("data", value);
        extras.putInt("type", type);
        return Screens.open(EditInfoActivity.class, extras);
    }

    @Test
    public void savesTheAge() throws Exception {
        JSONObject user = Backends.signIn("13800000008");
        // Type 1 with an empty starting value opens the age field.
        EditInfoActivity screen = open("", 1);
        type(screen, R.id.et_edit_info_value, "42");
        clickTitleRight(screen);
        toast("修改成功");
        assertTrue(screen.isFinishing());
        assertEquals("42", user.getString("age"));
        // The saved AGE_KEY is updated along with the backend record.
        assertEquals("42", GetData.getSaveStrKey("AGE_KEY"));
    }

    @Test
    public void emptyNameIsNotSent() throws Exception {
        JSONObject user = Backends.signIn("13800000001");
        String name = user.getString("name");
        // Type 0 shows the current name passed in data, as the next assertion checks.
        EditInfoActivity screen = open(name, 0);
        assertEquals(name, text(screen, R.id.et_edit_info_value));
        type(screen, R.id.et_edit_info_value, "");
        clickTitleRight(screen);
        // The expected refusal toast is just the field's label, 姓名 (name).
        toast("姓名");
        assertFalse(screen.isFinishing());
        assertEquals(name, user.getString("name"));
    }
}

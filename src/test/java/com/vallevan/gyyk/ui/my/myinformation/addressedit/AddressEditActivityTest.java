/*
 * Tests the address editor. Reached from the profile screen's address row, it saves the typed
 * address to the user record and the saved ADDRESS_KEY, then closes. Opened directly and saved
 * with an empty field, it shows a prompt toast, stays open and leaves the record's address alone.
 */
package com.vallevan.gyyk.ui.my.myinformation.addressedit;

import static com.vallevan.gyyk.ui.my.MyScreens.clickTitleRight;
import static com.vallevan.gyyk.ui.my.MyScreens.text;
import static com.vallevan.gyyk.ui.my.MyScreens.toast;
import static com.vallevan.gyyk.ui.my.MyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.my.myinformation.MyInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Edit the home address, from the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class AddressEditActivityTest {

    @Test
    public void savesTheHomeAddress() throws Exception {
        JSONObject user = Backends.signIn("13800000008");
        MyInformationActivity profile = Screens.open(MyInformationActivity.class, null);
        Screens.click(profile, R.id.tv_modify_information_home_address);
        AddressEditActivity screen = Screens.follow(profile);
        type(screen, R.id.et_edit_address_detail, "四川省成都市武侯区人民南路四段1号");
        // The title bar's right button is the save action on this screen.
        clickTitleRight(screen);
        toast("修改成功");
        assertTrue(screen.isFinishing());
        assertEquals("四川省成都市武侯区人民南路四段1号", user.getString("address"));
        // The saved ADDRESS_KEY is updated along with the backend record.
        assertEquals("四川省成都市武侯区人民南路四段1号", GetData.getSaveStrKey("ADDRESS_KEY"));
    }

    @Test
    public void emptyAddressIsNotSent() throws Exception {
        JSONObject user = Backends.signIn("13800000001");
        String address = user.getString("address");
        AddressEditActivity screen = Screens.open(AddressEditActivity.class, null);
        // Opened without extras, the detail field starts empty.
        assertEquals("", text(screen, R.id.et_edit_address_detail));
        clickTitleRight(screen);
        toast("请输入详细地址");
        assertFalse(screen.isFinishing());
        // The address in the signed-in record is unchanged.
        assertEquals(address, user.getString("address"));
    }
}

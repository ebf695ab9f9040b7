/*
 * Opens the ID card screen without extras, types a number and saves through the title bar's right
 * button. An accepted number is written to the user record and the saved IDENTITY_KEY, and the
 * screen closes. A number the screen judges incorrect is refused with a toast; the screen stays
 * open and the record keeps its identity.
 */
package com.vallevan.gyyk.ui.my.myinformation.uploadidcard;

import static com.vallevan.gyyk.ui.my.MyScreens.clickTitleRight;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Enter the ID card number (opened without extras, as the doctor screens open it). */
@RunWith(RobolectricTestRunner.class)
public class UploadIDCardActivityTest {

    @Test
    public void savesTheIdCardNumber() throws Exception {
        JSONObject user = Backends.signIn("13800000008");
        UploadIDCardActivity screen = Screens.open(UploadIDCardActivity.class, null);
        type(screen, R.id.et_upload_id_number, "510107199003020041");
        clickTitleRight(screen);
        toast("修改成功");
        assertTrue(screen.isFinishing());
        assertEquals("510107199003020041", user.getString("identity"));
        // The saved IDENTITY_KEY is updated along with the backend record.
        assertEquals("510107199003020041", GetData.getSaveStrKey("IDENTITY_KEY"));
    }

    @Test
    public void wrongNumberIsRefused() throws Exception {
        JSONObject user = Backends.signIn("13800000001");
        String identity = user.getString("identity");
        UploadIDCardActivity screen = Screens.open(UploadIDCardActivity.class, null);
        // Differs from the accepted number above only in its last digit, yet the screen refuses
        // it, so the check looks at the digits and not just the length.
        type(screen, R.id.et_upload_id_number, "510107199003020042");
        clickTitleRight(screen);
        toast("身份证号不正确");
        assertFalse(screen.isFinishing());
        // The signed-in record keeps the identity it had before.
        assertEquals(identity, user.getString("identity"));
    }
}

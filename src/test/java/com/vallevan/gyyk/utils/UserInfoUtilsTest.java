package com.vallevan.gyyk.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.entity.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user kept under the keys the screens read, and cleared on sign-out. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoUtilsTest {

    @Test
    public void keepsTheUserAndClearsItWithTheToken() {
        Context context = RuntimeEnvironment.getApplication();
        GetData.saveUserInfo(context, MyConstants.TOKEN_KEY, "t1");
        UserBean user = new UserBean();
        user.setUserId("7");
        user.setName("李四");
        user.setIdentity("11010519491231002X");
        UserInfoUtils.setSaveInfo(user, context);
        assertEquals("7", GetData.getSaveStrKey("USER_ID_KEY"));
        assertEquals("李四", GetData.getSaveStrKey("NAME_KEY"));
        assertEquals("11010519491231002X", GetData.getSaveStrKey("IDENTITY_KEY"));

        UserInfoUtils.setEmptyInfo(context);
        assertEquals("", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        assertEquals("", GetData.getSaveStrKey("NAME_KEY"));
        assertEquals("", GetData.getSaveStrKey("USER_ID_KEY"));
    }
}

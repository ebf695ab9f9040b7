/*
 * Robolectric tests of the family members list. One opens it with switchperson true, where
 * clicking a member hands that member back to the caller instead of opening its detail; the pick
 * sets result code 1032, puts the chosen MemberInfoBean under "archivesBean" and finishes the
 * screen. The other replaces the saved token with a stale one and expects the list to send the
 * user to the login screen.
 */
package com.vallevan.gyyk.ui.my.familyarchives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.entity.MemberInfoBean;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.my.Shown;
import com.vallevan.gyyk.ui.other.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The family members list, in the pick-a-patient mode the consultation screens open it in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyFamilyMemberActivityTest {

    @Test
    public void listsMyFamilyAndPicksThePatient() throws Exception {
        Backends.signIn("13800000001");
        Bundle extras = new Bundle();
        extras.putBoolean("switchperson", true);
        MyFamilyMemberActivity list = Screens.open(MyFamilyMemberActivity.class, extras);
        Shown.waitFor(list, "李秀兰\n女\n64\n身份证号：\n110105196208152020\n联系电话：\n13800000002");
        assertTrue(Shown.text(list).contains("张三\n男\n37"));
        // The list must hold only the signed-in user's members, and 王芳 is expected not to be one
        // of them.
        assertFalse(Shown.text(list).contains("王芳"));

        // In this mode the click on a row sets the result and finishes the screen at once, so the
        // checks follow without any wait.
        Shown.click(list, "李秀兰");
        assertEquals(1032, shadowOf(list).getResultCode());
        MemberInfoBean picked = (MemberInfoBean) shadowOf(list).getResultIntent().getSerializableExtra("archivesBean");
        assertEquals("202", picked.getId());
        assertEquals("李秀兰", picked.getName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void anExpiredSignInLeadsToLogin() throws Exception {
        Backends.signIn("13800000001");
        // Only the token is replaced; the rest of the saved sign-in stays, so the request goes out
        // and the backend is expected to reject the token.
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), MyConstants.TOKEN_KEY, "expired-token");
        MyFamilyMemberActivity list = Screens.open(MyFamilyMemberActivity.class, null);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Screens.nextScreen(list) != null;
        });
        assertEquals(LoginActivity.class.getName(), Screens.nextScreen(list));
        // Besides opening login, the screen clears the saved token to an empty string.
        assertEquals("", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
    }
}

/*
 * Tests account cancellation. open waits until the four reasons from the backend are both in the
 * adapter and laid out as rows, so one can be clicked. The first test picks a reason, requests a
 * code, and types the code the store recorded. It then agrees to the terms and confirms. It checks
 * that the login screen starts, the token is emptied, and the user record and token lookup are
 * gone. The second test clears the phone field first and checks that no code is sent.
 */
package com.vallevan.gyyk.ui.my.setup.zhuxiao;

import static com.vallevan.gyyk.ui.my.MyScreens.answerDialog;
import static com.vallevan.gyyk.ui.my.MyScreens.click;
import static com.vallevan.gyyk.ui.my.MyScreens.text;
import static com.vallevan.gyyk.ui.my.MyScreens.toast;
import static com.vallevan.gyyk.ui.my.MyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.other.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** Cancel the account with a reason and an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ZhuXiaoActivityTest {

    private ZhuXiaoActivity open() throws Exception {
        ZhuXiaoActivity screen = Screens.open(ZhuXiaoActivity.class, null);
        RecyclerView reasons = screen.findViewById(R.id.recyclerview_reason);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // Waits on both counts because the adapter can hold all four reasons before the rows
            // exist, and findViewHolderForAdapterPosition needs a laid-out row.
            return reasons.getAdapter().getItemCount() == 4 && reasons.getChildCount() == 4;
        });
        return screen;
    }

    @Test
    public void cancelsTheAccount() throws Exception {
        Backends.signIn("13800000006");
        // Kept before cancelling, to check afterwards that the store no longer maps it to a user.
        String token = GetData.getSaveStrKey(MyConstants.TOKEN_KEY);
        Store store = Backends.start().store();
        ZhuXiaoActivity screen = open();
        RecyclerView reasons = screen.findViewById(R.id.recyclerview_reason);
        // Position 2 is the third reason row.
        click(reasons.findViewHolderForAdapterPosition(2).itemView);
        Screens.click(screen, R.id.tb_login_get_code);
        // The code request goes to the backend, so the test polls until the store has recorded a
        // code for this phone.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return store.lastCode("13800000006") != null;
        });
        // The store keeps each sent code with the type the screen asked for; the first one for
        // this phone must be "6".
        assertEquals("6", store.sentCodes("13800000006").get(0).getString("type"));
        type(screen, R.id.et_yanzhengma, store.lastCode("13800000006"));
        Screens.click(screen, R.id.checkbox_agree_condition);
        Screens.click(screen, R.id.tv_zhuxiao);
        answerDialog(true);
        toast("账号已注销");
        assertEquals(LoginActivity.class.getName(), Screens.nextScreen(screen));
        assertEquals("", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        assertNull(store.find("users", "phone", "13800000006"));
        // Both the phone lookup and the token lookup come back null once the account is gone.
        assertNull(store.user(token));
    }

    @Test
    public void clearedPhoneGetsNoCode() throws Exception {
        Backends.signIn("13800000001");
        int sent = Backends.start().store().sentCodes("13800000001").size();
        ZhuXiaoActivity screen = open();
        assertEquals("13800000001", text(screen, R.id.et_phone_number));
        Screens.click(screen, R.id.iv_clear_phone_number);
        assertEquals("", text(screen, R.id.et_phone_number));
        Screens.click(screen, R.id.tb_login_get_code);
        toast("手机号不能为空");
        // Idles so that any code request would have been recorded before the count is compared
        // with the one taken before opening.
        Screens.idle(500);
        assertEquals(sent, Backends.start().store().sentCodes("13800000001").size());
    }
}

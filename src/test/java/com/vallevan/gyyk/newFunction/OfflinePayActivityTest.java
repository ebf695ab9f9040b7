/*
 * Follows one prescription from the prescriptions list to the pay center and on to the offline
 * payment screen. It checks the amount and prescription number shown there. It then checks that
 * the copy button puts the number on the clipboard with a toast, and that the manager button dials
 * the number saved in the user info.
 */
package com.vallevan.gyyk.newFunction;

import static com.vallevan.gyyk.ui.my.MyScreens.text;
import static com.vallevan.gyyk.ui.my.MyScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.chronic.supervise.ChronicSteps;
import com.vallevan.gyyk.ui.home.chronic.supervise.myprescription.MyPrescriptionNewActivity;
import com.vallevan.gyyk.ui.other.paycenter.PayCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Paying a prescription offline, at the hospital, with its number. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePayActivityTest {

    @Test
    public void tellsTheAmountAndCopiesTheNumber() throws Exception {
        Backends.signIn("13800000039");
        // Saving the manager's phone in the user info is what the dial intent's tel: URI is built
        // from at the end.
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), "MANAGER_TEL_KEY", "13800000099");
        MyPrescriptionNewActivity list = ChronicSteps.prescriptions();
        // Tapping the pay status of prescription 3901 opens the pay center only after a request,
        // hence the wait on nextScreen.
        ChronicSteps.tapRecipe(list, 3901, R.id.tv_pay_status);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return PayCenterActivity.class.getName().equals(Screens.nextScreen(list));
        });
        PayCenterActivity payCenter = Screens.follow(list);
        Screens.click(payCenter, R.id.ll_dialog_pay_offline);
        OfflinePayActivity offline = Screens.follow(payCenter);
        // The amount is shown with the currency sign, a space and two decimals.
        assertEquals("￥ 66.00", text(offline, R.id.tv_offline_pay_money));
        assertEquals("3901", text(offline, R.id.tv_offline_pay_recipe_id));

        Screens.click(offline, R.id.tv_offline_pay_copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("3901", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // toast asserts the confirmation text shown after copying.
        toast("已复制处方单号");

        Screens.click(offline, R.id.tv_offline_pay_manager);
        Intent dial = shadowOf(offline).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in, so the test needs no call
        // permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000099", dial.getDataString());
    }
}

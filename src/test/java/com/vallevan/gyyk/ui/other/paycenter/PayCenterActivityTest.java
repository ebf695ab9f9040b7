/*
 * Opens PayCenterActivity with the extras for recipe 4001. It checks the total shown, what the
 * WeChat button sends to the backend, and the amount handed to OfflinePayActivity. Payments are
 * read from the backend's payments collection, filtered by recipe, and a rise in their count shows
 * that a WeChat payment was started. The mailed, not-decocted case is also checked against the
 * stored recipe. A missing name is refused with a toast, and no payment is created.
 */
package com.vallevan.gyyk.ui.other.paycenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.OfflinePayActivity;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paying a prescription, decocted or not, mailed or picked up, by WeChat or offline. */
@RunWith(RobolectricTestRunner.class)
public class PayCenterActivityTest {

    @Before
    public void signIn() throws Exception {
        Backends.signIn("13800000001");
    }

    /** The pay screen as the prescription list opens it for recipe 4001 (herbs to decoct). */
    private static PayCenterActivity open() {
        Bundle extras = new Bundle();
        extras.putInt("type", 0);
        // Herb price and decoction fee; with decoction, the total shown is 120 + 20 = 140.
        extras.putString("money", "120.00");
        extras.putString("boil_money", "20.00");
        extras.putString("pres_type", "3");
        extras.putString("recipeId", "4001");
        // Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
        extras.putLong("end_time", 30 * 60 * 1000L);
        return Screens.open(PayCenterActivity.class, extras);
    }

    private static String money(PayCenterActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_dialog_pay_money)).getText().toString();
    }

    private static List<JSONObject> payments() throws Exception {
        // Only this recipe's payments are counted, so other entries in the collection don't change
        // the counts.
        return Backends.start().store().collection("payments").stream().map(o -> (JSONObject) o)
                .filter(p -> "4001".equals(p.getString("recipeId"))).collect(Collectors.toList());
    }

    @Test
    public void mailedPrescriptionWithoutDecoctionIsHandedToWeChatUnpaid() throws Exception {
        PayCenterActivity screen = open();
        // Decoction is selected at first, so the total includes the fee.
        assertEquals("￥ 140.00", money(screen));
        Screens.click(screen, R.id.rbtn_dialog_pay_drugs_two);
        // Choosing the second option drops the fee: 140 − 20 = 120.
        assertEquals("￥ 120.00", money(screen));
        ((TextView) screen.findViewById(R.id.et_dialog_pay_name)).setText("张三");
        ((TextView) screen.findViewById(R.id.et_dialog_pay_phone)).setText("13800000001");
        ((TextView) screen.findViewById(R.id.et_dialog_pay_address)).setText("示例市示例区和平路1号");
        // The number of payments before the click, so the new payment is expected at index before.
        int before = payments().size();
        Screens.click(screen, R.id.ll_dialog_pay_wechat);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // A new payment for this recipe means the WeChat request reached the backend.
            return payments().size() > before;
        });
        // The store worked out the amount: no decoction fee.
        JSONObject recipe = Backends.start().store().find("recipes", "recipeid", "4001");
        assertEquals("0", recipe.getString("isBoil"));
        assertEquals("示例市示例区和平路1号", recipe.getString("mailAddress"));
        // The new payment carries the amount without the decoction fee.
        assertEquals("120.00", payments().get(before).getString("money"));
        // The screen stays open while the payment is unfinished.
        assertEquals(false, screen.isFinishing());

        // Offline: the total as shown, with the prescription number.
        Screens.click(screen, R.id.rbtn_dialog_pay_drugs_one);
        // With decoction chosen again, the offline screen receives the full total.
        Screens.click(screen, R.id.ll_dialog_pay_offline);
        Intent next = shadowOf(screen).peekNextStartedActivity();
        assertEquals(OfflinePayActivity.class.getName(), next.getComponent().getClassName());
        // The amount arrives as a double extra, and 0.001 allows for floating-point rounding.
        assertEquals(140.0, next.getDoubleExtra("money", 0), 0.001);
    }

    @Test
    public void mailingNeedsAName() throws Exception {
        PayCenterActivity screen = open();
        int before = payments().size();
        Screens.click(screen, R.id.ll_dialog_pay_wechat);
        // The WeChat click stops at the name check with this toast.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // Half a second of looper time, so a request sent anyway would have reached the store.
        Screens.idle(500);
        assertEquals(before, payments().size());
    }
}

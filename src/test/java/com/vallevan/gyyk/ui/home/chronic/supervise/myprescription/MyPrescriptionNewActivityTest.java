/*
 * Robolectric tests for the prescription list of user 39, signed in with chat, run against a
 * stubbed backend store. setUp signs in and opens the list before each test. The helpers tab and
 * chooseMember click a control, then poll with Backends.waitFor, idling 100 ms on each poll, until
 * the list's recipe ids equal the expected ids in order. Tests that add or change store records
 * undo the change in a finally block, so the store keeps its starting records even when an
 * assertion fails.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myprescription;

import static com.vallevan.gyyk.ui.home.chronic.supervise.ChronicSteps.recipeIds;
import static com.vallevan.gyyk.ui.home.chronic.supervise.ChronicSteps.tapRecipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.newFunction.ImChatActivity;
import com.vallevan.gyyk.newFunction.PresDetailActivity;
import com.vallevan.gyyk.newFunction.ask.AskActivity;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.home.chronic.supervise.ChronicSteps;
import com.vallevan.gyyk.ui.home.home.PrescribeOnlineActivity;
import com.vallevan.gyyk.ui.my.MyScreens;
import com.vallevan.gyyk.ui.other.paycenter.PayCenterActivity;
import com.vallevan.gyyk.view.dialog.BottomItemDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * My prescriptions by tab and family member; contacting the prescribing doctor; paying
 * an unpaid one. User 39 has prescriptions for himself (钱国强) and his mother (孙秀英).
 */
@RunWith(RobolectricTestRunner.class)
public class MyPrescriptionNewActivityTest {

    /**
     * The list screen opened in setUp; every helper and test reads rows, clicks and started
     * intents from it.
     */
    private MyPrescriptionNewActivity list;

    @Before
    public void setUp() throws Exception {
        // Signs in with user 39's phone number before the list opens, so the list loads that
        // user's prescriptions.
        ChronicSteps.signInWithIm("13800000039");
        list = ChronicSteps.prescriptions();
    }

    /** Opens a tab and waits until it lists these prescriptions. */
    private void tab(int tabId, Integer... ids) throws Exception {
        Screens.click(list, tabId);
        // The whole id list is compared in order, so rows in another order or an extra row keep
        // the wait going. Called with no ids, the wait ends only when the list is empty.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return recipeIds(list).equals(Arrays.asList(ids));
        });
    }

    /** Chooses a family member in the sheet the member button opens; the tab then lists these. */
    private void chooseMember(String name, Integer... ids) throws Exception {
        Screens.click(list, R.id.tv_wdcf_select_member);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // The sheet fragment can be added before its view exists, so both must be non-null
            // before getView is read below.
            return sheet() != null && sheet().getView() != null;
        });
        View sheetView = sheet().getView();
        // The sheet holds the "all" entry, both family members and cancel, in exactly this order.
        assertEquals(Arrays.asList("全部", "钱国强", "孙秀英", "取消"), ConsultSession.texts(sheetView));
        ChronicSteps.findText(sheetView, name).performClick();
        Backends.waitFor(() -> {
            Screens.idle(100);
            return recipeIds(list).equals(Arrays.asList(ids));
        });
    }

    /**
     * Returns the first BottomItemDialog fragment that is currently added, or null when there is
     * none; chooseMember's wait relies on that null.
     */
    private BottomItemDialog<?> sheet() {
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomItemDialog && fragment.isAdded()) return (BottomItemDialog<?>) fragment;
        }
        return null;
    }

    @Test
    public void listsByTabAndFamilyMember() throws Exception {
        // Before any tab is clicked, the list shows unpaid 3901, 3902 and 3903, the same rows the
        // unpaid tab shows further down.
        assertEquals(Arrays.asList(3901, 3902, 3903), recipeIds(list));
        tab(R.id.tv_pay, 3904, 3905);
        tab(R.id.tv_un_book, 3905);
        // In the to-book tab, row 3905's status button carries this booking text instead of a
        // payment action.
        assertEquals("输注预约", ((TextView) ChronicSteps.recipeRow(list, 3905).findViewById(R.id.tv_pay_status)).getText().toString());

        tab(R.id.tv_un_pay, 3901, 3902, 3903);
        // Choosing the mother narrows the unpaid tab to 3902; choosing the son afterwards gives
        // 3901 and 3903.
        chooseMember("孙秀英", 3902);
        chooseMember("钱国强", 3901, 3903);
        // The son has no infusion to book: the tab shows that there is none.
        tab(R.id.tv_un_book);
        // tab was given no ids, so it waited for an empty list. The son, chosen above, stays
        // chosen across the tab switch, which is why 3905 no longer shows and the no-data layout
        // appears.
        assertEquals(View.VISIBLE, list.findViewById(R.id.cl_prescription_nodata_lout).getVisibility());
    }

    @Test
    public void aMemberPickedAfterLoadingMoreListsFromTheFirstPage() throws Exception {
        // 8 more unpaid prescriptions for the son: 11 in all, a second page of 1
        JSONArray recipes = Backends.start().store().collection("recipes");
        // Eight copies of 3903 with ids 3910 to 3917; with 3901 to 3903 that makes 11 unpaid rows,
        // one more than the first page's 10.
        List<Object> added = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // clone gives a separate object, so the puts below leave record 3903 itself unchanged.
            JSONObject recipe = (JSONObject) Backends.start().store().find("recipes", "recipeid", "3903").clone();
            // "391" + i gives "3910" for i = 0 up to "3917" for i = 7. Both id and recipeid are
            // set, so each copy is a distinct row.
            recipe.put("id", "391" + i);
            recipe.put("recipeid", "391" + i);
            added.add(recipe);
        }
        recipes.addAll(added);
        try {
            Screens.click(list, R.id.tv_un_pay);
            Backends.waitFor(() -> {
                Screens.idle(100);
                // The first page holds 10 rows; scrolling to the end should append the eleventh.
                return recipeIds(list).size() == 10;
            });
            ChronicTests.scrollToEnd(list.findViewById(R.id.rv_my_prescription_list));
            Backends.waitFor(() -> {
                Screens.idle(100);
                return recipeIds(list).size() == 11;
            });
            // The exact match on 3902 alone shows that picking a member reloads from the first
            // page, not from the page already loaded.
            chooseMember("孙秀英", 3902);
        } finally {
            // Removes exactly the added copies, even when a wait above times out.
            recipes.removeAll(added);
        }
    }

    @Test
    public void contactsTheDoctorByChatOrQuestion() throws Exception {
        // A tap on the contact button for a doctor who is online opens chat with that doctor.
        tapRecipe(list, 3901, R.id.tv_contact_doc); // 王建国 is online
        Intent chat = ChronicSteps.started(list);
        assertEquals(ImChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets the doctor's IM id and name inside a serialized ChatInfo extra.
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals("doctor101", info.getId());
        assertEquals("王建国", info.getChatName());

        tapRecipe(list, 3902, R.id.tv_contact_doc); // 李秀英 takes questions
        Intent ask = ChronicSteps.started(list);
        assertEquals(AskActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("doctor102", ask.getStringExtra("im_id"));
        assertEquals("李秀英", ask.getStringExtra("im_name"));
        assertEquals("102", ask.getStringExtra("doctorId"));
        // The question screen gets the IM id, name, doctor id and consult fee as string extras.
        assertEquals("20", ask.getStringExtra("talkfee"));
    }

    @Test
    public void anOffDutyDoctorIsNotContacted() throws Exception {
        tab(R.id.tv_pay, 3904, 3905);
        tapRecipe(list, 3904, R.id.tv_contact_doc); // 张志明 is away
        Backends.waitFor(() -> {
            Screens.idle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The loading dialog shows first; wait for the one that tells of the away doctor.
            return dialog != null && dialog.isShowing() && ChronicSteps.findText(dialog.getWindow().getDecorView(),
                    list.getString(R.string.doctor_not_work_tome)) != null;
        });
        // After the away-doctor dialog, no screen has been started.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void paysAnUnpaidPrescriptionOrViewsOnePaidMeanwhile() throws Exception {
        // An expired prescription is prescribed again online.
        TextView expired = ChronicSteps.recipeRow(list, 3903).findViewById(R.id.tv_pay_status);
        // Row 3903's status text offers online prescribing instead of payment.
        assertEquals("在线开药", expired.getText().toString());
        tapRecipe(list, 3903, R.id.tv_pay_status);
        assertEquals(PrescribeOnlineActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Paid meanwhile (as the payment notice marks it on the server): its detail is shown.
        JSONObject recipe = Backends.start().store().find("recipes", "recipeid", "3901");
        // Only the stored record changes; the row on screen is not reloaded, so opening the detail
        // shows the tap checks the server before paying.
        recipe.put("isPay", 1);
        try {
            tapRecipe(list, 3901, R.id.tv_pay_status);
            Intent detail = ChronicSteps.started(list);
            assertEquals(PresDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("3901", detail.getStringExtra("id"));
        } finally {
            // Set back to unpaid, so the next tap on 3901 goes on to payment.
            recipe.put("isPay", 0);
        }

        tapRecipe(list, 3901, R.id.tv_pay_status);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Screens.nextScreen(list) != null;
        });
        // peek leaves the intent queued, so getNextStartedActivityForResult below can still read
        // its request code.
        Intent pay = shadowOf(list).peekNextStartedActivity();
        assertEquals(PayCenterActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen is started for a result with request code 1038.
        assertEquals(1038, shadowOf(list).getNextStartedActivityForResult().requestCode);
        assertEquals(0, pay.getIntExtra("type", -1));
        assertEquals("66.00", pay.getStringExtra("money"));
        assertEquals("0.00", pay.getStringExtra("boil_money"));
        assertEquals("1", pay.getStringExtra("pres_type"));
        assertEquals("3901", pay.getStringExtra("recipeId"));
        long left = pay.getLongExtra("end_time", 0);
        // end_time must be positive and at most one day in milliseconds: 24 * 3600 * 1000 =
        // 86,400,000. The value itself is the failure message.
        assertTrue(String.valueOf(left), left > 0 && left <= 24 * 3600 * 1000L);
        PayCenterActivity payCenter = Screens.follow(list);
        // The pay screen shows the same amount with a currency sign and a space.
        assertEquals("￥ 66.00", ((TextView) payCenter.findViewById(R.id.tv_dialog_pay_money)).getText().toString());

        // Once paid, the list moves to the paid tab.
        shadowOf(list).receiveResult(pay, 1039, null);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return recipeIds(list).equals(Arrays.asList(3904, 3905));
        });
        assertTrue(list.findViewById(R.id.tv_pay).isSelected());
    }

    @Test
    public void anExpiredOrderIsNotPaid() throws Exception {
        // 3902 is unpaid but its order has run out: a toast appears and no screen is started.
        tapRecipe(list, 3902, R.id.tv_pay_status);
        MyScreens.toast("订单过期");
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}

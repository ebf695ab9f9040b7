package com.vallevan.gyyk.ui.home.chronic.supervise;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.ImServerStandIn;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.chronic.supervise.myprescription.MyPrescriptionNewActivity;
import com.vallevan.gyyk.ui.home.chronic.supervise.myprescription.PrescriptionDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps shared by the tests of the chronic-care supervision screens. Users of these tests: 36
 * (cases, plans, followed diseases, index values), 37 (follows nothing yet), 38 (records index
 * values), 39 (prescriptions for himself and his mother).
 */
public final class ChronicSteps {

    /**
     * Static steps only; never instantiated.
     */
    private ChronicSteps() {
    }

    /** Signs the user in on the server and, as the login screens do, on IM (his phone is his IM id). */
    public static JSONObject signInWithIm(String phone) throws Exception {
        JSONObject user = Backends.signIn(phone);
        ImServerStandIn.get().reset();
        // The signature is "sig-" plus the phone, e.g. "sig-13800000039".
        TUIKit.login(phone, "sig-" + phone, null);
        Backends.waitFor(() -> phone.equals(ImServerStandIn.get().getLoginUser()));
        return user;
    }

    /** The supervision hub as the home tab's "慢病监管" entry opens it. */
    public static SuperviseActivity openHub() {
        Bundle extras = new Bundle();
        extras.putString("title", "慢病监管");
        return Screens.open(SuperviseActivity.class, extras);
    }

    /** The screen that a row of the hub opens. */
    public static <T extends Activity> T fromHub(int rowId) throws Exception {
        SuperviseActivity hub = openHub();
        Screens.click(hub, rowId);
        return Screens.follow(hub);
    }

    /** My prescriptions, reached from the hub, once its first tab has loaded. */
    public static MyPrescriptionNewActivity prescriptions() throws Exception {
        MyPrescriptionNewActivity list = fromHub(R.id.rl_supervise_my_prescription);
        // An empty list counts as not loaded yet, so a user with no prescriptions never satisfies
        // this wait.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return !recipeIds(list).isEmpty();
        });
        return list;
    }

    /** The prescription ids the list shows, in order. */
    public static List<Integer> recipeIds(MyPrescriptionNewActivity list) {
        List<Integer> ids = new ArrayList<>();
        for (PrescriptionDataBean bean : list.getAdapter().getData()) ids.add(bean.getRecipeid());
        return ids;
    }

    /** The list's row of this prescription, scrolled into sight. */
    public static View recipeRow(MyPrescriptionNewActivity list, int recipeId) {
        // This is -1 when the id is not listed, which the assertion turns into a readable failure.
        int position = recipeIds(list).indexOf(recipeId);
        assertTrue("prescription " + recipeId + " is not listed", position >= 0);
        return ConsultSession.row(list.findViewById(R.id.rv_my_prescription_list), position);
    }

    /** Taps a button (tv_pay_status, tv_contact_doc) of the list's row of this prescription. */
    public static void tapRecipe(MyPrescriptionNewActivity list, int recipeId, int buttonId) {
        // Let the tap's effects run before the caller checks them.
        recipeRow(list, recipeId).findViewById(buttonId).performClick();
        Screens.idle(100);
    }

    /** Waits until the screen shows this text, and returns its view. */
    public static TextView waitForText(Activity activity, String text) throws Exception {
        Backends.waitFor(() -> {
            Screens.idle(100);
            return findText(activity.getWindow().getDecorView(), text) != null;
        });
        // Searched again because the lambda can only report whether the text is there, not hand
        // back the view.
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row that shows this text. */
    public static void tapRow(Activity activity, String text) throws Exception {
        View view = waitForText(activity, text);
        // Climbs from the text to the list's direct child, the row view, and clicks that instead
        // of the inner text. It fails if a non-View parent is reached first.
        while (!(view.getParent() instanceof RecyclerView)) {
            ViewParent parent = view.getParent();
            assertTrue(text + " is not in a list", parent instanceof View);
            view = (View) parent;
        }
        view.performClick();
        Screens.idle(100);
    }

    /** The shown text view whose text is this one, or null. */
    public static TextView findText(View view, String text) {
        // Hidden subtrees are skipped whole, so text under a GONE or INVISIBLE view never matches.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The whole text must match; a partial match doesn't count. The first match in depth-first
        // order is the one returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the screen starts another one, and returns its intent (consumed). */
    public static Intent started(Activity from) throws Exception {
        Backends.waitFor(() -> {
            Screens.idle(100);
            // peek leaves the intent in place and getNext then removes it, so a second call waits
            // for a newer start.
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return shadowOf(from).getNextStartedActivity();
    }
}

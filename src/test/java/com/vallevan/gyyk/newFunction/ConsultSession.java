package com.vallevan.gyyk.newFunction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.chronic.supervise.ChronicSteps;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Test helper of the consultation tests: a signed-in user with a complete profile, on IM too. */
public final class ConsultSession {

    /** The sample user's IM account (the login screens sign in to IM with the reply's tencentim). */
    public static final String USER_IM = "13800000001";
    /** A valid ID card number: the profile screen saves it once the user fills it in. */
    private static final String IDENTITY = "110105198001010032";

    /**
     * Holds static helpers only, so it is never created.
     */
    private ConsultSession() {
    }

    /** Signs the sample user in; with complete, the profile holds name, ID number, age and sex. */
    public static JSONObject signIn(boolean complete) throws Exception {
        // The IM account is USER_IM, which is the one the doctor's messages in the chat tests are
        // addressed to.
        JSONObject user = ChronicSteps.signInWithIm(USER_IM);
        Context context = RuntimeEnvironment.getApplication();
        // Without complete, only what the sign-in itself saved is kept, so the profile stays
        // incomplete.
        if (complete) {
            GetData.saveUserInfo(context, "IDENTITY_KEY", IDENTITY);
            GetData.saveUserInfo(context, "AGE_KEY", "44");
            GetData.saveUserInfo(context, "SEX_KEY", "2");
        }
        return user;
    }

    /** The records of a store collection, as they are now. */
    public static List<JSONObject> records(String collection) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        // Each call builds a new list, so records added to the store later do not show in a list
        // already returned.
        for (Object o : Backends.start().store().collection(collection)) list.add((JSONObject) o);
        return list;
    }

    /** The screen the given one started last, consumed (null when none). */
    public static Intent started(Activity from) {
        // This consumes the intent, so a second call gives the next started screen, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits until the given screen starts another one, and returns its intent. */
    public static Intent waitForStart(Activity from) throws Exception {
        // The wait only peeks, so it does not consume the intent; the intent is consumed only once
        // it is there.
        Backends.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The view of a list's row, scrolled into sight. */
    public static View row(RecyclerView list, int position) {
        // A RecyclerView binds holders only for rows in sight, so the row is scrolled in and
        // layout is allowed to run first.
        list.scrollToPosition(position);
        Screens.idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the row was never laid out, for example when the position is past
        // the end.
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /** The tappable card the app drew into a chat row (a clickable LinearLayout), or null. */
    public static View card(View view) {
        // Depth-first in child order, so the first clickable LinearLayout found wins, and that can
        // be the view itself.
        if (view instanceof LinearLayout && view.isClickable()) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = card(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree, so both INVISIBLE and GONE stop the walk here.
        if (view.getVisibility() != View.VISIBLE) return;
        // Subclasses of TextView, such as buttons and edit texts, are collected too.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}

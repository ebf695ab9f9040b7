package com.vallevan.gyyk.ui.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Test helpers of the home-more tests: list rows, texts, web pages and popups. */
public final class HomeMore {

    private HomeMore() {
    }

    /** Starts the backend stand-in and saves its address as the splash screen does (no user signed in). */
    public static void start() throws Exception {
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), MyConstants.API_KEY, Backends.start().baseUrl() + "api/");
    }

    /** The list's own rows (an IRecyclerView's header and footer left out). */
    public static int rows(RecyclerView list) {
        if (list.getAdapter() == null) return 0;
        return list.getAdapter().getItemCount() - (list instanceof IRecyclerView ? 2 : 0);
    }

    /** Waits until the list shows this many rows. */
    public static void waitForRows(RecyclerView list, int rows) throws Exception {
        Backends.waitFor(() -> {
            Screens.idle(100);
            return rows(list) == rows;
        });
    }

    /** The view of a row of the list (laid out if it is not yet). */
    public static View row(RecyclerView list, int row) {
        int position = row + (list instanceof IRecyclerView ? 1 : 0);
        Screens.idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The text of a text view under the given view. */
    public static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The text of a text view of the screen. */
    public static String text(Activity in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The HTML a web view was given last (loadDataWithBaseURL), or null. */
    public static String html(WebView web) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(web).getLastLoadDataWithBaseURL();
        return data == null ? null : data.data;
    }

    /** Waits until the web view has been given HTML, and returns it. */
    public static String waitForHtml(WebView web) throws Exception {
        Backends.waitFor(() -> {
            Screens.idle(100);
            return html(web) != null;
        });
        return html(web);
    }

    /** The first text view under the root showing this text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text view under the root that shows this text (a tab title, say). */
    public static void tap(View root, String text) {
        View found = find(root, text);
        assertNotNull("nothing shows " + text, found);
        found.performClick();
        Screens.idle(100);
    }

    /** The texts of the visible text views of the screen, in layout order. */
    public static List<String> texts(Activity screen) {
        List<String> out = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The screen the given one started last, consumed (null when none). */
    public static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits until the given screen starts another one, and returns its intent. */
    public static Intent waitForStart(Activity from) throws Exception {
        Backends.waitFor(() -> {
            Screens.idle(100);
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** The records of a store collection whose field has the value. */
    public static List<JSONObject> records(String collection, String field, String value) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : Backends.start().store().collection(collection)) {
            JSONObject record = (JSONObject) o;
            if (value.equals(record.getString(field))) out.add(record);
        }
        return out;
    }
}

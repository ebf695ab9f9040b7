package com.vallevan.gyyk.ui.home.chronic;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;

import java.util.ArrayList;
import java.util.List;

/** Test helpers of the chronic-disease screens: opening them as the home tab does, and reading them. */
public final class ChronicTests {

    private ChronicTests() {
    }

    /** Opens a screen with string extras given as key, value, key, value ... */
    public static <T extends Activity> T open(Class<T> screen, String... extras) {
        Bundle bundle = new Bundle();
        // Keys and values are taken in pairs; a trailing key with no value is dropped, and no
        // extras give an empty bundle.
        for (int i = 0; i + 1 < extras.length; i += 2) bundle.putString(extras[i], extras[i + 1]);
        return Screens.open(screen, bundle);
    }

    /** The text of the title bar of a screen built on BaseActivity. */
    public static String title(Activity screen) {
        // The title view lives in the window's decor, so it is found from there rather than from
        // the content view.
        return text(screen.getWindow().getDecorView(), R.id.ubiznet_tv_title);
    }

    /**
     * Fails the test with the id's resource name when the view is absent, instead of a
     * NullPointerException further on.
     */
    public static String text(View root, int id) {
        TextView view = root.findViewById(id);
        assertNotNull("no text view " + root.getResources().getResourceEntryName(id), view);
        return view.getText().toString();
    }

    /** Waits until the view shows the text. */
    public static void waitForText(View root, int id, String text) throws Exception {
        // The view is looked up again on each try because it may appear only after the data
        // arrives; a missing view counts as not yet.
        Backends.waitFor(() -> {
            Screens.idle(100);
            TextView view = root.findViewById(id);
            return view != null && text.equals(view.getText().toString());
        });
    }

    /** The text of a row's view. */
    public static String rowText(RecyclerView list, int row, int id) {
        return text(DoctorTests.row(list, row), id);
    }

    /** Swipes the list up to its end, as a finger would, which asks an IRecyclerView for its next page. */
    public static void scrollToEnd(RecyclerView list) {
        // Eight swipes, each from 10 px above the bottom to near the top in 40 px steps at 1 ms
        // per pixel; with a height of 500 the finger goes down at 490 and lifts at 10, 490 ms
        // later.
        for (int swipe = 0; swipe < 8; swipe++) {
            long t = SystemClock.uptimeMillis();
            int bottom = list.getHeight() - 10;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, bottom, 0));
            for (int y = bottom - 40; y >= 10; y -= 40) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + bottom - y, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + bottom, MotionEvent.ACTION_UP, 100, 10, 0));
            // Lets the list settle, and any page load start, before the next swipe.
            Screens.idle(100);
        }
    }

    /** The popup shown last, waiting for it. */
    public static PopupWindow popup() throws Exception {
        Backends.waitFor(() -> {
            Screens.idle(100);
            PopupWindow popup = DoctorTests.latestPopup();
            return popup != null && popup.isShowing();
        });
        // Read again after the wait, because the waited condition returns only a boolean.
        return DoctorTests.latestPopup();
    }

    /** Types the values into the rows of an enrollment form, in order. */
    public static void fillForm(PopupWindow form, String... values) {
        // Value i goes into row i; rows after the last value keep their text.
        RecyclerView rows = form.getContentView().findViewById(R.id.rv_dialog_enroll_list);
        for (int i = 0; i < values.length; i++) {
            ((EditText) DoctorTests.row(rows, i).findViewById(R.id.et_enroll_item_value)).setText(values[i]);
        }
    }

    /** The first view under the root showing exactly this text. */
    public static View withText(View root, String text) {
        // Depth-first in child order, matching the whole text exactly; null when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The records of a collection of the stand-in's store whose field has the value. */
    public static List<JSONObject> records(String collection, String field, String value) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        // Reads the store itself, so tests see what a screen sent, not what it shows. A record
        // without the field never matches; value must not be null.
        for (Object o : Backends.start().store().collection(collection)) {
            JSONObject record = (JSONObject) o;
            if (value.equals(record.getString(field))) out.add(record);
        }
        return out;
    }
}

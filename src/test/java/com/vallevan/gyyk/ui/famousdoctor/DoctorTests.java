package com.vallevan.gyyk.ui.famousdoctor;

import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.widget.PopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.irecyclerview.IRecyclerView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.TimeZone;

import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Test helpers of the doctors area: lists that fill from the backend and taps on their rows. */
public final class DoctorTests {

    private DoctorTests() {
    }

    /** The list's own rows (an IRecyclerView's refresh header and load-more footer left out). */
    public static int rows(RecyclerView list) {
        if (list.getAdapter() == null) return 0;
        // An IRecyclerView's adapter also counts its refresh header and load-more footer. Example:
        // an item count of 5 is 3 rows.
        return list.getAdapter().getItemCount() - (list instanceof IRecyclerView ? 2 : 0);
    }

    /** Waits until the list shows at least the given number of rows. */
    public static void waitForRows(RecyclerView list, int rows) throws Exception {
        Backends.waitFor(() -> {
            Screens.idle(100);
            return rows(list) >= rows;
        });
    }

    /** Today in China, where the app's users and its server are (the stand-in's dates too). */
    public static LocalDate today() {
        // A fixed zone keeps the expected dates the backend's, whatever zone the test machine runs
        // in.
        return LocalDate.now(ZoneId.of("Asia/Shanghai"));
    }

    /** Sets the device's clock to China's time zone, so its dates are the server's. */
    public static void inChina() {
        // This is the JVM-wide default, so later code in the same process sees it too.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    /** The popup window shown last. */
    public static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Pulls the list down from its top and lets go, as a finger asking for a refresh does. */
    public static void pull(RecyclerView list) {
        // Fixed coordinates at x 100: the finger goes down at y 10, then makes 20 moves from y 60
        // to 1010 in steps of 50, each timed y ms after the down, and lets go at 1100 ms. Nothing
        // idles between moves.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1010; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1010, 0));
        Screens.idle(100);
    }

    /** The view of a row of the list, after laying the list out. */
    public static View row(RecyclerView list, int row) {
        // An IRecyclerView's header holds adapter position 0, so row 0 sits at position 1.
        int position = row + (list instanceof IRecyclerView ? 1 : 0);
        Screens.idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // Rows get holders only once the list is laid out. Measuring 1080 wide and up to 10000
            // tall binds rows beyond a phone screen's height.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        // The message carries the adapter position, not the row index.
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps a row of the list. */
    public static void tapRow(RecyclerView list, int row) {
        row(list, row).performClick();
        Screens.idle(100);
    }
}

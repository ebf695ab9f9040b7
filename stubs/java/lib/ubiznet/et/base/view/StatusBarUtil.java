/*
 * Stand-in for lib.ubiznet.et's StatusBarUtil (a private library no registry serves): a
 * transparent status bar with the content drawn behind it, headers moved down by the status-bar
 * height, and dark status-bar icons. Every call may be repeated: a view is moved down only once.
 */
package lib.ubiznet.et.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import lib.ubiznet.et.R;

public class StatusBarUtil {

    /** Light mode not available (before Android 6). */
    private static final int LIGHT_MODE_NONE = 0;
    /** Light mode through View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (Android 6 and later). */
    private static final int LIGHT_MODE_ANDROID_M = 3;

    private StatusBarUtil() {
    }

    /**
     * Makes the status bar transparent with the content behind it, and moves needOffsetView down
     * by the status-bar height.
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        if (activity == null) {
            return;
        }
        if (setTransparent(activity) && needOffsetView != null) {
            offsetView(activity, needOffsetView);
        }
    }

    /**
     * For screens that hide the title bar and draw their own header: the header is moved below
     * the (transparent) status bar.
     */
    public static void addStatusView(Activity activity, View header) {
        if (activity == null || header == null) {
            return;
        }
        if (setTransparent(activity)) {
            offsetView(activity, header);
        }
    }

    /** Turns on dark status-bar icons; returns the mechanism used, for the method below. */
    public static int setStatusBarLightMode(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return LIGHT_MODE_NONE;
        }
        applyLightMode(activity);
        return LIGHT_MODE_ANDROID_M;
    }

    /** Applies dark status-bar icons with the mechanism that setStatusBarLightMode(Activity) found. */
    public static void setStatusBarLightMode(Activity activity, int type) {
        if (activity != null && type == LIGHT_MODE_ANDROID_M
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applyLightMode(activity);
        }
    }

    private static void applyLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Returns false where the status bar cannot be made transparent (before Android 4.4). */
    private static boolean setTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return true;
        }
        return false;
    }

    /** Adds the status-bar height to the view's top padding (and to a fixed height), once. */
    private static void offsetView(Context context, View view) {
        if (Boolean.TRUE.equals(view.getTag(R.id.ubiznet_tag_status_offset))) {
            return;
        }
        int height = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(R.id.ubiznet_tag_status_offset, Boolean.TRUE);
    }

    private static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int height = res.getDimensionPixelSize(id);
            if (height > 0) {
                return height;
            }
        }
        return (int) (24 * res.getDisplayMetrics().density + 0.5f);
    }
}

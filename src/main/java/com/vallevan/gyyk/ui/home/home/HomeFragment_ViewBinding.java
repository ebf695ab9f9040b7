/*
 * Connects the home fragment's view fields to views found under a given root view, and later
 * disconnects them. The constructor looks up each of the five fields by id and expected class. It
 * fails if any view is missing or has the wrong type. unbind may run only once: a second call
 * finds the target already cleared and throws.
 */
package com.vallevan.gyyk.ui.home.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallevan.gyyk.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set for the life of the binding and nulled by unbind, so null means the binding has been
     * released.
     */
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.rvHomeConsultingRoom = Utils.findRequiredViewAsType(source, R.id.rv_home_consulting_room, "field 'rvHomeConsultingRoom'", IRecyclerView.class);
        target.keFuImage = Utils.findRequiredViewAsType(source, R.id.iv_home_kefu, "field 'keFuImage'", ImageView.class);
        target.rl_msg_info = Utils.findRequiredViewAsType(source, R.id.rl_msg_info, "field 'rl_msg_info'", RelativeLayout.class);
        target.tv_msg_num = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tv_msg_num'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A repeated unbind is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are nulled so it stops holding on to views.
        target.rvHomeConsultingRoom = null;
        target.keFuImage = null;
        target.rl_msg_info = null;
        target.tv_msg_num = null;
        target.smartRefreshLayout = null;
    }
}

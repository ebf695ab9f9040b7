/*
 * Binds the icon, title and container views of one child entry to its view holder by id under the
 * given root, and sets the three fields back to null on unbind.
 */
package com.vallevan.gyyk.ui.home.rapidinterrogation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class RapidInterrogationListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RapidInterrogationListAdapter.ViewHolder target;

    @UiThread
    public RapidInterrogationListAdapter$ViewHolder_ViewBinding(RapidInterrogationListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required, so a missing id or a view of another type stops binding with
        // an error naming the quoted field.
        target.ivRapidInterrogationItemListIcon = Utils.findRequiredViewAsType(source, R.id.iv_rapid_interrogation_item_list_icon, "field 'ivRapidInterrogationItemListIcon'", ImageView.class);
        target.tvRapidInterrogationItemListTitle = Utils.findRequiredViewAsType(source, R.id.tv_rapid_interrogation_item_list_title, "field 'tvRapidInterrogationItemListTitle'", TextView.class);
        target.llRapidInterrogationItemList = Utils.findRequiredViewAsType(source, R.id.ll_rapid_interrogation_item_list, "field 'llRapidInterrogationItemList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RapidInterrogationListAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, since the first call drops the target reference and the fields
        // are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRapidInterrogationItemListIcon = null;
        target.tvRapidInterrogationItemListTitle = null;
        target.llRapidInterrogationItemList = null;
    }
}

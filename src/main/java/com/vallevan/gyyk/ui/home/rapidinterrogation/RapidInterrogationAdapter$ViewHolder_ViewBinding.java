/*
 * Assigns the title text, nested list and container layout of a group row to its view holder by
 * looking them up under the given root view, and clears all three references on unbind.
 */
package com.vallevan.gyyk.ui.home.rapidinterrogation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class RapidInterrogationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RapidInterrogationAdapter.ViewHolder target;

    @UiThread
    public RapidInterrogationAdapter$ViewHolder_ViewBinding(RapidInterrogationAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing or the view has another type, the lookup
        // fails with the quoted field name in the message.
        target.tvRapidInterrogationItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_rapid_interrogation_item_title, "field 'tvRapidInterrogationItemTitle'", TextView.class);
        target.rvRapidInterrogationItemList = Utils.findRequiredViewAsType(source, R.id.rv_rapid_interrogation_item_list, "field 'rvRapidInterrogationItemList'", RecyclerView.class);
        target.llRapidInterrogationItem = Utils.findRequiredViewAsType(source, R.id.ll_rapid_interrogation_item, "field 'llRapidInterrogationItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RapidInterrogationAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRapidInterrogationItemTitle = null;
        target.rvRapidInterrogationItemList = null;
        target.llRapidInterrogationItem = null;
    }
}

/*
 * Stand-in for FlowTagLayout's BaseTagHolder (com.volley.library.flowtag, which no registry
 * serves): the views of one tag, looked up by id inside the tag's item view.
 */
package com.volley.library.flowtag.adaper;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseTagHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<View>();

    public BaseTagHolder(View itemView) {
        this.itemView = itemView;
    }

    /** The view with this id: the item view itself or one inside it. */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public BaseTagHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}

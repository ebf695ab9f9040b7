/*
 * Stand-in for FlowTagLayout's BaseFlowAdapter (com.volley.library.flowtag, which no registry
 * serves): one tag per list item, inflated from the given layout and filled by convert().
 */
package com.volley.library.flowtag.adaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseFlowAdapter<T, VH extends BaseTagHolder> {

    private final int layoutResId;
    private final List<T> data;

    public BaseFlowAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void convert(VH holder, T item);

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The tag view for the item at position, bound by convert(). */
    @SuppressWarnings("unchecked")
    public View getView(int position, ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // the app's adapters all take BaseTagHolder itself as VH
        VH holder = (VH) new BaseTagHolder(itemView);
        convert(holder, getItem(position));
        return itemView;
    }
}

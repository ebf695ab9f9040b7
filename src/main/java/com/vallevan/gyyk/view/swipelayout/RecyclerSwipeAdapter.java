package com.vallevan.gyyk.view.swipelayout;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter whose rows are SwipeLayouts: onBindViewHolder calls
 * mItemManger.bind(itemView, position), which keeps one row open at a time across recycling.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * One manager per adapter; it asks getSwipeLayoutResourceId for each row it binds.
     */
    protected SwipeItemManager mItemManger = new SwipeItemManager(this);

    /** The id of the SwipeLayout in the row at position. */
    public abstract int getSwipeLayoutResourceId(int position);
}

/*
 * Stand-in for IRecyclerView's SimpleRecAdapter (com.aspsine.irecyclerview, a fork no registry
 * serves): a RecyclerView adapter over a list. Subclasses give the item layout and make the
 * ViewHolder, and bind rows from the protected data list themselves.
 */
package com.aspsine.irecyclerview.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleRecAdapter<T, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<F> {

    protected Context context;
    /** The rows, a list of the adapter's own (setData copies into it). */
    protected List<T> data = new ArrayList<T>();

    public SimpleRecAdapter(Context context) {
        this.context = context;
    }

    /** A drawable of the app's resources, for the rows. */
    protected Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public abstract F newViewHolder(View itemView);

    public abstract int getLayoutId();

    @Override
    public F onCreateViewHolder(ViewGroup parent, int viewType) {
        Context inflaterContext = context != null ? context : parent.getContext();
        View itemView = LayoutInflater.from(inflaterContext).inflate(getLayoutId(), parent, false);
        return newViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** Replaces the rows (null: none) and redraws. */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends rows and redraws. */
    public void addData(List<T> list) {
        if (list != null && !list.isEmpty()) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getDataSource() {
        return data;
    }
}

package com.vallevan.gyyk.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Drag-to-reorder for a grid shown by a BaseQuickAdapter, in edit mode only (setEdit): a long press
 * picks a cell up and dragging it in any direction swaps it with the cells it passes; the adapter's
 * data are swapped here too. The listener hears each swap (onItemSwap) and, when the cell is
 * dropped, where the drag started (onItemMoved). Attach with
 * new ItemTouchHelper(callback).attachToRecyclerView(list).
 */
public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public interface OnItemPositionListener {
        /** The dragged row was dropped; starPos is where the drag started. */
        void onItemMoved(int starPos);

        /** The dragged row moved from fromPosition to toPosition. */
        void onItemSwap(int fromPosition, int toPosition);
    }

    private final OnItemPositionListener listener;
    private boolean edit;
    /**
     * Adapter position where the current drag began, or NO_POSITION when no drag is in progress;
     * clearView reports it once and resets it.
     */
    private int dragStart = RecyclerView.NO_POSITION;

    public MyItemTouchHelperCallback(OnItemPositionListener listener) {
        this.listener = listener;
    }

    /** Dragging works only while editing. */
    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Outside edit mode, and on the footer, there are no movement flags, so a long press can't
        // pick the cell up.
        if (!edit || !isDataRow(recyclerView, viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A holder being removed or rebound has NO_POSITION, and the footer is never a target;
        // returning false leaves the data and the adapter untouched.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION
                || !isDataRow(recyclerView, from) || !isDataRow(recyclerView, to)) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        List data = adapter.getData();
        // one step at a time, so the rows in between shift by one
        if (from < to) {
            // E.g. from 1 to 3 on [a, b, c, d]: swaps (1,2) then (2,3) give [a, c, d, b], the same
            // shift notifyItemMoved animates.
            for (int i = from; i < to; i++) Collections.swap(data, i, i + 1);
        } else {
            for (int i = from; i > to; i--) Collections.swap(data, i, i - 1);
        }
        // The data are changed first, so the list and the views agree when the adapter rebinds.
        adapter.notifyItemMoved(from, to);
        if (listener != null) {
            listener.onItemSwap(from, to);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // no swipe
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return edit;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            // Taken before the first onMove changes the holder's position.
            dragStart = viewHolder.getAdapterPosition();
            viewHolder.itemView.setAlpha(0.7f);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1f);
        // Only a drag started here is reported, and the reset makes it fire once per drag.
        if (dragStart != RecyclerView.NO_POSITION) {
            int start = dragStart;
            dragStart = RecyclerView.NO_POSITION;
            if (listener != null) {
                listener.onItemMoved(start);
            }
        }
    }

    /** Rows of the data, not the load-more footer of the BaseQuickAdapter. */
    private static boolean isDataRow(RecyclerView recyclerView, int position) {
        if (position == RecyclerView.NO_POSITION) return false;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A position at or past the data size is the footer; an adapter that is not a
        // BaseQuickAdapter has no data rows.
        return adapter instanceof BaseQuickAdapter && position < ((BaseQuickAdapter) adapter).getData().size();
    }
}

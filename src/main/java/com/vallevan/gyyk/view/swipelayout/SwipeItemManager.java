package com.vallevan.gyyk.view.swipelayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps track of the open row of a RecyclerSwipeAdapter: one row at a time is open (opening a row
 * closes the others), and a recycled row is shown open or closed as its new position is.
 */
public class SwipeItemManager {

    private final RecyclerSwipeAdapter<?> adapter;
    /**
     * Weak keys let the layouts of discarded rows go; each layout gets one listener, added once.
     */
    private final Map<SwipeLayout, RowListener> rows = new WeakHashMap<>();
    private int openPosition = RecyclerView.NO_POSITION;

    public SwipeItemManager(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /** Call from onBindViewHolder with the row's view and position. */
    public void bind(View itemView, int position) {
        int id = adapter.getSwipeLayoutResourceId(position);
        View found = itemView.findViewById(id);
        if (!(found instanceof SwipeLayout)) {
            // The id must name a SwipeLayout inside the row.
            throw new IllegalStateException("no SwipeLayout with the id of getSwipeLayoutResourceId in the row");
        }
        SwipeLayout layout = (SwipeLayout) found;
        RowListener listener = rows.get(layout);
        if (listener == null) {
            listener = new RowListener();
            rows.put(layout, listener);
            layout.addSwipeListener(listener);
        }
        // The position is set before open or close, so closing a recycled row that was open at its
        // old position doesn't clear openPosition.
        listener.position = position;
        if (position == openPosition) {
            // No animation: a recycled row shows its new position's state at once.
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    private class RowListener implements SwipeLayout.SwipeListener {
        int position = RecyclerView.NO_POSITION;

        @Override
        public void onStartOpen(SwipeLayout layout) {
            // A copy, since closing may change the weak map while it is iterated.
            for (SwipeLayout other : new ArrayList<>(rows.keySet())) {
                if (other != layout && !other.isClosed()) {
                    other.close();
                }
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            openPosition = position;
        }

        @Override
        public void onClose(SwipeLayout layout) {
            // A row that closes because another opened may report after the other's onOpen; it
            // clears openPosition only if that is still its own.
            if (openPosition == position) {
                openPosition = RecyclerView.NO_POSITION;
            }
        }
    }
}

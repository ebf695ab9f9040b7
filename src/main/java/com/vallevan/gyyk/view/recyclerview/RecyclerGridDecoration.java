package com.vallevan.gyyk.view.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing of space px between the cells of a vertical grid (GridLayoutManager): between the
 * columns and between the rows, not at the outer edges, every column keeping the same width.
 */
public class RecyclerGridDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RecyclerGridDecoration(int space) {
        // A negative space is treated as 0.
        this.space = Math.max(0, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, 0);
        if (position == RecyclerView.NO_POSITION) return;
        // The layout manager must be a GridLayoutManager.
        GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = grid.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        int column = lookup.getSpanIndex(position, spanCount);
        int spanSize = lookup.getSpanSize(position);
        int row = lookup.getSpanGroupIndex(position, spanCount);
        // each column gives up the same total width: left + right = space * (spanCount - 1) / spanCount
        outRect.left = column * space / spanCount;
        // E.g. 3 columns, space 30: column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // column 2 gets 20 and 0; each gives up 20.
        outRect.right = space - (column + spanSize) * space / spanCount;
        // No gap above the first row.
        outRect.top = row > 0 ? space : 0;
    }
}

package com.vallevan.gyyk.view.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing of space px between the cells of a grid: between the columns and between the rows,
 * not at the outer edges, every column keeping the same width. In a plain list, the space goes
 * between the rows.
 */
public class RecyclerGridDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RecyclerGridDecoration(int space) {
        this.space = Math.max(0, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, 0);
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int column = lookup.getSpanIndex(position, spanCount);
            int spanSize = lookup.getSpanSize(position);
            int row = lookup.getSpanGroupIndex(position, spanCount);
            // each column gives up the same total width: left + right = space * (spanCount - 1) / spanCount
            int start = column * space / spanCount;
            int end = space - (column + spanSize) * space / spanCount;
            boolean vertical = grid.getOrientation() == GridLayoutManager.VERTICAL;
            if (vertical) {
                outRect.left = start;
                outRect.right = end;
                outRect.top = row > 0 ? space : 0;
            } else {
                outRect.top = start;
                outRect.bottom = end;
                outRect.left = row > 0 ? space : 0;
            }
        } else if (position > 0) {
            boolean horizontal = manager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
            if (horizontal) {
                outRect.left = space;
            } else {
                outRect.top = space;
            }
        }
    }
}

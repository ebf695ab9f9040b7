/*
 * Stand-in for IRecyclerView's RecycleViewDivider (com.aspsine.irecyclerview, a fork no registry
 * serves): a gap of the given size in px, painted in the given colour, on the right and at the
 * bottom of every cell (every caller lays out a grid; the orientation argument is not needed).
 * IRecyclerView's own header and footer rows get none.
 */
package com.aspsine.irecyclerview.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.irecyclerview.R;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.size = Math.max(0, dividerHeight);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    private static boolean isSpecialRow(View view) {
        return view.getTag(R.id.irecycler_special_row) != null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isSpecialRow(view)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (size == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isSpecialRow(child) || child.getVisibility() == View.GONE) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            c.drawRect(right + tx, top + ty, right + size + tx, bottom + size + ty, paint);
            c.drawRect(left + tx, bottom + ty, right + tx, bottom + size + ty, paint);
        }
    }
}

package com.vallevan.gyyk.view.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of dividerHeight px between the rows of a list, filled with a colour. The colour may be
 * given as a colour resource id (R.color.x) or as a colour value (ContextCompat.getColor(...)):
 * callers pass both, and a resource id is resolved here. The list's own direction (its
 * LinearLayoutManager) decides whether the gaps go under or beside the rows; orientation
 * (LinearLayoutManager.VERTICAL = 1, HORIZONTAL = 0) is used for other layout managers.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int color) {
        this.orientation = orientation;
        // A negative height is taken as 0, which means no gap and nothing drawn.
        this.dividerHeight = Math.max(0, dividerHeight);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(resolveColor(context, color));
    }

    private static int resolveColor(Context context, int color) {
        if (context != null) {
            try {
                // Ints that are not resource ids throw NotFoundException and fall through as
                // colour values. An id of a type other than "color" is also used as the value
                // itself.
                if ("color".equals(context.getResources().getResourceTypeName(color))) {
                    return ContextCompat.getColor(context, color);
                }
            } catch (Resources.NotFoundException ignored) {
                // not a resource id: a colour value
            }
        }
        return color;
    }

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        }
        // Any value other than HORIZONTAL (0) counts as vertical.
        return orientation != LinearLayoutManager.HORIZONTAL;
    }

    /** No gap after the last row. */
    private boolean hasGapAfter(View child, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        // Rows without an adapter position, such as rows being removed, get no gap; neither does
        // the last item.
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasGapAfter(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (isVertical(parent)) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A zero gap or a fully transparent colour leaves nothing to draw.
        if (dividerHeight == 0 || paint.getAlpha() == 0) return;
        boolean vertical = isVertical(parent);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasGapAfter(child, parent, state)) continue;
            // The gap sits beyond the row's margin, so the margin is added. Translation makes the
            // gap follow a row while it animates.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // E.g. row bottom 300, bottom margin 4, dividerHeight 2 fills 304 to 306.
                c.drawRect(left, top, right, top + dividerHeight, paint);
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, top, left + dividerHeight, bottom, paint);
            }
        }
    }
}

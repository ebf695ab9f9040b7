/*
 * Stand-in for IRecyclerView (com.aspsine.irecyclerview, a fork no registry serves): a
 * RecyclerView with pull-to-refresh (the app's RefreshHeaderView above the first item) and
 * load-more (a footer below the last item showing loading / no more / error, tap to retry).
 *
 * The adapter given to setAdapter is wrapped: row 0 is the refresh header, the last row the
 * load-more footer, and the adapter's own rows sit in between (so getAdapter() returns the
 * wrapper, and a ViewHolder's getAdapterPosition() counts the header row).
 */
package com.aspsine.irecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.irecyclerview.header.RefreshHeaderView;

import java.util.List;

public class IRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 1;

    // pull-to-refresh states
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_DRAGGING = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_RETURNING = 3;

    // load-more states
    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_ERROR = 2;
    private static final int LOAD_END = 3;

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_MILLIS = 300;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    /** Row 0; its height is how far the header is pulled out. */
    private final FrameLayout refreshHeaderContainer;
    private final RefreshHeaderView refreshHeaderView;
    private final RefreshTrigger refreshTrigger;
    private int refreshHeight;

    /** The last row; empty (0 high) while idle. */
    private final FrameLayout loadMoreFooter;
    private final View footerProgress;
    private final TextView footerText;

    private int status = STATUS_DEFAULT;
    /** Set once the refresh is done: later header moves must not show its indicator again. */
    private boolean refreshFinished;
    private int loadState = LOAD_IDLE;
    private ValueAnimator headerAnimator;

    private int activePointerId = -1;
    private float lastTouchY;
    private boolean fingerMovedUp;

    private Adapter innerAdapter;
    private WrapperAdapter wrapperAdapter;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        refreshHeaderContainer = new FrameLayout(context);
        refreshHeaderContainer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshHeaderContainer.setTag(R.id.irecycler_special_row, Boolean.TRUE);
        refreshHeaderView = new RefreshHeaderView(context);
        refreshTrigger = refreshHeaderView;
        refreshHeaderView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        refreshHeight = refreshHeaderView.getMeasuredHeight();
        if (refreshHeight <= 0) {
            refreshHeight = getResources().getDimensionPixelSize(R.dimen.irecycler_header_height);
        }
        // The header keeps its own height and sticks to the bottom of the growing container.
        refreshHeaderContainer.addView(refreshHeaderView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight, Gravity.BOTTOM));

        loadMoreFooter = new FrameLayout(context);
        loadMoreFooter.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadMoreFooter.setTag(R.id.irecycler_special_row, Boolean.TRUE);
        LinearLayout footerContent = new LinearLayout(context);
        footerContent.setOrientation(LinearLayout.HORIZONTAL);
        footerContent.setGravity(Gravity.CENTER);
        footerContent.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.irecycler_footer_height));
        int spinnerSize = (int) (20 * getResources().getDisplayMetrics().density);
        footerProgress = new ProgressBar(context);
        LinearLayout.LayoutParams progressLp = new LinearLayout.LayoutParams(spinnerSize, spinnerSize);
        progressLp.rightMargin = spinnerSize / 2;
        footerContent.addView(footerProgress, progressLp);
        footerText = new TextView(context);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerText.setTextColor(getResources().getColor(R.color.irecycler_text));
        footerContent.addView(footerText);
        loadMoreFooter.addView(footerContent, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadMoreFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // tap to retry a failed page
                if (loadState == LOAD_ERROR) {
                    startLoadMore();
                }
            }
        });
        showFooter(LOAD_IDLE);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && fingerMovedUp) {
                    maybeLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    maybeLoadMore();
                }
            }
        });
    }

    // ---- the app's API

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            loadState = LOAD_IDLE;
            showFooter(LOAD_IDLE);
        }
    }

    /** Ends a running refresh (the header goes back up); does nothing when none is running. */
    public void refreshComplete() {
        if (status != STATUS_REFRESHING) {
            return;
        }
        refreshFinished = true;
        refreshTrigger.onComplete();
        status = STATUS_RETURNING;
        animateHeaderTo(0, new Runnable() {
            @Override
            public void run() {
                status = STATUS_DEFAULT;
                refreshTrigger.onReset();
            }
        });
    }

    /** The page asked for was added: ready for the next one. */
    public void loadComplete() {
        loadState = LOAD_IDLE;
        showFooter(LOAD_IDLE);
    }

    /** There are no more pages: show so, and stop asking (until the next pull-to-refresh). */
    public void loadEnd() {
        loadState = LOAD_END;
        showFooter(loadMoreEnabled ? LOAD_END : LOAD_IDLE);
    }

    /** The page asked for failed: show so; a tap on the footer or scrolling again retries. */
    public void loadError() {
        loadState = LOAD_ERROR;
        showFooter(loadMoreEnabled ? LOAD_ERROR : LOAD_IDLE);
    }

    /**
     * Judged by the rows laid out: the header and footer rows are 0 high when idle, which throws
     * off RecyclerView's own estimate (it would say the list can always scroll both ways, so a
     * list at its top could not be pulled and one at its end would not load more).
     */
    @Override
    public boolean canScrollVertically(int direction) {
        LayoutManager manager = getLayoutManager();
        if (manager == null || wrapperAdapter == null || getChildCount() == 0) {
            return super.canScrollVertically(direction);
        }
        int first = Integer.MAX_VALUE;
        int last = -1;
        int top = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getChildAdapterPosition(child);
            if (position == NO_POSITION) {
                continue;
            }
            first = Math.min(first, position);
            last = Math.max(last, position);
            top = Math.min(top, manager.getDecoratedTop(child));
            bottom = Math.max(bottom, manager.getDecoratedBottom(child));
        }
        if (last < 0) {
            return super.canScrollVertically(direction);
        }
        if (direction < 0) {
            return first > 0 || top < getPaddingTop();
        }
        return last < wrapperAdapter.getItemCount() - 1 || bottom > getHeight() - getPaddingBottom();
    }

    // ---- adapter and layout manager

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapperAdapter != null) {
            wrapperAdapter.release();
        }
        innerAdapter = adapter;
        wrapperAdapter = adapter == null ? null : new WrapperAdapter(adapter);
        super.setAdapter(wrapperAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup own = grid.getSpanSizeLookup();
            if (!(own instanceof SpecialRowsLookup)) {
                grid.setSpanSizeLookup(new SpecialRowsLookup(grid, own));
            }
        }
    }

    /** Header and footer take a whole grid row; the adapter's rows keep their own span sizes. */
    private class SpecialRowsLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup own;

        SpecialRowsLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup own) {
            this.grid = grid;
            this.own = own;
        }

        @Override
        public int getSpanSize(int position) {
            if (wrapperAdapter == null) {
                return 1;
            }
            if (wrapperAdapter.isSpecial(position)) {
                return grid.getSpanCount();
            }
            return own.getSpanSize(position - 1);
        }
    }

    private int innerItemCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    // ---- pull to refresh

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        trackPointers(e);
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action != MotionEvent.ACTION_MOVE) {
            trackPointers(e);
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                int index = e.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                float y = e.getY(index);
                float dy = y - lastTouchY;
                lastTouchY = y;
                if (dy < 0) {
                    fingerMovedUp = true;
                }
                if (pullHeader(dy)) {
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == STATUS_DRAGGING) {
                    releaseHeader();
                    // The list itself must not fling from this gesture.
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private void trackPointers(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = e.getPointerId(0);
                lastTouchY = e.getY(0);
                fingerMovedUp = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = e.getActionIndex();
                activePointerId = e.getPointerId(index);
                lastTouchY = e.getY(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int index = e.getActionIndex();
                if (e.getPointerId(index) == activePointerId) {
                    int other = index == 0 ? 1 : 0;
                    activePointerId = e.getPointerId(other);
                    lastTouchY = e.getY(other);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // while the list has not taken the gesture yet
                int index = e.findPointerIndex(activePointerId);
                if (index >= 0) {
                    float y = e.getY(index);
                    if (y < lastTouchY) {
                        fingerMovedUp = true;
                    }
                    lastTouchY = y;
                }
                break;
            }
            default:
                break;
        }
    }

    /** Moves the header by a finger movement of dy; returns true if the move was used for it. */
    private boolean pullHeader(float dy) {
        if (!refreshEnabled || wrapperAdapter == null || getLayoutManager() == null
                || !getLayoutManager().canScrollVertically()) {
            return false;
        }
        if (status == STATUS_DEFAULT) {
            if (dy <= 0 || canScrollVertically(-1)) {
                return false;
            }
            status = STATUS_DRAGGING;
            refreshFinished = false;
            refreshTrigger.onStart(false, refreshHeight, refreshHeight);
        } else if (status != STATUS_DRAGGING) {
            return false;
        }
        int height = Math.max(0, (int) (headerHeight() + dy * DRAG_RATE));
        setHeaderHeight(height);
        refreshTrigger.onMove(refreshFinished, false, height);
        if (height == 0) {
            // pushed back up: the list scrolls normally again
            status = STATUS_DEFAULT;
            refreshTrigger.onReset();
        }
        return true;
    }

    private void releaseHeader() {
        refreshTrigger.onRelease();
        if (headerHeight() >= refreshHeight) {
            status = STATUS_REFRESHING;
            animateHeaderTo(refreshHeight, null);
            refreshTrigger.onRefresh();
            // a new first page: paging may go on even after loadEnd()
            if (loadState != LOAD_LOADING) {
                loadState = LOAD_IDLE;
                showFooter(LOAD_IDLE);
            }
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else {
            status = STATUS_RETURNING;
            animateHeaderTo(0, new Runnable() {
                @Override
                public void run() {
                    status = STATUS_DEFAULT;
                    refreshTrigger.onReset();
                }
            });
        }
    }

    private int headerHeight() {
        return refreshHeaderContainer.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeaderContainer.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            refreshHeaderContainer.setLayoutParams(lp);
        }
    }

    private void animateHeaderTo(int target, final Runnable onEnd) {
        if (headerAnimator != null) {
            headerAnimator.cancel();
            headerAnimator = null;
        }
        int from = headerHeight();
        if (from == target) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(from, target);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();
                setHeaderHeight(height);
                refreshTrigger.onMove(refreshFinished, false, height);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (headerAnimator == animator) {
                    headerAnimator = null;
                }
                if (!canceled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        headerAnimator = animator;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (headerAnimator != null) {
            // jump to where the animation was going
            headerAnimator.end();
        }
        super.onDetachedFromWindow();
    }

    // ---- load more

    private void maybeLoadMore() {
        if (!loadMoreEnabled || onLoadMoreListener == null || status != STATUS_DEFAULT) {
            return;
        }
        if (loadState != LOAD_IDLE && loadState != LOAD_ERROR) {
            return;
        }
        if (innerItemCount() == 0 || !atBottom()) {
            return;
        }
        startLoadMore();
    }

    /**
     * Whether the list shows its last row (the load-more footer) within its bottom edge. Not
     * !canScrollVertically(1), for the reason given at canScrollVertically().
     */
    private boolean atBottom() {
        View last = getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
        return last != null && wrapperAdapter != null
                && getChildAdapterPosition(last) == wrapperAdapter.getItemCount() - 1
                && last.getBottom() <= getHeight() - getPaddingBottom();
    }

    private void startLoadMore() {
        if (onLoadMoreListener == null) {
            return;
        }
        loadState = LOAD_LOADING;
        showFooter(LOAD_LOADING);
        post(new Runnable() {
            @Override
            public void run() {
                // bring the footer's spinner into view
                if (loadState == LOAD_LOADING && wrapperAdapter != null) {
                    smoothScrollToPosition(wrapperAdapter.getItemCount() - 1);
                }
            }
        });
        onLoadMoreListener.onLoadMore();
    }

    private void showFooter(int state) {
        View content = loadMoreFooter.getChildAt(0);
        switch (state) {
            case LOAD_LOADING:
                footerProgress.setVisibility(VISIBLE);
                footerText.setText(R.string.irecycler_loading);
                content.setVisibility(VISIBLE);
                break;
            case LOAD_END:
                footerProgress.setVisibility(GONE);
                footerText.setText(R.string.irecycler_load_end);
                content.setVisibility(VISIBLE);
                break;
            case LOAD_ERROR:
                footerProgress.setVisibility(GONE);
                footerText.setText(R.string.irecycler_load_error);
                content.setVisibility(VISIBLE);
                break;
            default:
                content.setVisibility(GONE);
                break;
        }
    }

    // ---- the wrapping adapter

    private static class SpecialViewHolder extends ViewHolder {
        SpecialViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
        }
    }

    @SuppressWarnings("unchecked")
    private class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + 1, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (itemCount == 1) {
                    notifyItemMoved(fromPosition + 1, toPosition + 1);
                } else {
                    notifyDataSetChanged();
                }
            }
        };

        WrapperAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        boolean isSpecial(int position) {
            return position == 0 || position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_LOAD_MORE_FOOTER;
            }
            return inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER || viewType == TYPE_LOAD_MORE_FOOTER) {
                View row = viewType == TYPE_REFRESH_HEADER ? refreshHeaderContainer : loadMoreFooter;
                if (row.getParent() != null) {
                    ((ViewGroup) row.getParent()).removeView(row);
                }
                return new SpecialViewHolder(row);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isSpecial(position)) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isSpecial(position)) {
                inner.onBindViewHolder(holder, position - 1, payloads);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof SpecialViewHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof SpecialViewHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof SpecialViewHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            if (holder instanceof SpecialViewHolder) {
                return false;
            }
            return inner.onFailedToRecycleView(holder);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}

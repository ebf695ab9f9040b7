package com.vallevan.gyyk.view.swipelayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that slides left to show the buttons under it. The first child is the bottom view (e.g. a
 * delete button, laid out at the end), the last child the surface (the row's content). Dragging
 * the surface left opens the row by the bottom view's width; it settles open or closed when let
 * go. The bottom view stays in place under the surface (ShowMode.LayDown). With
 * setClickToClose(true) a tap on the surface of an open row closes it.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown
    }

    /** Open/close events, used by SwipeItemManager. */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private boolean clickToClose;
    private boolean swipeEnabled = true;
    // how far the surface is moved from its place: 0 (closed) to -dragDistance (open)
    private int surfaceOffset;
    /**
     * Whether listeners were last told open; onOpen and onClose fire only when it changes. Before
     * the first layout it also means open fully at the next layout.
     */
    private boolean open;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private ViewDragHelper dragHelper;
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * Set on ACTION_DOWN on the surface of an open row with clickToClose; cleared once the finger
     * moves past touchSlop.
     */
    private boolean tapToClose;

    public SwipeLayout(Context context) {
        super(context);
        init();
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the surface can be dragged, and only when there is a bottom view to show.
                return swipeEnabled && child == getSurfaceView() && getBottomView() != null;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A range of 0, when there is no bottom view, keeps ViewDragHelper from starting a
                // horizontal drag.
                return getDragDistance();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int rest = restLeft(child);
                // Keeps left between rest - distance and rest; e.g. rest 0, distance 120 gives
                // -120 to 0, so the surface never slides right of its closed place.
                return Math.max(rest - getDragDistance(), Math.min(rest, left));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // No vertical movement.
                return child.getTop();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                int before = surfaceOffset;
                surfaceOffset = left - restLeft(changedView);
                if (dx != 0 && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING
                        && getParent() != null) {
                    // a sideways drag of the row: the list must not take the touch now
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Fired when the surface leaves its closed place, so other rows close as soon as
                // this one starts moving.
                if (before == 0 && surfaceOffset != 0) {
                    for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(SwipeLayout.this);
                }
                updateBottomVisibility();
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int distance = getDragDistance();
                float minVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
                boolean toOpen;
                // A fling decides first: fast left opens, fast right closes.
                if (xvel < -minVelocity) {
                    toOpen = true;
                } else if (xvel > minVelocity) {
                    toOpen = false;
                } else {
                    // Otherwise more than half: with distance 120, an offset of -61 opens and -60
                    // closes.
                    toOpen = -surfaceOffset > distance / 2;
                }
                int rest = restLeft(releasedChild);
                dragHelper.settleCapturedViewAt(toOpen ? rest - distance : rest, releasedChild.getTop());
                // computeScroll carries the settle on.
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE) {
                    // onOpen and onClose fire only at rest; a drag stopped between 0 and -distance
                    // fires neither.
                    dispatchState();
                }
            }
        });
    }

    /** LayDown is the only mode. */
    public void setShowMode(ShowMode mode) {
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /** Whether the row is fully closed. */
    public boolean isClosed() {
        // A partly open row is not closed.
        return surfaceOffset == 0;
    }

    /** Closes the row, sliding. */
    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        moveTo(0, smooth);
    }

    public void open(boolean smooth) {
        if (getBottomView() == null) return;
        if (surfaceOffset == 0) {
            // A programmatic open tells listeners too, so other rows close as with a drag.
            for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(this);
        }
        // Before the first layout the bottom view has no measured width, so the distance is not
        // known.
        if (!ViewCompat.isLaidOut(this)) {
            // not measured yet: onLayout opens it fully
            open = true;
            requestLayout();
            return;
        }
        moveTo(-getDragDistance(), smooth);
    }

    private void moveTo(int offset, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) return;
        // Ends any drag or settle in progress, so it doesn't fight the new target.
        dragHelper.abort();
        if (smooth && ViewCompat.isLaidOut(this) && getDragDistance() > 0) {
            // False when the surface is already there; then the offset is set directly below.
            if (dragHelper.smoothSlideViewTo(surface, restLeft(surface) + offset, surface.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
                return;
            }
        }
        surfaceOffset = offset;
        if (ViewCompat.isLaidOut(this)) {
            layoutChildrenAtOffset();
        } else {
            requestLayout();
        }
        updateBottomVisibility();
        // No settle follows this path to reach STATE_IDLE, so the state is dispatched here.
        dispatchState();
    }

    private void dispatchState() {
        int distance = getDragDistance();
        if (surfaceOffset == 0 && open) {
            open = false;
            for (SwipeListener l : new ArrayList<>(listeners)) l.onClose(this);
        } else if (distance > 0 && surfaceOffset == -distance && !open) {
            open = true;
            for (SwipeListener l : new ArrayList<>(listeners)) l.onOpen(this);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** The bottom view: the first child, when there is a surface over it. */
    public View getBottomView() {
        // With one child there is only a surface, and swiping does nothing.
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    /** The surface: the last child. */
    public View getSurfaceView() {
        return getChildCount() >= 1 ? getChildAt(getChildCount() - 1) : null;
    }

    /** How far the row opens: the bottom view's width with its margins. */
    private int getDragDistance() {
        View bottom = getBottomView();
        if (bottom == null) return 0;
        // The measured width, so 0 before the first measure.
        int width = bottom.getMeasuredWidth();
        ViewGroup.LayoutParams lp = bottom.getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            width += ((MarginLayoutParams) lp).leftMargin + ((MarginLayoutParams) lp).rightMargin;
        }
        return width;
    }

    /** The surface's left edge when closed. */
    private int restLeft(View surface) {
        // The surface is taken as laid out at the left padding plus its left margin.
        int left = getPaddingLeft();
        ViewGroup.LayoutParams lp = surface.getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            left += ((MarginLayoutParams) lp).leftMargin;
        }
        return left;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout puts the surface back at rest, so applyOffsets must move it again.
        super.onLayout(changed, left, top, right, bottom);
        // the width of the bottom view may have changed
        int distance = getDragDistance();
        // An open row stays fully open at the new width, and an offset beyond the new distance is
        // pulled back; a drag or settle in progress keeps its offset otherwise.
        if ((open && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) || surfaceOffset < -distance) {
            surfaceOffset = -distance;
        }
        applyOffsets();
        updateBottomVisibility();
    }

    private void layoutChildrenAtOffset() {
        // the surface back where FrameLayout put it, then moved by the offset
        View surface = getSurfaceView();
        if (surface != null) {
            // offsetLeftAndRight moves relative to the current place, so the surface goes back to
            // rest first; e.g. at -40 it moves by +40, then by the offset.
            surface.offsetLeftAndRight(restLeft(surface) - surface.getLeft());
        }
        applyOffsets();
        invalidate();
    }

    private void applyOffsets() {
        View surface = getSurfaceView();
        if (surface == null || getBottomView() == null) return;
        // Assumes the surface is at rest before this call.
        surface.offsetLeftAndRight(surfaceOffset);
    }

    /** A closed row hides its bottom view, so that taps on the surface don't reach its buttons. */
    private void updateBottomVisibility() {
        View bottomView = getBottomView();
        if (bottomView == null) return;
        // INVISIBLE, not GONE, keeps the bottom view measured, so getDragDistance keeps its width
        // while closed.
        int visibility = surfaceOffset == 0 ? INVISIBLE : VISIBLE;
        if (bottomView.getVisibility() != visibility) {
            bottomView.setVisibility(visibility);
        }
    }

    private boolean onSurface(MotionEvent ev) {
        View surface = getSurfaceView();
        if (surface == null) return false;
        float x = ev.getX();
        float y = ev.getY();
        // The surface where it is now, moved by the offset, in this layout's coordinates.
        return x >= surface.getLeft() && x < surface.getRight() && y >= surface.getTop() && y < surface.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a bottom view it touches like a plain FrameLayout.
        if (!swipeEnabled || getBottomView() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // Whether a tap should close is decided on the down event.
            tapToClose = surfaceOffset != 0 && clickToClose && onSurface(ev);
        }
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        // an open row's surface takes the touch itself: a tap closes it, a drag moves it
        return intercept || tapToClose;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getBottomView() == null) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE && tapToClose) {
            // Moving past touchSlop turns the tap into a drag.
            if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                tapToClose = false;
            }
        }
        // Every event goes to the drag helper, including those of a gesture this layout took
        // itself.
        dragHelper.processTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP && tapToClose) {
            tapToClose = false;
            // Closes only when the touch started no drag or settle.
            if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                close();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            tapToClose = false;
        }
        // True keeps the rest of the gesture coming here.
        return true;
    }
}

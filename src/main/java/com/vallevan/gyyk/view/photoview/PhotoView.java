package com.vallevan.gyyk.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * An ImageView for looking at a picture: the picture is fitted in the view (like fitCenter), can
 * be zoomed by pinching (up to 3x) or by a double tap (2x there, then back), and dragged while
 * zoomed. A single tap and a long press go to the view's click and long-click listeners. Inside a
 * ViewPager, a zoomed picture keeps horizontal drags until its edge is reached.
 */
public class PhotoView extends ImageView {

    /**
     * Zoom levels relative to the fitted picture (1 = fitted).
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    // fits the picture in the view; the user's zoom and drag go on top of it
    private Matrix baseMatrix;
    /**
     * suppMatrix holds the user's zoom and drag. drawMatrix is baseMatrix followed by suppMatrix,
     * and is reused as scratch by getDisplayRect.
     */
    private Matrix suppMatrix;
    private Matrix drawMatrix;
    private final RectF displayRect = new RectF();
    /**
     * Reused buffer for getScale, so no array is allocated per touch event.
     */
    private final float[] values = new float[9];

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        baseMatrix = new Matrix();
        suppMatrix = new Matrix();
        drawMatrix = new Matrix();
        // setImageMatrix only has an effect in MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // One NaN or infinite factor would corrupt suppMatrix for good, so it is skipped.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) return false;
                float scale = getScale();
                // a little below the smallest size while pinching; it springs back on release
                float target = Math.max(MIN_SCALE * 0.75f, Math.min(MAX_SCALE, scale * factor));
                float f = target / scale;
                suppMatrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                checkAndApply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Waits until a double tap is ruled out, so a double tap does not also click.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 0.01 margin absorbs float drift: 1.995 counts as 2 and zooms out. Below 2 it
                // zooms to 2 at the tap point; otherwise, even at 3, it goes back to fitted about
                // the centre.
                if (getScale() < MID_SCALE - 0.01f) {
                    zoomTo(MID_SCALE, e.getX(), e.getY());
                } else {
                    zoomTo(MIN_SCALE, getWidth() / 2f, getHeight() / 2f);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // While pinching or when fitted, drags are not panned and the parent may take
                // them, e.g. a pager swipe.
                if (scaleDetector.isInProgress() || getScale() <= MIN_SCALE + 0.01f) {
                    allowParentIntercept(true);
                    return false;
                }
                // dx and dy are the distance scrolled, opposite to the finger's movement, hence
                // negated.
                suppMatrix.postTranslate(-dx, -dy);
                checkAndApply();
                // at the left or right edge a further sideways drag goes to the parent (the pager)
                RectF rect = getDisplayRect();
                int width = contentWidth();
                // The 0.5 px tolerance absorbs float rounding after checkAndApply snapped the
                // edge.
                boolean atLeft = rect != null && rect.left >= -0.5f;
                boolean atRight = rect != null && rect.right <= width + 0.5f;
                // Only mostly sideways drags are released. A finger moving right (dx < 0) at the
                // left edge, or left at the right edge, goes to the pager.
                if (Math.abs(dx) > Math.abs(dy) && ((dx < 0 && atLeft) || (dx > 0 && atRight))) {
                    allowParentIntercept(true);
                }
                return true;
            }
        });
    }

    /** The zoom on top of the fitted picture: 1 = fitted. */
    private float getScale() {
        // suppMatrix is null only before init() has run.
        if (suppMatrix == null) return 1f;
        suppMatrix.getValues(values);
        // Length of the x column; with no rotation this is just MSCALE_X, e.g. 2 after zooming to
        // 2.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Zooms to scale around the point (x, y) of the view. */
    private void zoomTo(float scale, float x, float y) {
        if (suppMatrix == null) return;
        // Clamps to 1..3. From scale 1.5, zoomTo(2) posts a factor of 2/1.5 ≈ 1.333.
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        float f = scale / getScale();
        suppMatrix.postScale(f, f, x, y);
        checkAndApply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // the ImageView constructor may set the picture before init() ran
        if (suppMatrix != null) {
            // A new picture starts fitted; the previous zoom and drag are dropped.
            suppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (baseMatrix != null) {
            // The fit depends on the view's size, so it is redone and the zoom re-clamped to the
            // new bounds.
            updateBaseMatrix();
            checkAndApply();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a picture, touches get plain ImageView handling.
        if (getDrawable() == null || gestureDetector == null) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // a zoomed picture takes the drags; a fitted one lets the pager swipe
            allowParentIntercept(getScale() <= MIN_SCALE + 0.01f);
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger starts a pinch, which the parent must not steal.
            allowParentIntercept(false);
        }
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        // Released below fitted size (possible only while pinching), the picture springs back to 1
        // about the centre.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && getScale() < MIN_SCALE) {
            zoomTo(MIN_SCALE, getWidth() / 2f, getHeight() / 2f);
        }
        // Always consumes the event, so the whole gesture keeps coming here.
        return true;
    }

    private void allowParentIntercept(boolean allow) {
        ViewParent parent = getParent();
        if (parent != null) {
            // The platform call takes "disallow", hence the negation.
            parent.requestDisallowInterceptTouchEvent(!allow);
        }
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable d = getDrawable();
        int vw = contentWidth();
        int vh = contentHeight();
        // Without a sized picture and view, baseMatrix stays identity. Otherwise it scales and
        // centres; a 400x300 picture in an 800x800 view becomes 800x600, 100 px from the top.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        // Only applies the matrix; any re-centring is left to the caller.
        applyMatrix();
    }

    /** Where the picture is drawn, in content coordinates; null without a sized picture. */
    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return null;
        // Returns the shared displayRect field, which the next call overwrites; callers must not
        // keep it.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /** Keeps the picture centred when smaller than the view and without gaps at its edges when larger. */
    private void checkAndApply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int vw = contentWidth();
            int vh = contentHeight();
            float dx = 0;
            float dy = 0;
            // Smaller than the view: centre it. Width 600 in an 800 px view puts left at 100.
            if (rect.width() <= vw) {
                dx = (vw - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            // The correction goes into suppMatrix so it carries into the next gesture.
            suppMatrix.postTranslate(dx, dy);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}

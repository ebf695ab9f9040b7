package com.vallevan.gyyk.view.photoenlarge;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable picture of the enlarged-photo pager pages; the same view as
 * view.photoview.PhotoView (pinch and double-tap zoom, tap and long press to the listeners).
 */
public class PhotoView extends com.vallevan.gyyk.view.photoview.PhotoView {

    /**
     * All three constructors pass straight through; the superclass sets up zooming in each.
     */
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

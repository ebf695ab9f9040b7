/*
 * Pull-to-refresh header that inflates its own layout and drives a loading indicator from the
 * RefreshTrigger callbacks. The indicator is shown when a pull starts, on each unfinished move and
 * during refresh, and hidden on completion or reset.
 */
package com.aspsine.irecyclerview.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.aspsine.irecyclerview.R;
import com.aspsine.irecyclerview.RefreshTrigger;
import com.wang.avi.AVLoadingIndicatorView;

public class RefreshHeaderView extends RelativeLayout implements RefreshTrigger {
    Context context;

    private boolean rotated = false;

    private int mHeight;

    AVLoadingIndicatorView progressbar;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Passing this as the root attaches the inflated children to this view, so the lookup
        // below must come after it.
        inflate(context, R.layout.layout_irecyclerview_header_view, this);

        progressbar = (AVLoadingIndicatorView) findViewById(R.id.progressbar);

    }

    @Override
    public void onStart(boolean automatic, int refreshHeight, int finalHeight) {
        mHeight = refreshHeight;


        progressbar.setVisibility(VISIBLE);
    }


    @Override
    public void onMove(boolean finished, boolean automatic, int moved) {
        // Once the move is finished, visibility is left as the other callbacks set it.
        if (!finished) {
            progressbar.setVisibility(VISIBLE);
        }

    }

    @Override
    public void onRefresh() {
        progressbar.setVisibility(VISIBLE);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        // Clearing the flag on both completion and reset means the next pull starts unrotated.
        rotated = false;

        progressbar.setVisibility(GONE);
    }

    @Override
    public void onReset() {
        rotated = false;
        progressbar.setVisibility(GONE);
    }
}

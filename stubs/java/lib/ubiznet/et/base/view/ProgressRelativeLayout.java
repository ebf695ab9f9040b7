/*
 * Stand-in for lib.ubiznet.et's ProgressRelativeLayout (a private library no registry serves): a
 * state overlay that takes the place of a bound view while it shows loading, empty or error;
 * showContent hides the overlay and shows the bound view again.
 */
package lib.ubiznet.et.base.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;

public class ProgressRelativeLayout extends RelativeLayout {

    private View target;

    private final ProgressBar loadingView;
    private final LinearLayout stateView;
    private final ImageView stateImage;
    private final TextView stateTitle;
    private final TextView stateMessage;
    private final Button stateButton;

    public ProgressRelativeLayout(Context context) {
        this(context, null);
    }

    public ProgressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(16);

        loadingView = new ProgressBar(context);
        LayoutParams loadingLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingLp.addRule(CENTER_IN_PARENT);
        addView(loadingView, loadingLp);

        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER_HORIZONTAL);
        stateView.setPadding(pad, pad, pad, pad);
        LayoutParams stateLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        stateLp.addRule(CENTER_IN_PARENT);
        addView(stateView, stateLp);

        stateImage = new ImageView(context);
        stateImage.setAdjustViewBounds(true);
        stateImage.setMaxWidth(dp(160));
        stateImage.setMaxHeight(dp(160));
        stateView.addView(stateImage, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        stateTitle = newText(context, 16, 0xFF333333);
        stateView.addView(stateTitle);
        stateMessage = newText(context, 14, 0xFF666666);
        stateView.addView(stateMessage);

        stateButton = new Button(context);
        stateButton.setTextColor(Color.WHITE);
        stateButton.setBackgroundColor(0xFF1E88E5);
        stateButton.setPadding(dp(24), 0, dp(24), 0);
        stateButton.setMinHeight(dp(36));
        stateButton.setMinimumHeight(dp(36));
        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLp.topMargin = pad;
        stateView.addView(stateButton, buttonLp);

        // Nothing is covered until a state is shown.
        setVisibility(GONE);
    }

    private TextView newText(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        tv.setLayoutParams(lp);
        return tv;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The view this overlay stands in for. When both share a parent, the overlay takes the
     * target's layout params (and, in a LinearLayout, its place right after the target), so it
     * fills exactly the target's area while the target is hidden.
     */
    public void bindView(View target) {
        this.target = target;
        if (target == null || getParent() == null || getParent() != target.getParent()) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        ViewGroup.LayoutParams lp = copyParams(target.getLayoutParams());
        if (lp != null) {
            if (parent instanceof LinearLayout) {
                parent.removeView(this);
                parent.addView(this, parent.indexOfChild(target) + 1, lp);
            } else {
                setLayoutParams(lp);
            }
        }
    }

    /** A copy made with the params class's own copy constructor, or null if it has none. */
    private static ViewGroup.LayoutParams copyParams(ViewGroup.LayoutParams source) {
        if (source == null) {
            return null;
        }
        try {
            Constructor<? extends ViewGroup.LayoutParams> copy =
                    source.getClass().getConstructor(source.getClass());
            return copy.newInstance(source);
        } catch (Exception e) {
            return null;
        }
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        stateView.setVisibility(GONE);
        cover();
    }

    public void showContent() {
        setVisibility(GONE);
        if (target != null) {
            target.setVisibility(VISIBLE);
        }
    }

    /** Empty state: picture, title and message; a tap anywhere on it calls the listener. */
    public void showEmpty(int drawableRes, String title, String message, View.OnClickListener listener) {
        showState(drawableRes, title, message);
        stateButton.setVisibility(GONE);
        stateButton.setOnClickListener(null);
        stateView.setOnClickListener(listener);
    }

    /** Error state: picture, title, message and a retry button that calls the listener. */
    public void showError(int drawableRes, String title, String message, String buttonText,
                          View.OnClickListener listener) {
        showState(drawableRes, title, message);
        stateView.setOnClickListener(null);
        stateView.setClickable(false);
        stateButton.setText(buttonText);
        stateButton.setVisibility(TextUtils.isEmpty(buttonText) ? GONE : VISIBLE);
        stateButton.setOnClickListener(listener);
    }

    private void showState(int drawableRes, String title, String message) {
        if (drawableRes != 0) {
            stateImage.setImageResource(drawableRes);
            stateImage.setVisibility(VISIBLE);
        } else {
            stateImage.setVisibility(GONE);
        }
        stateTitle.setText(title);
        stateTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        stateMessage.setText(message);
        stateMessage.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
        loadingView.setVisibility(GONE);
        stateView.setVisibility(VISIBLE);
        cover();
    }

    private void cover() {
        if (target != null) {
            target.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
    }
}

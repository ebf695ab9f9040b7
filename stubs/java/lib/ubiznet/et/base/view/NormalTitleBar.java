/*
 * Stand-in for lib.ubiznet.et's NormalTitleBar (a private library no registry serves): a title
 * bar with a back icon on the left, a centred title and a text button on the right (hidden until
 * the app shows it). Its inner RelativeLayout rl_top_title is what the app's base activities move
 * below the status bar.
 */
package lib.ubiznet.et.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.ubiznet.et.R;

public class NormalTitleBar extends RelativeLayout {

    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvRight;

    public NormalTitleBar(Context context) {
        this(context, null);
    }

    public NormalTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ubiznet_normal_title_bar, this);
        ivLeft = (ImageView) findViewById(R.id.ubiznet_iv_left);
        tvTitle = (TextView) findViewById(R.id.ubiznet_tv_title);
        tvRight = (TextView) findViewById(R.id.ubiznet_tv_right);
        // A background given in the layout wins; otherwise the bar is white.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.ubiznet_title_bar_bg));
        }
    }

    /** Click on the left (back) icon. */
    public void setOnLeftListener(View.OnClickListener listener) {
        ivLeft.setOnClickListener(listener);
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvRight() {
        return tvRight;
    }
}

/*
 * Stand-in for TUIKit's TitleBarLayout (com.tencent.qcloud.tim.uikit.component; the app's
 * modified TUIKit, which no registry serves): the chat view's title bar, a back button on the
 * left (finishes the activity), the title in the middle and a right group the app may hide.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {

    private LinearLayout leftGroup;
    private LinearLayout rightGroup;
    private TextView leftIcon;
    private TextView middleTitle;
    private TextView rightTitle;

    public TitleBarLayout(Context context) {
        super(context);
        init();
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(48));

        leftGroup = new LinearLayout(getContext());
        leftGroup.setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = new TextView(getContext());
        leftIcon.setText("‹");
        leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        leftIcon.setTextColor(Color.DKGRAY);
        leftIcon.setPadding(dp(16), 0, dp(16), 0);
        leftGroup.addView(leftIcon);
        leftGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = activity(getContext());
                if (activity != null) activity.finish();
            }
        });
        addView(leftGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        middleTitle = new TextView(getContext());
        middleTitle.setGravity(Gravity.CENTER);
        middleTitle.setSingleLine(true);
        middleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        middleTitle.setTextColor(Color.BLACK);
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        rightGroup = new LinearLayout(getContext());
        rightGroup.setGravity(Gravity.CENTER_VERTICAL);
        rightTitle = new TextView(getContext());
        rightTitle.setText("···");
        rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        rightTitle.setTextColor(Color.DKGRAY);
        rightTitle.setPadding(dp(16), 0, dp(16), 0);
        rightGroup.addView(rightTitle);
        addView(rightGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public LinearLayout getRightGroup() {
        return rightGroup;
    }

    public void setTitle(String title) {
        middleTitle.setText(title);
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

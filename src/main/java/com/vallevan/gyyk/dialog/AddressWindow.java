package com.vallevan.gyyk.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallevan.gyyk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup listing addresses to pick from (setData), with "取消" under them; a tap on one
 * reports its position to the listener and closes the popup. Dims the screen while shown, like
 * the other popup windows of this package.
 */
public class AddressWindow implements PopupWindow.OnDismissListener {
    private Activity context;
    private onItemClickListener listener;
    private PopupWindow popupWindow;
    private LinearLayout llItems;
    private List<String> data = new ArrayList<>();

    @Override
    public void onDismiss() {
        backgroundAlpha(1.0f);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onClickItem(int potion);
    }

    public AddressWindow(Activity context) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));

        final int maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f);
        ScrollView scroll = new ScrollView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            }
        };
        llItems = new LinearLayout(context);
        llItems.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(llItems);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvCancel = row("取消", "#999999");
        tvCancel.setOnClickListener(v -> popupWindow.dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        lp.topMargin = dp(8);
        root.addView(tvCancel, lp);

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        popupWindow.setAnimationStyle(R.style.popupwindow_anim);
        popupWindow.setTouchable(true);
        // Focusable lets back-press and outside taps dismiss it, each of which restores the alpha.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);
    }

    /** The addresses shown, one row each. */
    public void setData(List<String> addresses) {
        data = addresses == null ? new ArrayList<String>() : addresses;
        llItems.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            if (i > 0) {
                llItems.addView(new View(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));
            }
            TextView item = row(data.get(i), "#333333");
            final int position = i;
            item.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onClickItem(position);
                }
                popupWindow.dismiss();
            });
            llItems.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        }
    }

    public void showAsDropDown() {
        backgroundAlpha(0.6f);
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    private TextView row(String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor(color));
        tv.setBackgroundColor(Color.WHITE);
        tv.setPadding(dp(15), 0, dp(15), 0);
        tv.setSingleLine(true);
        tv.setClickable(true);
        return tv;
    }

    private int dp(float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}

/*
 * Shows a bottom sheet, full width and as tall as its content, with two choice rows and a cancel
 * row. Tapping either choice reports the tapped view's id to the registered listener and then
 * dismisses the popup; cancel only dismisses. Showing dims the host Activity, and onDismiss
 * restores full opacity.
 */
package com.vallevan.gyyk.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallevan.gyyk.R;

public class PhotoDialogWindow implements PopupWindow.OnDismissListener {
    private Activity context;
    private onItemClickListener listener;
    
    private PopupWindow popupWindow;

    @Override
    public void onDismiss() {
        backgroundAlpha(1.0f);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onClickItem(int id);
    }

    public PhotoDialogWindow(Activity context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        TextView tvPaizhao= (TextView) view.findViewById(R.id.paizhao);
        TextView tvXiangce= (TextView) view.findViewById(R.id.xiangce);
        TextView tvCancel= (TextView) view.findViewById(R.id.cancel);
        // The lambda reads the popupWindow field when tapped, so the field is already assigned
        // even though the window is built on the next line.
        tvCancel.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        popupWindow.setTouchable(true);
        // Focusable lets the popup take key events such as back, which dismisses it and reaches
        // onDismiss.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);


        // The id passed is R.id.paizhao or R.id.xiangce, so one callback can tell the two rows
        // apart. The popup is dismissed whether or not a listener is set.
        tvPaizhao.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onClickItem(v.getId());
                }
                popupWindow.dismiss();
        });
        tvXiangce.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onClickItem(v.getId());
                }
                popupWindow.dismiss();
        });
    }

    public void showAsDropDown(View parent) {
        backgroundAlpha(0.6f);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void backgroundAlpha (float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}

/*
 * A full-screen popup shown at the bottom of a given view's window, with a remark area sized from
 * the screen width and a close icon as its only control. Showing dims the activity to 0.6. Closing
 * dismisses the popup, and onDismiss restores alpha 1. A submit-payment listener can be stored
 * through setOnItemSubmitPaymentListener.
 */
package com.vallevan.gyyk.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.utils.ScreenUtils;

public class PaymentFailDialogWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private Activity context;
    private PopupWindow popupWindow;
    private View view;
    private onItemClickSubmitPaymentListener listener;

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    ImageView ivDialogPaymentFailClose;
    TextView tvDialogPaymentFailRemark;

    public PaymentFailDialogWindow(Activity context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_payment_fail, null);
        ivDialogPaymentFailClose = view.findViewById(R.id.iv_dialog_payment_fail_close);
        tvDialogPaymentFailRemark = (TextView) view.findViewById(R.id.tv_dialog_payment_fail_remark);
        // The cast requires the remark to sit in a LinearLayout in dialog_payment_fail.
        LinearLayout.LayoutParams llLp = (LinearLayout.LayoutParams) tvDialogPaymentFailRemark.getLayoutParams();
        // Example: a 1080-pixel-wide screen gives a 540-pixel-tall remark. The height follows
        // screen width, not height.
        llLp.height = ScreenUtils.getScreenWidth(context) / 2;
        tvDialogPaymentFailRemark.setLayoutParams(llLp);
        ivDialogPaymentFailClose.setOnClickListener(this);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        // Outside touches do not dismiss it, so the close icon is the only exit in this class.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivDialogPaymentFailClose) {
            popupWindow.dismiss();
        }
    }

    public void setOnItemSubmitPaymentListener(onItemClickSubmitPaymentListener listener) {
        this.listener = listener;
    }

    public void showAsDropDown(View view) {
        backgroundAlpha(0.6f);
        // The given view only supplies the window; the popup is placed at that window's bottom
        // edge.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Called with 0.6 before showing and with 1 from onDismiss, so the dimming lasts exactly as
     * long as the popup.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public interface onItemClickSubmitPaymentListener {
        void onClickPaymentSuccess();
    }
}

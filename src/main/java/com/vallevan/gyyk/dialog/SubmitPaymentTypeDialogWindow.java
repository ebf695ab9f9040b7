/*
 * Reuses the payment-confirmation layout as a bottom sheet of wrapped height. The doctor card,
 * time and success rows are hidden, the type row shows the doctor's name, and the confirm button
 * keeps a fixed label. setDate writes each field with empty-string fallbacks. Confirm dismisses
 * the popup and passes the stored OrderBean to the listener. showAsDropDown needs no anchor
 * because it uses the activity's decor view; dimming on show and restoring on dismiss work as in
 * the doctor-card dialog.
 */
package com.vallevan.gyyk.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.OrderBean;

public class SubmitPaymentTypeDialogWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    /**
     * Null until setDate runs; tapping confirm before that passes null to the listener.
     */
    private OrderBean orderBean;
    private onItemClickSubmitPaymentListener listener;

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    public SubmitPaymentTypeDialogWindow(final Activity context) {
        this.context = context;
        // Inflates the same layout as the doctor-card payment dialog, then reconfigures which rows
        // are visible.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_submit_payment, null);

        ivDialogSubmitPaymentClose = (ImageView) view.findViewById(R.id.iv_dialog_submit_payment_close);
        tvDialogSubmitPaymentVisitTime = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_visit_time);
        tvDialogSubmitPaymentName = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_name);
        tvDialogSubmitPaymentTelephone = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_telephone);
        tvDialogSubmitPaymentPrice = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_price);
        tvDialogSubmitPaymentConfirm = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_confirm);
        tvDialogSubmitPaymentTime = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_time);
        rlDialogSubmitPaymentSuccess = (RelativeLayout) view.findViewById(R.id.rl_dialog_submit_payment_success);
        tvDialogSubmitPaymentType = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_type);

        tvDialogSubmitPaymentTime.setVisibility(View.GONE);
        rlDialogSubmitPaymentSuccess.setVisibility(View.GONE);
        // Here the type row, not the doctor card, carries the doctor's name.
        tvDialogSubmitPaymentType.setVisibility(View.VISIBLE);

        llDialogSubmitPaymentDoctor = (LinearLayout) view.findViewById(R.id.ll_dialog_submit_payment_doctor);
        llDialogSubmitPaymentDoctor.setVisibility(View.GONE);
        // The label is fixed because setDate never writes the price into the button.
        tvDialogSubmitPaymentConfirm.setText("立即支付");
        tvDialogSubmitPaymentConfirm.setOnClickListener(this);
        ivDialogSubmitPaymentClose.setOnClickListener(this);

        // WRAP_CONTENT height makes the popup only as tall as its content, so it sits at the
        // bottom as a sheet instead of covering the window.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
    }

    ImageView ivDialogSubmitPaymentClose;
    TextView tvDialogSubmitPaymentVisitTime;
    TextView tvDialogSubmitPaymentName;
    TextView tvDialogSubmitPaymentTelephone;
    TextView tvDialogSubmitPaymentPrice;
    TextView tvDialogSubmitPaymentConfirm;
    TextView tvDialogSubmitPaymentTime;
    RelativeLayout rlDialogSubmitPaymentSuccess;
    TextView tvDialogSubmitPaymentType;
    LinearLayout llDialogSubmitPaymentDoctor;

    private View view;
    private PopupWindow popupWindow;
    private Activity context;


    public void setDate(OrderBean orderBean) {
        this.orderBean = orderBean;

        // Each field is cleared to "" when its source is missing, so reusing the dialog for
        // another order leaves no stale text.
        if (this.orderBean.getDoctor() != null) {
            if (!TextUtils.isEmpty(this.orderBean.getDoctor().getName())) {
                tvDialogSubmitPaymentType.setText(this.orderBean.getDoctor().getName());
            } else {
                tvDialogSubmitPaymentType.setText("");
            }
        } else {
            tvDialogSubmitPaymentType.setText("");
            // This clear is overwritten by the price block below, which sets the price on its own
            // checks.
            tvDialogSubmitPaymentPrice.setText("");
        }
        if (!TextUtils.isEmpty(this.orderBean.getOrder_name())) {
            tvDialogSubmitPaymentName.setText(this.orderBean.getOrder_name());
        } else {
            tvDialogSubmitPaymentName.setText("");
        }
        if (!TextUtils.isEmpty(this.orderBean.getOrder_mobile())) {
            tvDialogSubmitPaymentTelephone.setText(this.orderBean.getOrder_mobile());
        } else {
            tvDialogSubmitPaymentTelephone.setText("");
        }
        // The price needs both a TimeBean and non-empty money: money "80" gives "￥80", while a
        // null TimeBean or empty money gives "".
        if (!(this.orderBean.getTimeBean() == null) && !TextUtils.isEmpty(this.orderBean.getTimeBean().getMoney())) {
            tvDialogSubmitPaymentPrice.setText("￥" + this.orderBean.getTimeBean().getMoney());
        } else {
            tvDialogSubmitPaymentPrice.setText("");
        }
        // Only the date is checked here. A non-empty date with a null TimeBean or null ap still
        // throws NullPointerException.
        if (!TextUtils.isEmpty(this.orderBean.getDate())) {
            tvDialogSubmitPaymentVisitTime.setText(this.orderBean.getDate() + "  " + (this.orderBean.getTimeBean().getAp().equals("am") ? "上午" : "下午") + this.orderBean.getTimeBean().getTime());
        } else {
            tvDialogSubmitPaymentVisitTime.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, confirm neither dismisses the popup nor hands off the order.
        if (v == tvDialogSubmitPaymentConfirm) {
            if (listener != null) {
                popupWindow.dismiss();
                listener.onClickSubmitPayment(orderBean);
            }
        } else if (v == ivDialogSubmitPaymentClose) {
            popupWindow.dismiss();
        }
    }

    /**
     * 定义一个回调接口
     */
    public interface onItemClickSubmitPaymentListener {
        void onClickSubmitPayment(OrderBean orderBean);
    }

    public void setOnItemSubmitPaymentListener(onItemClickSubmitPaymentListener listener) {
        this.listener = listener;
    }

    /**
     * Anchors to the activity's decor view, so callers pass no view. Gravity.BOTTOM with zero
     * offsets places the popup at the window's bottom edge.
     */
    public void showAsDropDown() {
        backgroundAlpha(0.6f);
        Activity activity = context;
        Window window = activity.getWindow();
        View view = window.getDecorView();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the activity window's alpha, adds FLAG_DIM_BEHIND on each call and re-applies the
     * attributes; the flag is not cleared when alpha returns to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}

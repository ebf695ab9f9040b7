/*
 * Shows a full-screen popup that confirms an appointment before payment. setDate fills the visit
 * time, patient name, phone, price and doctor card from an OrderBean. The confirm button then
 * dismisses the popup and hands that same OrderBean to the registered listener. Showing the popup
 * dims the host activity's window to 0.6 alpha, and every dismissal restores it to 1 through
 * onDismiss. setDate must run before showing, and a listener must be set, or confirm does nothing.
 */
package com.vallevan.gyyk.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.OrderBean;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;

public class SubmitPaymentDialogWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    /**
     * Receives the confirmed order; while it is null, tapping confirm neither dismisses the popup
     * nor calls anything.
     */
    private onItemClickSubmitPaymentListener listener;
    /**
     * Starts as an empty OrderBean so onClick never passes null. setDate replaces it with the
     * caller's instance by assignment, so the listener gets that same object back.
     */
    OrderBean orderBean = new OrderBean();

    public SubmitPaymentDialogWindow(final Activity context) {
        this.context = context;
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

        llDialogSubmitPaymentDoctor = (LinearLayout) view.findViewById(R.id.ll_dialog_submit_payment_doctor);
        ivDialogSubmitPaymentAvatar = (ImageView) view.findViewById(R.id.iv_dialog_submit_payment_avatar);
        ivDialogSubmitPaymentSex = (ImageView) view.findViewById(R.id.iv_dialog_submit_payment_sex);
        tvDialogSubmitPaymentDoctorName = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_doctor_name);
        tvDialogSubmitPaymentDoctorJob = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_doctor_job);
        tvDialogSubmitPaymentDoctorIndications = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_doctor_indications);

        // The layout also carries time, success and type rows; this window shows only the doctor
        // card and hides those three.
        llDialogSubmitPaymentDoctor.setVisibility(View.VISIBLE);
        tvDialogSubmitPaymentTime.setVisibility(View.GONE);
        rlDialogSubmitPaymentSuccess.setVisibility(View.GONE);
        tvDialogSubmitPaymentType.setVisibility(View.GONE);
        tvDialogSubmitPaymentConfirm.setOnClickListener(this);
        ivDialogSubmitPaymentClose.setOnClickListener(this);

        // MATCH_PARENT in both directions makes the popup cover the whole window. The transparent
        // background lets the dimmed activity show through.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        // Touches outside do not dismiss it, so it is closed through the close icon, the confirm
        // button or a caller.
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
    ImageView ivDialogSubmitPaymentAvatar;
    ImageView ivDialogSubmitPaymentSex;
    TextView tvDialogSubmitPaymentDoctorName;
    TextView tvDialogSubmitPaymentDoctorJob;
    TextView tvDialogSubmitPaymentDoctorIndications;

    private View view;
    private PopupWindow popupWindow;
    private Activity context;


    @Override
    public void onDismiss() {
        // Runs on every dismissal, whichever path caused it, and undoes the 0.6 dimming set by
        // showAsDropDown.
        backgroundAlpha(1f);
    }

    /**
     * Every nested getter is dereferenced unchecked. The order needs a non-null TimeBean with a
     * non-null ap, and a non-null doctor, or this throws NullPointerException.
     */
    public void setDate(OrderBean orderBean) {
        this.orderBean = orderBean;

        tvDialogSubmitPaymentName.setText(this.orderBean.getOrder_name());
        tvDialogSubmitPaymentPrice.setText("￥" + this.orderBean.getTimeBean().getMoney());
        tvDialogSubmitPaymentTelephone.setText(this.orderBean.getOrder_mobile());
        // The text is the date, two spaces, then 上午 when ap equals "am" and 下午 for any other
        // value, then the time. For ap "pm" and time "14:00", the part after the date reads
        // "下午14:00".
        tvDialogSubmitPaymentVisitTime.setText(this.orderBean.getDate() + "  " + (this.orderBean.getTimeBean().getAp().equals("am") ? "上午" : "下午") + this.orderBean.getTimeBean().getTime());

        tvDialogSubmitPaymentDoctorJob.setText(this.orderBean.getDoctor().getPosition());
        tvDialogSubmitPaymentDoctorIndications.setText(this.orderBean.getDoctor().getPrimary());
        tvDialogSubmitPaymentDoctorName.setText(this.orderBean.getDoctor().getName());
        // A sex value of 1 picks the female icon; 0, 2 or any other value falls back to the male
        // icon.
        if (1 == this.orderBean.getDoctor().getSex()) {
            ivDialogSubmitPaymentSex.setImageResource(R.mipmap.ic_female);
        } else {
            ivDialogSubmitPaymentSex.setImageResource(R.mipmap.ic_male);
        }
        // The avatar loads from the doctor's icon URL, with the doctor-avatar mipmap passed as
        // both Options arguments.
        ILFactory.getLoader().loadNet(ivDialogSubmitPaymentAvatar, this.orderBean.getDoctor().getIcon(), new ILoader.Options(R.mipmap.ic_doctor_avatar, R.mipmap.ic_doctor_avatar));
        // The button label embeds the price: money "50" gives "支付(￥50)".
        tvDialogSubmitPaymentConfirm.setText("支付(￥" + this.orderBean.getTimeBean().getMoney() + ")");
    }

    @Override
    public void onClick(View v) {
        if (v == tvDialogSubmitPaymentConfirm) {
            if (listener != null) {
                // The popup is dismissed before the listener is called, so the dialog is already
                // closing when the caller starts the payment step.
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
        /**
         * Called with the OrderBean held by the dialog, the same instance given to setDate.
         */
        void onClickSubmitPayment(OrderBean orderBean);
    }

    public void setOnItemSubmitPaymentListener(onItemClickSubmitPaymentListener listener) {
        this.listener = listener;
    }

    /**
     * Despite the name, the popup is not placed below v. v only identifies the window;
     * showAtLocation with Gravity.BOTTOM and zero offsets pins the popup to that window's bottom
     * edge after dimming.
     */
    public void showAsDropDown(View v) {
        backgroundAlpha(0.6f);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Writes the alpha into the activity window's attributes and re-applies them. FLAG_DIM_BEHIND
     * is added on each call and not cleared here, including when alpha returns to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}

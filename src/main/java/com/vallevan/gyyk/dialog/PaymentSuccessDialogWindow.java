/*
 * Shows a full-screen bottom popup, inflated from the payment dialog layout, that confirms a
 * completed appointment payment with the patient, visit slot, price and doctor card. The
 * constructor finds every view, fixes the success-state visibility and builds the PopupWindow.
 * setDate then fills the text from an OrderBean, and showAsDropDown dims the host Activity and
 * shows the popup. Tapping the close icon dismisses the popup, and onDismiss restores the
 * Activity's full opacity, so the same instance undoes the dim it set on show.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.OrderBean;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;
import com.vallevan.gyyk.utils.DateUtil;

public class PaymentSuccessDialogWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private Activity context;
    private View view;
    private PopupWindow popupWindow;
    private onItemClickSubmitPaymentListener listener;
    
    ImageView ivDialogSubmitPaymentClose;
    TextView tvDialogSubmitPaymentVisitTime;
    TextView tvDialogSubmitPaymentName;
    TextView tvDialogSubmitPaymentTelephone;
    TextView tvDialogSubmitPaymentPrice;
    TextView tvDialogSubmitPaymentConfirm;
    TextView tvDialogSubmitPaymentTime;
    ImageView ivDialogSubmitPaymentSuccess;
    RelativeLayout rlDialogSubmitPaymentSuccess;
    TextView tvDialogSubmitPaymentAudited;
    LinearLayout llDialogSubmitPaymentDoctor;
    ImageView ivDialogSubmitPaymentAvatar;
    ImageView ivDialogSubmitPaymentSex;
    TextView tvDialogSubmitPaymentDoctorName;
    TextView tvDialogSubmitPaymentDoctorJob;
    TextView tvDialogSubmitPaymentDoctorIndications;

    /**
     * Runs on every dismissal, from the close icon or otherwise, and resets the host window alpha
     * that showAsDropDown lowered to 0.6.
     */
    @Override
    public void onDismiss() {
        backgroundAlpha(1.0f);
    }

    public void setOnItemSubmitPaymentListener(onItemClickSubmitPaymentListener listener) {
        this.listener = listener;
    }

    public interface onItemClickSubmitPaymentListener {
        void onClickPaymentSuccess();
    }

    /**
     * Inflates with a null parent because the view is handed straight to the PopupWindow, which
     * supplies its own layout parameters.
     */
    public PaymentSuccessDialogWindow(Activity context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_submit_payment, null);

        ivDialogSubmitPaymentClose = (ImageView) view.findViewById(R.id.iv_dialog_submit_payment_close);
        tvDialogSubmitPaymentVisitTime = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_visit_time);
        tvDialogSubmitPaymentName = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_name);
        tvDialogSubmitPaymentTelephone = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_telephone);
        tvDialogSubmitPaymentPrice = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_price);
        tvDialogSubmitPaymentConfirm = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_confirm);
        tvDialogSubmitPaymentTime = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_time);
        ivDialogSubmitPaymentSuccess = (ImageView) view.findViewById(R.id.iv_dialog_submit_payment_success);
        rlDialogSubmitPaymentSuccess = (RelativeLayout) view.findViewById(R.id.rl_dialog_submit_payment_success);
        tvDialogSubmitPaymentAudited = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_audited);

        // Success state: the check icon shows and the audit label is removed; the confirm button
        // is INVISIBLE, so it keeps its space in the layout, while the timestamp stays visible.
        rlDialogSubmitPaymentSuccess.setVisibility(View.VISIBLE);
        ivDialogSubmitPaymentSuccess.setVisibility(View.VISIBLE);
        tvDialogSubmitPaymentAudited.setVisibility(View.GONE);
        tvDialogSubmitPaymentConfirm.setVisibility(View.INVISIBLE);
        tvDialogSubmitPaymentTime.setVisibility(View.VISIBLE);

        llDialogSubmitPaymentDoctor=(LinearLayout) view.findViewById(R.id.ll_dialog_submit_payment_doctor);
        ivDialogSubmitPaymentAvatar=(ImageView) view.findViewById(R.id.iv_dialog_submit_payment_avatar);
        ivDialogSubmitPaymentSex=(ImageView) view.findViewById(R.id.iv_dialog_submit_payment_sex);
        tvDialogSubmitPaymentDoctorName=(TextView) view.findViewById(R.id.tv_dialog_submit_payment_doctor_name);
        tvDialogSubmitPaymentDoctorJob=(TextView) view.findViewById(R.id.tv_dialog_submit_payment_doctor_job);
        tvDialogSubmitPaymentDoctorIndications=(TextView) view.findViewById(R.id.tv_dialog_submit_payment_doctor_indications);


        llDialogSubmitPaymentDoctor.setVisibility(View.VISIBLE);
        ivDialogSubmitPaymentClose.setOnClickListener(this);
        // MATCH_PARENT in both directions makes the popup cover the whole window, and the
        // transparent background lets the layout draw its own panel.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
    }
    /**
     * Expects a non-null bean whose time bean and doctor are also non-null; if any of them is
     * null, a NullPointerException is thrown before the later fields are set.
     */
    public void setDate (OrderBean bean){
        tvDialogSubmitPaymentName.setText(bean.getOrder_name());
        tvDialogSubmitPaymentPrice.setText("￥"+bean.getTimeBean().getMoney());
        tvDialogSubmitPaymentTelephone.setText(bean.getOrder_mobile());
        // Joins the date, two spaces, the morning or afternoon label and the slot time. Only an
        // exact "am" gives 上午; any other value, including "AM", gives 下午. Example: date D, ap
        // "am", time "9:00" gives "D  上午9:00".
        tvDialogSubmitPaymentVisitTime.setText(bean.getDate() + " " + " " + (bean.getTimeBean().getAp().equals("am") ? "上午" : "下午") + bean.getTimeBean().getTime());
        tvDialogSubmitPaymentDoctorJob.setText(bean.getDoctor().getPosition());
        tvDialogSubmitPaymentDoctorIndications.setText(bean.getDoctor().getPrimary());
        tvDialogSubmitPaymentDoctorName.setText(bean.getDoctor().getName());


        // A sex value of 1 picks the female icon; 0 and every other value pick the male icon.
        if (1==bean.getDoctor().getSex()){
            ivDialogSubmitPaymentSex.setImageResource(R.mipmap.ic_female);
        }else {
            ivDialogSubmitPaymentSex.setImageResource(R.mipmap.ic_male);
        }
        // Loads the doctor's icon URL through the shared image loader, passing the default doctor
        // avatar resource as both option values.
        ILFactory.getLoader().
                loadNet(ivDialogSubmitPaymentAvatar, bean.getDoctor().getIcon(), new ILoader.Options(R.mipmap.ic_doctor_avatar, R.mipmap.ic_doctor_avatar));

        // The button text uses the doctor's money, while the price row above uses the time bean's
        // money; the button itself is invisible in this dialog.
        tvDialogSubmitPaymentConfirm.setText("支付(￥" + bean.getDoctor().getMoney() + ")");
        // Passes the current time in whole seconds as a string; for example, 12345678 ms becomes
        // "12345".
        tvDialogSubmitPaymentTime.setText(DateUtil.GetSStoYMD(System.currentTimeMillis()/1000+""));

    }
    /**
     * Only the close icon registers this listener, so this check is the one path inside the popup
     * that dismisses it.
     */
    @Override
    public void onClick(View view) {
        if (view == ivDialogSubmitPaymentClose) {
            popupWindow.dismiss();
        }
    }

    /**
     * Places the popup at the bottom of parent's window with showAtLocation rather than anchoring
     * it below parent; the dim is applied first so it is already in place when the popup appears.
     */
    public void showAsDropDown(View parent) {
        backgroundAlpha(0.6f);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the alpha of the host Activity's whole window and writes the attributes back, because
     * changing the returned LayoutParams alone does not update the window; 0.6 dims it and 1.0
     * restores it.
     */
    public void backgroundAlpha (float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}

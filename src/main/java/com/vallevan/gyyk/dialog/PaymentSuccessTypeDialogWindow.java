/*
 * Shows a full-screen bottom popup, from the same payment layout, that reports an order's payment
 * outcome instead of a doctor card: the doctor block is hidden and a type line carries the
 * doctor's name. The constructor sets the default views, showing an audit label in place of the
 * check icon, and stamps the current time once. setDate(bean, type) then picks the outcome display
 * and fills each text field, blanking any value that is empty or null. showAsDropDown dims the
 * host Activity and shows the popup over its decor view, and onDismiss restores full opacity.
 */
package com.vallevan.gyyk.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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
import com.vallevan.gyyk.utils.DateUtil;

public class PaymentSuccessTypeDialogWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private Activity context;
    private View view;
    private PopupWindow popupWindow;
    private PaymentSuccessTypeDialogWindow.onItemClickSubmitPaymentListener listener;
    
    ImageView ivDialogSubmitPaymentClose;
    TextView tvDialogSubmitPaymentType;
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

    @Override
    public void onDismiss() {
        backgroundAlpha(1.0f);
    }

    public void setOnItemSubmitPaymentListener(PaymentSuccessTypeDialogWindow.onItemClickSubmitPaymentListener listener) {
        this.listener = listener;
    }

    public interface onItemClickSubmitPaymentListener {
        void onClickPaymentSuccess();
    }

    /**
     * The timestamp is written in this constructor, so it shows when this instance was created,
     * not when setDate or showAsDropDown runs.
     */
    public PaymentSuccessTypeDialogWindow(Activity context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_submit_payment, null);

        ivDialogSubmitPaymentClose = (ImageView) view.findViewById(R.id.iv_dialog_submit_payment_close);
        tvDialogSubmitPaymentType = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_type);
        tvDialogSubmitPaymentVisitTime = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_visit_time);
        tvDialogSubmitPaymentName = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_name);
        tvDialogSubmitPaymentTelephone = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_telephone);
        tvDialogSubmitPaymentPrice = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_price);
        tvDialogSubmitPaymentConfirm = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_confirm);
        tvDialogSubmitPaymentTime = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_time);
        ivDialogSubmitPaymentSuccess = (ImageView) view.findViewById(R.id.iv_dialog_submit_payment_success);
        rlDialogSubmitPaymentSuccess = (RelativeLayout) view.findViewById(R.id.rl_dialog_submit_payment_success);
        tvDialogSubmitPaymentAudited = (TextView) view.findViewById(R.id.tv_dialog_submit_payment_audited);

        // Defaults before setDate: the audit label is visible, the check icon is gone, the confirm
        // button is INVISIBLE, and the type line and timestamp are visible.
        tvDialogSubmitPaymentConfirm.setVisibility(View.INVISIBLE);
        rlDialogSubmitPaymentSuccess.setVisibility(View.VISIBLE);
        ivDialogSubmitPaymentSuccess.setVisibility(View.GONE);
        tvDialogSubmitPaymentAudited.setVisibility(View.VISIBLE);
        tvDialogSubmitPaymentTime.setVisibility(View.VISIBLE);
        tvDialogSubmitPaymentType.setVisibility(View.VISIBLE);
        tvDialogSubmitPaymentTime.setText(DateUtil.GetSStoYMD(System.currentTimeMillis()/1000+""));

        llDialogSubmitPaymentDoctor=(LinearLayout) view.findViewById(R.id.ll_dialog_submit_payment_doctor);

        // The doctor card is set to GONE so its space collapses; this dialog shows only the
        // doctor's name, on the type line.
        llDialogSubmitPaymentDoctor.setVisibility(View.GONE);
        ivDialogSubmitPaymentClose.setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
    }
    /**
     * type picks the outcome: 0 shows the audit label as 成功, 1 shows the check icon, and 2 shows
     * the label as 待审核. Any other value keeps the visibility and label text from the constructor
     * or the previous call.
     */
    public void setDate (OrderBean bean,int type){
        if (type == 0) { //0成功 2待审核
            tvDialogSubmitPaymentAudited.setVisibility(View.VISIBLE);
            ivDialogSubmitPaymentSuccess.setVisibility(View.GONE);
            tvDialogSubmitPaymentAudited.setText("成功");
        } else if (type == 1) {
            tvDialogSubmitPaymentAudited.setVisibility(View.GONE);
            ivDialogSubmitPaymentSuccess.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            tvDialogSubmitPaymentAudited.setVisibility(View.VISIBLE);
            ivDialogSubmitPaymentSuccess.setVisibility(View.GONE);
            tvDialogSubmitPaymentAudited.setText("待审核");
        }
        // With no doctor, both the type line and the price are blanked, even though the price
        // comes from the time bean. With a doctor, the time bean must be non-null.
        if (bean.getDoctor()!=null){
            if (!TextUtils.isEmpty(bean.getDoctor().getName())){
                tvDialogSubmitPaymentType.setText(bean.getDoctor().getName());
            }else {
                tvDialogSubmitPaymentType.setText("");
            }
            // TextUtils.isEmpty treats null and "" alike, so either one gives an empty price
            // instead of "￥null" or a bare "￥".
            if (!TextUtils.isEmpty(bean.getTimeBean().getMoney())){
                tvDialogSubmitPaymentPrice.setText("￥" + bean.getTimeBean().getMoney());
            }else {
                tvDialogSubmitPaymentPrice.setText("");
            }
        }else {
            tvDialogSubmitPaymentType.setText("");
            tvDialogSubmitPaymentPrice.setText("");
        }

        // Name and telephone follow the same blank-on-empty rule, so a reused instance never keeps
        // text from an earlier order.
        if (!TextUtils.isEmpty(bean.getOrder_name())){
            tvDialogSubmitPaymentName.setText(bean.getOrder_name());
        }else {
            tvDialogSubmitPaymentName.setText("");
        }


        if (!TextUtils.isEmpty(bean.getOrder_mobile())){
            tvDialogSubmitPaymentTelephone.setText(bean.getOrder_mobile());
        }else {
            tvDialogSubmitPaymentTelephone.setText("");
        }

        // The time bean and its am/pm value are read only when the date is non-empty, and then
        // they must be non-null. Example: date D, ap "pm", time "14:00" gives "D  下午14:00".
        if (!TextUtils.isEmpty(bean.getDate())){
            tvDialogSubmitPaymentVisitTime.setText(bean.getDate() + " " + " " + (bean.getTimeBean().getAp().equals("am") ? "上午" : "下午") + bean.getTimeBean().getTime());
        }else {
            tvDialogSubmitPaymentVisitTime.setText("");
        }

    }
    @Override
    public void onClick(View view) {
        if (view == ivDialogSubmitPaymentClose) {
            popupWindow.dismiss();
        }
    }

    /**
     * Needs no anchor: the Activity's decor view serves as the parent, and the popup is placed at
     * the bottom of that window after the dim is applied.
     */
    public void showAsDropDown() {
        backgroundAlpha(0.6f);
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Changes the alpha of the whole Activity window and writes it back with setAttributes;
     * showAsDropDown passes 0.6 and onDismiss passes 1.0.
     */
    public void backgroundAlpha (float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}

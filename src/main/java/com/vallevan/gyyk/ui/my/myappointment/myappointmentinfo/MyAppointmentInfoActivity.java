/*
 * Shows the detail of one appointment order and lets the user pay for it. The order id and a state
 * code arrive in the launch extras, and loadData asks the presenter for the detail. Success then
 * fills the text views and sets the state label, icon and colour, plus which of the pay and phone
 * views appear, all from the stored state code rather than from the fetched order. Tapping pay
 * asks the presenter for payment parameters, and SuccessWX hands them to WXPayEntryActivity. The
 * payment result comes back as an EventBus event, which onEventPay matches against this activity's
 * class name before switching the screen to the waiting-for-treatment state.
 */
package com.vallevan.gyyk.ui.my.myappointment.myappointmentinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.entity.DoctorInfoBean;
import com.vallevan.gyyk.entity.OrderBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.utils.BaseTools;
import com.vallevan.gyyk.wxapi.EvenBusCode;
import com.vallevan.gyyk.wxapi.WXPayEntryActivity;
import com.vallevan.gyyk.wxapi.WXReturn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the contract's view, receiving the presenter's callbacks, and as the click
 * listener for the pay and phone views.
 */
public class MyAppointmentInfoActivity extends MVPBaseActivity<MyAppointmentInfoContract.View, MyAppointmentInfoPresenter> implements MyAppointmentInfoContract.View, View.OnClickListener {

    @BindView(R.id.tv_my_appointment_info_time)
    TextView tvMyAppointmentInfoTime;
    @BindView(R.id.tv_my_appointment_info_visit_time)
    TextView tvMyAppointmentInfoVisitTime;
    @BindView(R.id.tv_my_appointment_info_name)
    TextView tvMyAppointmentInfoName;
    @BindView(R.id.tv_my_appointment_info_telephone)
    TextView tvMyAppointmentInfoTelephone;
    @BindView(R.id.tv_my_appointment_info_price)
    TextView tvMyAppointmentInfoPrice;
    @BindView(R.id.tv_my_appointment_info_state)
    TextView tvMyAppointmentInfoState;
    @BindView(R.id.tv_my_appointment_info_pay)
    TextView tvMyAppointmentInfoPay;
    @BindView(R.id.tv_my_appointment_info_title)
    TextView tvMyAppointmentInfoTitle;
    @BindView(R.id.iv_my_appointment_info_state)
    ImageView ivMyAppointmentInfoState;
    @BindView(R.id.tv_my_appointment_info_phone)
    TextView tvMyAppointmentInfoPhone;
    private String id;
    /**
     * Set by Success from the fetched detail and read in onClick for the amount sent to payOrder;
     * it stays null until a detail that contains an order arrives.
     */
    OrderBean orderBean;
    /**
     * Read from the extras with getInt, so a missing value gives 0, which matches no branch in
     * Success and leaves the state views as the layout sets them; onEventPay changes it to 3 after
     * a successful payment.
     */
    private int type;//type 1：待审核 2：待支付 3：待就诊 4：已就诊 5：不通过

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString gives null when the extra is absent, and that null is then what loadData and
        // payOrder send.
        id = extras.getString("oid");
        type = extras.getInt("type");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_appointment_info;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Registered here so onEventPay can receive the payment result; onDestroy unregisters,
        // otherwise the bus would keep a reference to the finished activity.
        EventBus.getDefault().register(this);
        setWhiteBg(getString(R.string.info));
        tvMyAppointmentInfoPay.setOnClickListener(this);
        tvMyAppointmentInfoPhone.setOnClickListener(this);
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected void loadData() {
        // The result arrives later, either in Success or through the base view's loading, empty
        // and error callbacks.
        getMPresenter().getInfo(this, id);
    }

    @Override
    public void Success(DoctorInfoBean bean) {
        if (bean != null) {

            // The service phone is read from saved storage; when present it is shown after a fixed
            // prefix, and only the number part is coloured.
            if (!TextUtils.isEmpty(GetData.getSaveStrKey("MANAGER_TEL_KEY"))) {
                String tel = GetData.getSaveStrKey("MANAGER_TEL_KEY");
                String tel2 = "如有异议请拨打客服电话：" + tel;
                SpannableString spString = new SpannableString(tel2);
                // Start index 12 is the prefix length: the prefix has 12 characters, so for an
                // 11-digit number the span covers indices 12 to 23, which is just the digits.
                spString.setSpan(new ForegroundColorSpan(Color.parseColor("#4bb0ff")), 12, spString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMyAppointmentInfoPhone.setText(spString);
            } else {
                tvMyAppointmentInfoPhone.setText("");
            }
            // Each field falls back to an empty string when its value is empty, and the price
            // falls back to the currency label plus 0, so no view keeps text from the layout or
            // from an earlier call.
            if (bean.getOrder() != null) {
                orderBean = bean.getOrder();
                if (!TextUtils.isEmpty(orderBean.getOrderMobile()))
                    tvMyAppointmentInfoTelephone.setText(orderBean.getOrderMobile());
                else tvMyAppointmentInfoTelephone.setText("");
                if (!TextUtils.isEmpty(orderBean.getOrderDate()))
                    tvMyAppointmentInfoVisitTime.setText(orderBean.getOrderDate() + " " + orderBean.getOrderTime());
                else tvMyAppointmentInfoVisitTime.setText("");
                if (!TextUtils.isEmpty(orderBean.getOrderName()))
                    tvMyAppointmentInfoName.setText(orderBean.getOrderName());
                else tvMyAppointmentInfoName.setText("");
                if (!TextUtils.isEmpty(orderBean.getUpdateDate()))
                    tvMyAppointmentInfoTime.setText(orderBean.getUpdateDate());
                else tvMyAppointmentInfoTime.setText("");
                if (!TextUtils.isEmpty(orderBean.getOrderMoney()))
                    tvMyAppointmentInfoPrice.setText(getString(R.string.yuan) + orderBean.getOrderMoney());
                else tvMyAppointmentInfoPrice.setText(getString(R.string.yuan) + "0");
                // Both action views are hidden first; the state branch then shows the pay view
                // only for state 2 and the phone view only for state 3. When the order is missing,
                // neither view is reset.
                tvMyAppointmentInfoPay.setVisibility(View.GONE);
                tvMyAppointmentInfoPhone.setVisibility(View.GONE);
                // States 1 to 3 use the main colour and the ic_circle_main icon, while 4 and 5 use
                // the ic_circle_gray icon and the black_93 colour.
                if (2 == type) {
                    tvMyAppointmentInfoState.setText(getString(R.string.to_be_paid_));
                    tvMyAppointmentInfoPay.setVisibility(View.VISIBLE);
                    ivMyAppointmentInfoState.setImageResource(R.mipmap.ic_circle_main);
                    tvMyAppointmentInfoState.setTextColor(getResources().getColor(R.color.main_color));
                } else if (3 == type) {
                    tvMyAppointmentInfoPhone.setVisibility(View.VISIBLE);
                    tvMyAppointmentInfoState.setText(getString(R.string.waiting_treatment_));
                    ivMyAppointmentInfoState.setImageResource(R.mipmap.ic_circle_main);
                    tvMyAppointmentInfoState.setTextColor(getResources().getColor(R.color.main_color));
                } else if (1 == type) {
                    tvMyAppointmentInfoState.setText(getString(R.string.to_be_audited_));
                    ivMyAppointmentInfoState.setImageResource(R.mipmap.ic_circle_main);
                    tvMyAppointmentInfoState.setTextColor(getResources().getColor(R.color.main_color));
                } else if (5 == type) {
                    tvMyAppointmentInfoState.setText(getString(R.string.not_pass_));
                    ivMyAppointmentInfoState.setImageResource(R.mipmap.ic_circle_gray);
                    tvMyAppointmentInfoState.setTextColor(getResources().getColor(R.color.black_93));
                } else if (4 == type) {
                    tvMyAppointmentInfoState.setText(getString(R.string.already_treated_));
                    ivMyAppointmentInfoState.setImageResource(R.mipmap.ic_circle_gray);
                    tvMyAppointmentInfoState.setTextColor(getResources().getColor(R.color.black_93));
                }
            }
            // The title comes from the detail's object part, which is separate from the order, and
            // it is left unchanged when that part is missing.
            if (bean.getObject() != null) {
                if (!TextUtils.isEmpty(bean.getObject().getName()))
                    tvMyAppointmentInfoTitle.setText(bean.getObject().getName());
                else tvMyAppointmentInfoTitle.setText("");
            }

        }
    }

    @Override
    public void SuccessWX(WXReturn wxr) {
        // The payment parameters are passed whole under the key wxpay, so WXReturn has to stay
        // Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("wxpay", wxr);
        readyGo(WXPayEntryActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        if (v == tvMyAppointmentInfoPay) {
            // Pays with the id from the extras and the amount from the last loaded order, so this
            // depends on Success having stored orderBean.
            getMPresenter().payOrder(this, id, orderBean.getOrderMoney());
        } else if (v == tvMyAppointmentInfoPhone) {
            // Dialling happens only when a number is stored, which matches the text shown in
            // Success.
            if (!TextUtils.isEmpty(GetData.getSaveStrKey("MANAGER_TEL_KEY"))) {
                BaseTools.dialPhone(this, GetData.getSaveStrKey("MANAGER_TEL_KEY"));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPay(EvenBusCode evenBusCode) {
        if (evenBusCode != null) {
            if (evenBusCode.getAc().equals(getLocalClassName())) {//判断使用广播的页面，处理相应的回调
                if (evenBusCode.getBaseResp() != null) {
                    BaseResp baseResp = (BaseResp) evenBusCode.getBaseResp();
                    // An errCode of 0 is the WeChat SDK's success code; any other result leaves
                    // the screen unchanged, so the user can still pay.
                    if (baseResp != null && baseResp.errCode == 0) {
                        // Mirrors the state-3 branch of Success without reloading. The icon is not
                        // reset because state 2 already uses the same one, and an event with code
                        // 10 is posted for other subscribers.
                        type = 3;
                        tvMyAppointmentInfoState.setText(getString(R.string.waiting_treatment_));
                        tvMyAppointmentInfoState.setTextColor(getResources().getColor(R.color.main_color));
                        tvMyAppointmentInfoPay.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EvenBusCode(10));
                        tvMyAppointmentInfoPhone.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Runs a bottom-sheet payment step. It shows the order amount, optionally collects delivery
 * details and a decoction choice, and hands the user's choices to a registered listener when the
 * pay option is tapped. type decides which parts show: when it is 0, the delivery section, the
 * offline option and an order countdown appear, and either the countdown ending or an already
 * expired time closes the sheet. A running total in allCost starts from money plus any decoction
 * fee; the radio groups' listeners then raise or lower it, and setTitlePrice reprints it each
 * time. The is_mail and isBoil values chosen in the sheet are the ones passed to onPay.
 */
package com.vallevan.gyyk.newFunction.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.tencent.mm.opensdk.utils.Log;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.utils.DoubleUtils;
import com.vallevan.gyyk.utils.ToastUtil;

import java.text.DecimalFormat;

/**
 * 支付
 */
@SuppressLint("ValidFragment")
public class PayDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    @BindView(R.id.drugs_layout)
    LinearLayout drugs_layout;
    @BindView(R.id.ll_dialog_pay_wechat)
    LinearLayout ll_dialog_pay_wechat;//微信支付
    @BindView(R.id.ll_dialog_pay_offline)
    LinearLayout ll_dialog_pay_offline;//线下支付
    @BindView(R.id.tv_dialog_pay_cancel)
    TextView tv_dialog_pay_cancel;//取消
    @BindView(R.id.rg_dialog_pay)
    RadioGroup rg_dialog_pay;
    @BindView(R.id.rg_dialog_pay_drugs)
    RadioGroup rg_dialog_pay_drugs;
    @BindView(R.id.et_dialog_pay_name)
    EditText et_dialog_pay_name;
    @BindView(R.id.et_dialog_pay_phone)
    EditText et_dialog_pay_phone;
    @BindView(R.id.et_dialog_pay_address)
    EditText et_dialog_pay_address;
    @BindView(R.id.tv_dialog_pay_money)
    TextView tv_dialog_pay_money;
    @BindView(R.id.ll_dialog_pay_info)
    LinearLayout ll_dialog_pay_info;
    @BindView(R.id.tv_dialog_hint)
    TextView tv_dialog_hint;
    @BindView(R.id.countdownView)
    CountdownView countdownView;//倒计时
    @BindView(R.id.countdownLayout)
    LinearLayout countdownLayout;
    @BindView(R.id.tv_qy_address)
    TextView tv_qy_address;
    @BindView(R.id.ll_countdown_time_layout_2)
    TextView ll_countdown_time_layout_2;
    /**
     * 类型,0 时需填写收货信息并显示倒计时
     */
    private int type = 0;
    /**
     * 是否邮寄 1-是 0-否
     */
    private int is_mail = 1;
    /**
     * 是否需要代煎   是否需要代煎 1-是 0-否
     */
    private int isBoil = 1;
    /**
     * 金额
     */
    private String money = "0.00";
    /**
     * 代煎金额
     */
    private String boilMoney = "";
    /**
     * 倒计时的总毫秒数
     */
    private long mTime;

    /**
     * 处方类型, 3-中药处方
     */
    private String presType = "";

    /**
     * Both values are only stored here; nothing is shown until initView runs after the view is
     * bound, and money is later parsed as a number for the total.
     */
    public PayDialog(int type, String money) {
        this.type = type;
        this.money = money;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; binding waits for
        // onViewCreated so the view hierarchy exists when the fields are looked up.
        return inflater.inflate(R.layout.dialog_pay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        // The decoction section is shown only for presType "3"; otherwise it keeps whatever
        // visibility the layout gives it.
        if (TextUtils.equals(presType, "3")) {
            drugs_layout.setVisibility(View.VISIBLE);
        }
        ll_dialog_pay_wechat.setOnClickListener(this);
        ll_dialog_pay_offline.setOnClickListener(this);
        tv_dialog_pay_cancel.setOnClickListener(this);

        tv_dialog_pay_money.setText(money);

        // The delivery sections, the offline option and the countdown are shown only when type is
        // 0 and hidden for any other value.
        ll_dialog_pay_offline.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        ll_dialog_pay_offline.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        ll_dialog_pay_info.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        rg_dialog_pay.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        tv_dialog_hint.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        countdownLayout.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        ll_countdown_time_layout_2.setVisibility(type == 0 ? View.VISIBLE : View.GONE);

        //订单倒计时
        if (type == 0) {
            // With no positive remaining time the sheet closes at once and returns early, so the
            // total is not computed and neither radio group gets a listener; the amount then stays
            // as the raw money string set above.
            if (mTime <= 0) {
                ToastUtil.toastMsg("订单过期");
                dismiss();
                return;
            }
            // Counts down mTime milliseconds; when it reaches zero, the end listener shows the
            // same expiry message and closes the sheet.
            countdownView.start(mTime);
            //倒计时结束监听
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    ToastUtil.toastMsg("订单过期");
                    dismiss();
                }
            });
        }

        // The pattern always prints two decimals and at least one integer digit, e.g. 120.5
        // becomes 120.50 and 0.5 becomes 0.50.
        DecimalFormat df = new DecimalFormat("######0.00");
        // An empty money leaves allCost at 0.0; a non-numeric one makes parseDouble throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(money))
            allCost = Double.parseDouble(money);
        // For herbal prescriptions with a decoction fee, the fee is kept in boilMoneyDouble for
        // the toggle below and also added to the starting total, e.g. money "100.00" and boilMoney
        // "20" give 120.00.
        if (TextUtils.equals(presType, "3") && !TextUtils.isEmpty(boilMoney)) {
            boilMoneyDouble = Double.parseDouble(boilMoney);
            allCost = DoubleUtils.add(Double.parseDouble(boilMoney), allCost);
        }
        tv_dialog_pay_money.setText(df.format(allCost));

        //中药处方
        rg_dialog_pay_drugs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The total is adjusted incrementally rather than recomputed from money: with the
                // numbers above, choosing the second option subtracts 20 to give 100.00, and
                // choosing the first again adds it back to 120.00.
                switch (checkedId) {
                    case R.id.rbtn_dialog_pay_drugs_one:
                        isBoil = 1;
                        allCost = DoubleUtils.add(boilMoneyDouble, allCost);
                        setTitlePrice();
                        break;
                    case R.id.rbtn_dialog_pay_drugs_two:
                        isBoil = 0;
                        allCost = DoubleUtils.substract(allCost, boilMoneyDouble);
                        setTitlePrice();
                        break;
                }
            }
        });

        // Mail delivery shows the address fields and adds freightDouble to the total; pickup hides
        // them, shows the pickup address and subtracts freightDouble, keeping is_mail in step for
        // onPay.
        rg_dialog_pay.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rbtn_dialog_pay_one:
                    tv_qy_address.setVisibility(View.GONE);
                    is_mail = 1;
                    ll_dialog_pay_info.setVisibility(View.VISIBLE);
                    allCost = DoubleUtils.add(freightDouble, allCost);
                    setTitlePrice();
                    break;
                case R.id.rbtn_dialog_pay_two:
                    is_mail = 0;
                    tv_qy_address.setVisibility(View.VISIBLE);
                    ll_dialog_pay_info.setVisibility(View.GONE);
                    tv_dialog_pay_money.setText(money);
                    allCost = DoubleUtils.substract(allCost, freightDouble);
                    setTitlePrice();
                    Log.e("tag", is_mail + "");
                    break;
            }
        });
    }

    /**
     * Reprints allCost with the same two-decimal pattern used when the sheet opens.
     */
    private void setTitlePrice() {
        DecimalFormat df = new DecimalFormat("######0.00");
        tv_dialog_pay_money.setText(df.format(allCost));
    }

    /**
     * 代煎金额
     */
    private double boilMoneyDouble;

    /**
     * 邮费
     */
    private double freightDouble;

    /**
     * 总价
     */
    double allCost = 0.0;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dialog_pay_wechat://微信
                // Name, phone and address are required only when the delivery section is shown and
                // mail is chosen; the first one that is blank after trimming shows a message and
                // returns without paying or closing.
                if (type == 0 && is_mail == 1) {
                    if (TextUtils.isEmpty(et_dialog_pay_name.getText().toString().trim())) {
                        ToastUtil.toastMsg("请输入姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(et_dialog_pay_phone.getText().toString().trim())) {
                        ToastUtil.toastMsg("请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(et_dialog_pay_address.getText().toString().trim())) {
                        ToastUtil.toastMsg("请输入地址");
                        return;
                    }
                }
                //支付
                if (listener != null) {
                    // Outside herbal prescriptions the decoction flag is forced to 0 before it is
                    // reported, whatever the radio group held.
                    if (!TextUtils.equals(presType, "3")) {
                        isBoil = 0;
                    }
                    listener.onPay(is_mail, isBoil, et_dialog_pay_name.getText().toString().trim(), et_dialog_pay_phone.getText().toString().trim(), et_dialog_pay_address.getText().toString().trim());
                }
                // The sheet closes after a pay tap even if no listener is registered.
                dismiss();
                break;
            case R.id.tv_dialog_pay_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Only one listener is kept; setting another replaces it.
     */
    public OnPayDialogListener listener;

    public void setOnPayDialogListener(OnPayDialogListener listener) {
        this.listener = listener;
    }

    /**
     * onPay receives is_mail and isBoil as 1 or 0, plus the trimmed text of the three input
     * fields, which may be empty when mail was not required.
     */
    public interface OnPayDialogListener {
        void onPay(int isMail, int is_boil, String name, String phone, String address);
    }
}

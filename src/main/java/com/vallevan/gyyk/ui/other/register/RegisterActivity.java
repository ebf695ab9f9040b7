/*
 * Runs the registration screen: phone entry, code request, agreement checkbox and the final
 * register call. Requesting a code takes two steps: the presenter first fetches an encrypted
 * value, then onSuccessCode decrypts it and sends it with the phone in a second request. The reply
 * to that second request enables or disables the countdown button. Registering validates the
 * inputs locally; when the reply carries a token, the screen finishes all tracked activities,
 * stores the token and any IM credentials, and moves on to InterestedActivity.
 */
package com.vallevan.gyyk.ui.other.register;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.LoginApi;
import com.vallevan.gyyk.base.BaseAppManager;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.other.UserAgreementActivity;
import com.vallevan.gyyk.ui.other.login.LoginActivity;
import com.vallevan.gyyk.ui.other.register.interested.InterestedActivity;
import com.vallevan.gyyk.utils.AesUtils;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.view.TimeButton;

import lib.ubiznet.et.base.view.ClearEditText;

@Deprecated
public class RegisterActivity extends MVPBaseActivity<RegisterContract.View, RegisterPresenter> implements RegisterContract.View, View.OnClickListener {
    @BindView(R.id.iv_register_black)
    ImageView ivRegisterBlack;
    @BindView(R.id.tv_register_login)
    TextView tvRegisterLogin;
    @BindView(R.id.et_register_phone)
    ClearEditText etRegisterPhone;
    @BindView(R.id.et_register_code)
    ClearEditText etRegisterCode;
    @BindView(R.id.tb_register_get_code)
    TimeButton tbRegisterGetCode;
    @BindView(R.id.et_register_referee)
    ClearEditText etRegisterReferee;
    @BindView(R.id.tv_register_register)
    TextView tvRegisterRegister;
    @BindView(R.id.tv_register_promise)
    TextView tvRegisterPromise;
    @BindView(R.id.et_register_health_housekeeper)
    ClearEditText etRegisterHealthHousekeeper;
    @BindView(R.id.iv_register_promise)
    ImageView ivRegisterPromise;

    /**
     * phone is overwritten on each get-code or register tap, and getPhoneCode reads it later. The
     * number sent with the code request is therefore the one in the field at the last tap.
     */
    private String phone;
    private String referee;
    private String healthHousekeeper;
    /**
     * Agreement state, toggled by the checkbox image. It starts unchecked, and registration is
     * refused while it is false.
     */
    private boolean is_Promise = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        normalTitleBar.setVisibility(View.GONE);
        // The countdown button gets its texts and a length of 60 * 1000 = 60000 ms before onCreate
        // is called on it. The onDestroy call below is the matching teardown.
        tbRegisterGetCode.setTextAfter(getResources().getString(R.string.pickerview_seconds)).setTextBefore(getString(R.string.get_verification_code)).setTextbeforeTwo(getString(R.string.send_code_again)).setLenght(60 * 1000);
        tbRegisterGetCode.onCreate();
        toProtocol();
        tbRegisterGetCode.setOnClickListener(this);
        tvRegisterLogin.setOnClickListener(this);
        tvRegisterPromise.setOnClickListener(this);
        tvRegisterRegister.setOnClickListener(this);
        ivRegisterBlack.setOnClickListener(this);
        ivRegisterPromise.setOnClickListener(this);
        // Applies the unchecked image at start, because is_Promise begins as false.
        setPromise();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v == ivRegisterBlack) {
            // The back image opens MainActivity through readyGoThenKill rather than just
            // finishing.
            readyGoThenKill(MainActivity.class);
        } else if (v == ivRegisterPromise) {
            is_Promise = !is_Promise;
            setPromise();
        } else if (v == tbRegisterGetCode) {
            phone = etRegisterPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.toastMsg(getString(R.string.mobile_number_cannot_empty));
                return;
            }
            // Accepts only text that is 11 characters long after trimming and starts with 1. For
            // example, "13800001111" passes, while "23800001111" or a 10-digit number gets the
            // format toast.
            if (phone.trim().length() != 11 || !phone.trim().substring(0, 1).equals("1")) {
                ToastUtil.toastMsg(getString(R.string.incorrect_format_mobile_number));
                return;
            }
            // Only the first step runs here: it fetches an encrypted value, and onSuccessCode
            // sends the actual phone code request.
            getMPresenter().getGraphicalCode(RegisterActivity.this);
        } else if (v == tvRegisterRegister) {
            phone = etRegisterPhone.getText().toString();
            referee = etRegisterReferee.getText().toString();
            healthHousekeeper = etRegisterHealthHousekeeper.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.toastMsg(getString(R.string.mobile_number_cannot_empty));
                return;
            }
            if (phone.trim().length() != 11 || !phone.trim().substring(0, 1).equals("1")) {
                ToastUtil.toastMsg(getString(R.string.incorrect_format_mobile_number));
                return;
            }
            if (TextUtils.isEmpty(etRegisterCode.getText())) {
                ToastUtil.toastMsg(getString(R.string.verification_code_cannot_empty));
                return;
            }
            if (!is_Promise) {
                ToastUtil.toastMsg("请确认阅读用户协议");
                return;
            }
            // The empty string fills the presenter's blank parameter. referee and
            // healthHousekeeper are sent without any check, so they may be empty.
            getMPresenter().getRegistered(RegisterActivity.this, phone, etRegisterCode.getText().toString(), referee, "", healthHousekeeper);
        } else if (v == tvRegisterPromise) {
            readyGo(UserAgreementActivity.class);
        } else if (v == tvRegisterLogin) {
            // Any LoginActivity held by BaseAppManager is asked to finish before a new one is
            // opened.
            BaseAppManager.getAppManager().finishActivity(LoginActivity.class);
            readyGo(LoginActivity.class);
        }
    }

    private void toProtocol() {
        String text = "注册即表示阅读并同意《用户协议》";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Colours only the last six characters, the bracketed title. The text has 16 characters,
        // so the span runs from index 10 to 16.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), text.length() - 6, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegisterPromise.setText(spannableStringBuilder);
    }

    private void setPromise() {
        if (is_Promise) {
            ivRegisterPromise.setImageResource(R.mipmap.ic_promise_main);
        } else {
            ivRegisterPromise.setImageResource(R.mipmap.ic_promise_gray);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the tbRegisterGetCode.onCreate call in initViewsAndEvents.
        tbRegisterGetCode.onDestroy();
    }

    @Override
    public void onSuccessCode(ToastBean tst) {
        // An empty code means no phone code request is sent, and the countdown button is left as
        // it was.
        if (!TextUtils.isEmpty(tst.getCode())) {
            String code = AesUtils.decrypt(tst.getCode(), AesUtils.aesKey, AesUtils.aesIv);
            getPhoneCode(code);
        }
    }

    @Override
    public void registerSuccess(ToastBean tst) {
        // Without a token nothing happens: no toast, no saving and no navigation.
        if (!TextUtils.isEmpty(tst.getToken())) {
            ToastMessage();
            if (tst.getIm() != null) {
                GetData.saveUserInfo(this, "IM_PWD_KEY", tst.getIm().getImPwd());
                GetData.saveUserInfo(this, "IM_USER_KEY", tst.getIm().getImUser());
            }
            // All activities tracked by BaseAppManager are finished before the token is saved and
            // readyGoThenKill opens InterestedActivity.
            BaseAppManager.getAppManager().finishAllActivity();
            GetData.saveUserInfo(this, MyConstants.TOKEN_KEY, tst.getToken());
            readyGoThenKill(InterestedActivity.class);
        }
    }

    private void ToastMessage() {
//        进入用户兴趣界面的提示
        View view = getLayoutInflater().inflate(R.layout.activity_register_toast, null);
        Toast toast = new Toast(getApplicationContext());
        // Centres the toast, shifted by 12 and 20 pixels on x and y.
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    private void getPhoneCode(String code) {
        // Sends the phone stored by the last tap, the fixed value 5 and the decrypted code.
        HttpPost.getStringData(this, LoginApi.GetPhoneCode(phone, 5, code, this), new SuccessLoadingListenter() {
            @Override
            public void before() {

            }

            @Override
            public void success(EntityBean entityBean) {
                // A reply code of "1" enables the countdown button. Any other code toasts the
                // server message and disables the button, as a failure does.
                if ("1".equals(entityBean.code)) {
                    tbRegisterGetCode.setCan_click(true);
                } else {

                    ToastUtil.toastMsg(entityBean.getMessage());

                    tbRegisterGetCode.setCan_click(false);
                }
            }

            @Override
            public void fail(String msg) {

                ToastUtil.toastMsg(msg);

                tbRegisterGetCode.setCan_click(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}

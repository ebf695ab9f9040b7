/*
 * Final registration step where the user sets a password, reusing the forget-password layout with
 * the phone and code rows hidden and the confirm button relabelled. The phone, code, recommend and
 * health_housekeeper values come from the launching extras and are held until the confirm tap. At
 * that point both password fields must pass local checks, and the values go through the
 * presenter's getRegistered. The presenter calls Success with the parsed reply. When that reply
 * has a non-empty token, the screen shows a custom toast, stores the IM credentials and token,
 * calls the app manager's finishAllActivity and moves on to InterestedActivity.
 */
package com.vallevan.gyyk.ui.other.register.nextstep;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.base.BaseAppManager;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.other.register.interested.InterestedActivity;
import com.vallevan.gyyk.utils.BaseTools;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.view.TimeButton;

import lib.ubiznet.et.base.view.ClearEditText;

/**
 * 注册输入密码
 */

public class NextStepActivity extends MVPBaseActivity<NextStepContract.View, NextStepPresenter> implements NextStepContract.View, View.OnClickListener {

    @BindView(R.id.et_forget_password_phone)
    ClearEditText etForgetPasswordPhone;
    @BindView(R.id.et_forget_password_code)
    ClearEditText etForgetPasswordCode;
    @BindView(R.id.tb_forget_password_get_code)
    TimeButton tbForgetPasswordGetCode;
    @BindView(R.id.et_forget_password_pwd)
    ClearEditText etForgetPasswordPwd;
    @BindView(R.id.et_forget_password_confirm_pwd)
    ClearEditText etForgetPasswordConfirmPwd;
    @BindView(R.id.iv_forget_password_pwd_eye)
    ImageView ivForgetPasswordPwdEye;
    @BindView(R.id.iv_forget_password_confirm_eye)
    ImageView ivForgetPasswordConfirmEye;
    @BindView(R.id.tv_forget_password_sure)
    TextView tvForgetPasswordSure;
    @BindView(R.id.ll_forget_password_code)
    LinearLayout llForgetPasswordCode;

    /**
     * Toggled on each tap of the password eye icon. When true, the field shows plain text through
     * HideReturnsTransformationMethod; when false, it is masked with PasswordTransformationMethod.
     */
    private boolean is_eye = false;
    private boolean is_confirm_eye = false;
    /**
     * Values from the previous registration step, passed unchanged to getRegistered. A key missing
     * from the extras leaves its field null.
     */
    private String phone;
    private String code;
    private String recommend;
    private String healthHousekeeper;

    @Override
    protected int setLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        phone = extras.getString("phone");
        code = extras.getString("code");
        recommend = extras.getString("recommend");
        healthHousekeeper = extras.getString("health_housekeeper");
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setGrayBg(getString(R.string.set_password));
        // INVISIBLE rather than GONE keeps the hidden phone field and code row taking up their
        // space, so the password fields stay where the layout places them.
        etForgetPasswordPhone.setVisibility(View.INVISIBLE);
        llForgetPasswordCode.setVisibility(View.INVISIBLE);
        tvForgetPasswordSure.setOnClickListener(this);
        tvForgetPasswordSure.setText(getString(R.string.register_));
        ivForgetPasswordPwdEye.setOnClickListener(this);
        ivForgetPasswordConfirmEye.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first failure with a toast: empty, shorter than 8
        // characters, rejected by BaseTools.isLetterDigit, then the same three for the
        // confirmation, then equality. For example, "abcd1234" and "abcd12345" each pass the
        // length check (8 and 9 characters) and, if isLetterDigit accepts both, fail only at the
        // equality check.
        if (v == tvForgetPasswordSure) {
            // Both values are trimmed, so leading or trailing spaces neither count toward the
            // 8-character minimum nor reach the server.
            String password = etForgetPasswordPwd.getText().toString().trim();
            String confirm = etForgetPasswordConfirmPwd.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtil.toastMsg(getString(R.string.please_input_password));
                return;
            }
            if (password.length()<8) {
                ToastUtil.toastMsg(getString(R.string.please_set_password_least_bits));
                return;
            }
            if (!BaseTools.isLetterDigit(password)) {
                ToastUtil.toastMsg(getString(R.string.please_include_both_numbers_letters));
                return;
            }
            if (TextUtils.isEmpty(confirm)) {
                ToastUtil.toastMsg(getString(R.string.please_retype_input_password));
                return;
            }
            if (confirm.length()<8) {
                ToastUtil.toastMsg(getString(R.string.please_set_password_least_bits));
                return;
            }
            if (!BaseTools.isLetterDigit(confirm)) {
                ToastUtil.toastMsg(getString(R.string.please_include_both_numbers_letters));
                return;
            }
            if(!confirm.equals(password)){
                ToastUtil.toastMsg(getString(R.string.inconsistent_password_settings));
                return;
            }
            // Reached only after every check has passed, and it sends the trimmed password.
            getMPresenter().getRegistered(this, phone, code,recommend, password,healthHousekeeper);
        } else if (v == ivForgetPasswordPwdEye) {
            // The flag is flipped before it is tested, so the first tap reveals the text: is_eye
            // becomes true, the icon becomes eye_default_black and the field switches to plain
            // text.
            is_eye = !is_eye;
            if (is_eye) {
                ivForgetPasswordPwdEye.setImageResource(R.mipmap.eye_default_black);
                etForgetPasswordPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ivForgetPasswordPwdEye.setImageResource(R.mipmap.eye_pressed_black);
                etForgetPasswordPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (v == ivForgetPasswordConfirmEye) {
            // Same toggle as above for the confirmation field, tracked by its own flag, so the two
            // fields can be shown or masked independently.
            is_confirm_eye = !is_confirm_eye;
            if (is_confirm_eye) {
                ivForgetPasswordConfirmEye.setImageResource(R.mipmap.eye_default_black);
               etForgetPasswordConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ivForgetPasswordConfirmEye.setImageResource(R.mipmap.eye_pressed_black);
                etForgetPasswordConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }


    /**
     * Called by the presenter only when the reply parsed to a non-null ToastBean. A null or empty
     * token makes this do nothing, leaving the user on this screen.
     */
    @Override
    public void Success(ToastBean toastBean) {
        if(!TextUtils.isEmpty(toastBean.getToken())){
        ToastMessage();
        // The IM keys are written only when the reply includes an im object. The token is written
        // in every case where this branch runs, before moving on to InterestedActivity.
        if(toastBean.getIm()!=null) {
            GetData.saveUserInfo(this, "IM_PWD_KEY", toastBean.getIm().getImPwd());
            GetData.saveUserInfo(this, "IM_USER_KEY", toastBean.getIm().getImUser());
        }
        BaseAppManager.getAppManager().finishAllActivity();
        GetData.saveUserInfo(this, MyConstants.TOKEN_KEY, toastBean.getToken());
        readyGoThenKill(InterestedActivity.class);
        }
    }

    /**
     * Shows a long toast whose view is the activity_register_toast layout instead of a text
     * message. It is centred and offset by 12 and 20 pixels on x and y.
     */
    private void ToastMessage() {
        // 创建提示
        View layout = getLayoutInflater().inflate(
                R.layout.activity_register_toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }


}

/*
 * Change-password screen with three password fields and a submit button. Each field has an eye
 * icon that switches it between masked and plain text, and a flag tracks that state. On submit the
 * input is checked in order: original, new, then confirm. Each must be non-empty, at least 8
 * characters and pass BaseTools.isLetterDigit, and new must equal confirm. The first failure shows
 * a toast and stops. When all checks pass, the original and new passwords go to the presenter, and
 * the presenter's Success callback closes the screen.
 */
package com.vallevan.gyyk.ui.my.modifypwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.utils.BaseTools;
import com.vallevan.gyyk.utils.ToastUtil;

import lib.ubiznet.et.base.view.ClearEditText;

//修改密码界面
public class ModifyPwdActivity extends MVPBaseActivity<ModifyPwdContract.View, ModifyPwdPresenter> implements ModifyPwdContract.View, View.OnClickListener {
    /**
     * These views are filled by ModifyPwdActivity_ViewBinding before initViewsAndEvents uses them.
     */
    @BindView(R.id.et_pwd_original_password)
    ClearEditText etPwdOriginalPassword;
    @BindView(R.id.et_pwd_new_password)
    ClearEditText etPwdNewPassword;
    @BindView(R.id.et_pwd_confirm_password)
    ClearEditText etPwdConfirmPassword;
    @BindView(R.id.tv_pwd_submit)
    TextView tvPwdSubmit;

    /**
     * false means masked, so the first tap on an eye icon reveals the text.
     */
    private boolean is_eye=false;//原密码输入框密文/明文切换状态
    private boolean is_eye_new=false;//新密码输入框密文/明文切换状态
    private boolean is_eye_confirm=false;//确认密码输入框密文/明文切换状态
    @BindView(R.id.iv_pwd_original_password_eye)
    ImageView ivPwdOriginalPasswordEye;
    @BindView(R.id.iv_pwd_new_password_eye)
    ImageView ivPwdNewPasswordEye;
    @BindView(R.id.iv_pwd_confirm_password_eye)
    ImageView ivPwdConfirmPasswordEye;

    @Override
    protected int setLayout() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setGrayBg(getString(R.string.modify_pwd));

        // This empty listener is replaced below when the activity itself becomes the submit
        // listener, so it never runs.
        tvPwdSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ivPwdOriginalPasswordEye.setOnClickListener(this);//原密码输入框密文/明文切换
        ivPwdNewPasswordEye.setOnClickListener(this);//新密码输入框密文/明文切换
        ivPwdConfirmPasswordEye.setOnClickListener(this);//确认密码输入框密文/明文切换
        tvPwdSubmit.setOnClickListener(this);//提交

    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the bound fields; a click from any other view
        // does nothing.
        if(v==ivPwdOriginalPasswordEye){//原密码输入框密文/明文切换
            is_eye=!is_eye;
            // Plain text uses HideReturnsTransformationMethod and the eye_default_black icon;
            // masked uses PasswordTransformationMethod and eye_pressed_black.
            if (is_eye) {//明文
                ivPwdOriginalPasswordEye.setImageResource(R.mipmap.eye_default_black);
                etPwdOriginalPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {//密文
                ivPwdOriginalPasswordEye.setImageResource(R.mipmap.eye_pressed_black);
                etPwdOriginalPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }else if(v==ivPwdNewPasswordEye){//新密码输入框密文/明文切换
            is_eye_new=!is_eye_new;
            if (is_eye_new) {//明文
                ivPwdNewPasswordEye.setImageResource(R.mipmap.eye_default_black);
                etPwdNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {//密文
                ivPwdNewPasswordEye.setImageResource(R.mipmap.eye_pressed_black);
                etPwdNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }else if(v==ivPwdConfirmPasswordEye){//确认密码输入框密文/明文切换
            is_eye_confirm=!is_eye_confirm;
            if (is_eye_confirm) {//明文
                ivPwdConfirmPasswordEye.setImageResource(R.mipmap.eye_default_black);
                etPwdConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {//密文
                ivPwdConfirmPasswordEye.setImageResource(R.mipmap.eye_pressed_black);
                etPwdConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }else if(v==tvPwdSubmit){//提交
            // Input is trimmed, so surrounding spaces do not count: " abc12345 " becomes
            // "abc12345", which is 8 characters and passes the length check.
            String confirmPassword=etPwdConfirmPassword.getText().toString().trim();
            String newPassword=etPwdNewPassword.getText().toString().trim();
            String originalPassword=etPwdOriginalPassword.getText().toString().trim();

            // An empty field uses its own hint text as the toast message.
            if(TextUtils.isEmpty(originalPassword)){
                ToastUtil.toastMsg(etPwdOriginalPassword.getHint().toString());
                return;
            }
            // The original password gets the general format message for every failure, while the
            // new and confirm fields get more specific messages.
            if (originalPassword.length()<8) {
                ToastUtil.toastMsg(getString(R.string.incorrect_password_format));
                return;
            }
            if(!BaseTools.isLetterDigit(originalPassword)){
                ToastUtil.toastMsg(getString(R.string.incorrect_password_format));
                return;
            }

            if(TextUtils.isEmpty(newPassword)){
                ToastUtil.toastMsg(etPwdNewPassword.getHint().toString());
                return;
            }
            // Example: "abc1234" has 7 characters and stops here.
            if (newPassword.length()<8) {
                ToastUtil.toastMsg(getString(R.string.please_set_password_least_bits));
                return;
            }
            if(!BaseTools.isLetterDigit(newPassword)){
                ToastUtil.toastMsg(getString(R.string.please_include_both_numbers_letters));
                return;
            }

            if(TextUtils.isEmpty(confirmPassword)){
                ToastUtil.toastMsg(etPwdConfirmPassword.getHint().toString());
                return;
            }
            if (confirmPassword.length()<8) {
                ToastUtil.toastMsg(getString(R.string.please_set_password_least_bits));
                return;
            }
            if(!BaseTools.isLetterDigit(confirmPassword)){
                ToastUtil.toastMsg(getString(R.string.please_include_both_numbers_letters));
                return;
            }

            // Compared only after both fields have passed their own checks; the comparison is
            // case-sensitive.
            if(!newPassword.equals(confirmPassword)){
                ToastUtil.toastMsg(R.string.two_password_inconsistencies);
                return;
            }

            // Only the original and new passwords are sent; the confirm field is used only for the
            // local match check.
            getMPresenter().modify(this,originalPassword,newPassword);
        }

    }

    @Override
    public void Success() {
        finish();
    }
}

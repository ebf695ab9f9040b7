/*
 * Drives the forgotten-password screen in two round trips. Tapping the code button checks the
 * phone number, keeps it in `phone` and asks the presenter for a graphical code. onSuccessCode
 * decrypts that code, and getPhoneCode sends it with the stored phone, enabling the countdown
 * button on success. Tapping confirm checks the phone and both password fields, then asks the
 * presenter to reset the password; onSuccess stores the returned token and opens MainActivity. The
 * two eye flags only switch each password field between masked and plain text.
 */
package com.vallevan.gyyk.ui.other.forgetpassword

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.vallevan.gyyk.R
import com.vallevan.gyyk.api.LoginApi
import com.vallevan.gyyk.base.BaseAppManager
import com.vallevan.gyyk.config.GetData
import com.vallevan.gyyk.config.MyConstants
import com.vallevan.gyyk.entity.ToastBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.ui.MainActivity
import com.vallevan.gyyk.utils.AesUtils
import com.vallevan.gyyk.utils.StringUtil
import com.vallevan.gyyk.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_forget_password.*

class ForgetPasswordActivity : MVPBaseActivity<ForgetPasswordContract.View, ForgetPasswordPresenter>()
    , ForgetPasswordContract.View, View.OnClickListener {
    // 获取验证码过后发送的手机号
    private var phone: String? = null

    // 密码是否正常显示
    private var isEye = false

    // 确认密码是否正常显示
    private var isConfirmEye = false

    override fun setLayout(): Int {
        return R.layout.activity_forget_password
    }

    override fun setOtherStatusBar(): Boolean {
        return false;
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setGrayBg(getString(R.string.forget_password_))

        normalTitleBar.setOnLeftListener(View.OnClickListener { finish() })
        tb_forget_password_get_code.setOnClickListener(this)
        tv_forget_password_sure.setOnClickListener(this)
        // Configures the countdown button's texts and length: 60 * 1000 gives 60000, passed as a
        // Long. onCreate is called after it, and this class's onDestroy calls the matching
        // onDestroy.
        tb_forget_password_get_code.setTextAfter(resources.getString(R.string.pickerview_seconds)).setTextBefore(getString(R.string.get_verification_code)).setTextbeforeTwo(getString(R.string.send_code_again)).setLenght((60 * 1000).toLong())
        tb_forget_password_get_code.onCreate()
        iv_forget_password_confirm_eye.setOnClickListener(this)
        iv_forget_password_pwd_eye.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_forget_password_confirm_eye//确认密码
            -> {
                // Each tap flips the flag. True shows the confirm password as plain text with the
                // eye_default icon, and false masks it again; the flag starts false.
                isConfirmEye = !isConfirmEye
                if (isConfirmEye) {
                    iv_forget_password_confirm_eye.setImageResource(R.mipmap.eye_default) //设置默认的图标开启内容可见
                    et_forget_password_confirm_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    iv_forget_password_confirm_eye.setImageResource(R.mipmap.ic_close_eyes)
                    et_forget_password_confirm_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            R.id.iv_forget_password_pwd_eye//输入密码
            -> {
                // Same toggle for the new-password field, with its own flag, so the two fields
                // switch independently.
                isEye = !isEye
                if (isEye) {
                    iv_forget_password_pwd_eye.setImageResource(R.mipmap.eye_default) //设置默认的图标开启内容可见
                    et_forget_password_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    iv_forget_password_pwd_eye.setImageResource(R.mipmap.ic_close_eyes)
                    et_forget_password_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            R.id.tb_forget_password_get_code//获取验证码
            -> {
                // The trim lambda drops every character up to and including space, so control
                // characters at either end go too. The result stays in `phone` for getPhoneCode.
                phone = et_forget_password_phone.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.toastMsg(et_forget_password_phone.hint.toString())
                    return
                } else if (phone!!.length == 11 && phone!!.substring(0, 1) == "1") {
                    mPresenter!!.getGraphicalCode(this)
                } else {
                    ToastUtil.toastMsg(getString(R.string.incorrect_format_mobile_number))
                    return
                }

            }
            R.id.tv_forget_password_sure//确定
            -> {
                // The number is read again here rather than taken from `phone`, so it is the
                // field's current text, which may differ from the number the code was sent to.
                val phoneStr = et_forget_password_phone.text.toString().trim { it <= ' ' }
                // The verification code is never checked locally; it is sent as typed, even when
                // empty.
                val code = et_forget_password_code.text.toString().trim { it <= ' ' }
                val pass = et_forget_password_pwd.text.toString().trim { it <= ' ' }
                val confirmPass = et_forget_password_confirm_pwd.text.toString().trim { it <= ' ' }

                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtil.toastMsg(et_forget_password_phone.hint.toString())
                    return
                } else if (phoneStr.length == 11 && phoneStr.substring(0, 1) == "1") {
                    // Checks run in order and stop at the first failure: empty, under 8
                    // characters, then failing StringUtil.isLetterDigit. The confirm field gets
                    // the same three checks and must then equal the password. For example
                    // "abc1234" fails on length before the letter/digit check runs.
                    if (TextUtils.isEmpty(pass)) {
                        ToastUtil.toastMsg(getString(R.string.please_input_password))
                        return
                    } else if (pass.length < 8) {
                        ToastUtil.toastMsg(getString(R.string.please_set_password_least_bits))
                        return
                    } else if (!StringUtil.isLetterDigit(pass)) {
                        ToastUtil.toastMsg(getString(R.string.please_include_both_numbers_letters))
                        return
                    } else if (TextUtils.isEmpty(confirmPass)) {
                        ToastUtil.toastMsg(getString(R.string.please_retype_input_password))
                        return
                    } else if (confirmPass.length < 8) {
                        ToastUtil.toastMsg(getString(R.string.please_set_password_least_bits))
                        return
                    } else if (!StringUtil.isLetterDigit(confirmPass)) {
                        ToastUtil.toastMsg(getString(R.string.please_include_both_numbers_letters))
                        return
                    } else if (confirmPass != pass) {
                        ToastUtil.toastMsg(getString(R.string.inconsistent_password_settings))
                        return
                    } else {
                        mPresenter!!.getRetrievePassword(this, phoneStr, code, pass)
                    }
                } else {
                    ToastUtil.toastMsg(getString(R.string.incorrect_format_mobile_number))
                    return
                }
            }
        }
    }

    // Nothing is loaded up front; every request here starts from a button tap.
    override fun loadData() {

    }

    override fun getBundleExtras(extras: Bundle) {

    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    // Called by the presenter once a reset response parses. If token is empty, nothing happens and
    // no message is shown.
    override fun onSuccess(toastBean: ToastBean) {
        if (!TextUtils.isEmpty(toastBean.token)) {
            // IM credentials are written only when the response carries an im object; otherwise
            // those keys are not touched.
            if (null != toastBean.im) {
                GetData.saveUserInfo(this, "IM_PWD_KEY", toastBean.im.imPwd)
                GetData.saveUserInfo(this, "IM_USER_KEY", toastBean.im.imUser)
            }
            // Activities tracked by BaseAppManager are finished first, then the token is saved and
            // readyGoThenKill opens MainActivity and closes this screen.
            BaseAppManager.getAppManager().finishAllActivity()
            GetData.saveUserInfo(this, MyConstants.TOKEN_KEY, toastBean.token)
            readyGoThenKill(MainActivity::class.java)
        }
    }

    // The code arrives encrypted and is decrypted with AesUtils' key and IV before use. An empty
    // code ends the flow here, so no phone code is requested and the countdown button is not
    // enabled.
    override fun onSuccessCode(toastBean: ToastBean) {
        //图形验证码成功的返回
        if (!TextUtils.isEmpty(toastBean.code)) {
            val decryptCode = AesUtils.decrypt(toastBean.code, AesUtils.aesKey, AesUtils.aesIv)
            getPhoneCode(decryptCode)
        }
    }

    //获取手机验证码
    private fun getPhoneCode(verify: String) {
        // Sends the number saved when get-code was tapped, together with the decrypted code.
        HttpPost.getStringData(this, LoginApi.GetPhoneCode(phone, 1, verify, this), object : SuccessLoadingListenter {
            override fun before() {

            }

            override fun success(entityBean: EntityBean<*>) {
                // Only response code "1" enables the countdown button. Any other code shows the
                // server message and disables it, and a request failure disables it without a
                // message.
                if ("1" == entityBean.code) {
                    tb_forget_password_get_code.setCan_click(true)
                } else {
                    ToastUtil.toastMsg(entityBean.message)
                    tb_forget_password_get_code.setCan_click(false)
                }
            }

            override fun fail(error: String) {
                tb_forget_password_get_code.setCan_click(false)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the countdown button, pairing the onCreate call in initViewsAndEvents.
        tb_forget_password_get_code.onDestroy()
    }

}

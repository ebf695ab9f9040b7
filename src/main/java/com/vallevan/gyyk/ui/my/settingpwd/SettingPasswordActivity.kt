/*
 * Runs a form where the user enters a phone number, a new password and an SMS verification code to
 * set their password. Getting the code takes two steps: the countdown button first asks the
 * presenter for a graphical code. The presenter returns it through getGraphicalCodeSuccess, which
 * then asks for the SMS code with that value. Submitting validates the fields locally before
 * calling the presenter's setPwd. The presenter reports results back through the contract's View
 * callbacks, and a successful reset closes the screen with RESULT_OK.
 */
package com.vallevan.gyyk.ui.my.settingpwd

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.vallevan.gyyk.R
import com.vallevan.gyyk.config.GetData
import com.vallevan.gyyk.config.MyConstants
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.utils.StringUtil
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.view.TimeButton

import lib.ubiznet.et.base.view.StatusBarUtil

class SettingPasswordActivity : MVPBaseActivity<SettingPasswordContract.View,SettingPasswordPresenter>() , View.OnClickListener, SettingPasswordContract.View{
    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun loadData() {
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun setLayout(): Int {
        return R.layout.activity_setting_pwd
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        // The base title bar is hidden in favour of the layout's own title bar, which also gets
        // the status bar spacer view.
        normalTitleBar.visibility = View.GONE

        StatusBarUtil.addStatusView(this, findViewById<RelativeLayout>(R.id.rl_title_bar_layout_setting_pwd))
        findViewById<ImageView>(R.id.tv_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        // The countdown length is 1000L * 60 = 60,000 ms, so the button counts 60 seconds with "s"
        // appended to each number.
        findViewById<TimeButton>(R.id.timebutton_get_code).setTextAfter("s")
                .setTextBefore(getString(R.string.get_verification_code))
                .setTextbeforeTwo(getString(R.string.send_code_again))
                .setLenght(1000L * 60)
        // onCreate runs after the texts and length are configured, and is paired with the
        // onDestroy call in this activity's onDestroy.
        findViewById<TimeButton>(R.id.timebutton_get_code).onCreate()
        findViewById<TimeButton>(R.id.timebutton_get_code).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_password_eyes).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                hideOrShowPWD()
            }
        })
        findViewById<ImageView>(R.id.iv_password_clear).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<EditText>(R.id.et_input_pwd).setText("")
            }
        })
        findViewById<TextView>(R.id.tv_submit_pwd).setOnClickListener(this)
        // Prefills the phone field from the saved USER_PHONE value only when it is non-null and
        // non-empty; an empty field is left as laid out.
        if (!GetData.getSaveStrKey(MyConstants.USER_PHONE).isNullOrEmpty()){
            findViewById<EditText>(R.id.et_set_pwd_input_phone).setText(GetData.getSaveStrKey(MyConstants.USER_PHONE))
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        findViewById<TimeButton>(R.id.timebutton_get_code).onDestroy()
    }
    /**
     * Tracks whether the password is currently shown as plain text; it starts false, so the first
     * eye tap reveals the password.
     */
    var isShowPWD = false
    private fun hideOrShowPWD(){
        // The flag is flipped before branching, so the branch applies the new state: the icon and
        // transformation method always change together.
        isShowPWD = !isShowPWD
        if (isShowPWD){
            findViewById<ImageView>(R.id.iv_password_eyes).setImageDrawable(resources.getDrawable(R.drawable.icon_pwd_show))
            findViewById<EditText>(R.id.et_input_pwd).transformationMethod = HideReturnsTransformationMethod.getInstance()
        }else{
            findViewById<ImageView>(R.id.iv_password_eyes).setImageDrawable(resources.getDrawable(R.drawable.icon_pwd_noshow))
            findViewById<EditText>(R.id.et_input_pwd).transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }
    /**
     * This is the shared handler for the countdown button and the submit text; the other views use
     * their own inline listeners.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.timebutton_get_code -> {
                val data =  findViewById<EditText>(R.id.et_set_pwd_input_phone).text.toString().trim()
                if (TextUtils.isEmpty(data)) {
                    ToastUtil.toastMsg(getString(R.string.mobile_number_cannot_empty))
                    return
                }
                // A number must be exactly 11 characters starting with "1": "13800000000" passes,
                // "23800000000" fails on the first digit, and "1380000000" fails on length.
                if (data.length != 11 || data.substring(0, 1) != "1") {
                    ToastUtil.toastMsg(getString(R.string.incorrect_format_mobile_number))
                    return
                }
                // The button is greyed before the request starts; nothing in this class restores
                // the original colour or background.
                findViewById<TimeButton>(R.id.timebutton_get_code).setTextColor(resources.getColor(R.color.gray_text_999))
                findViewById<TimeButton>(R.id.timebutton_get_code).setBackground(resources.getDrawable(R.drawable.bg_border_circle30_gray_tran))
                // This is the first of two requests: the SMS request is sent only from
                // getGraphicalCodeSuccess.
                mPresenter?.getGraphicalCode(this)
            }
            R.id.tv_submit_pwd -> {
                // Submitting only checks that the phone field is non-empty, not the 11-digit
                // format checked when requesting a code.
                val phoneNumber = findViewById<EditText>(R.id.et_set_pwd_input_phone).text.toString().trim()
                if (phoneNumber.isEmpty()) {
                    ToastUtil.toastMsg(getString(R.string.mobile_number_cannot_empty))
                    return
                }
                // The password is trimmed, so spaces at either end neither count toward the length
                // nor reach the server.
                val password = findViewById<EditText>(R.id.et_input_pwd).text.toString().trim()
                if (password.isEmpty()){
                    ToastUtil.toastMsg("请输入密码")
                    return
                }
                // For example, "abc1234" (7 characters) is rejected here, while "abc12345" goes on
                // to the letter-and-digit check.
                if (password.length < 8){
                    ToastUtil.toastMsg("请输入至少8位的密码")
                    return
                }
                if (!StringUtil.isLetterDigit(password)){
                    ToastUtil.toastMsg("请输入字母和数字组合的密码")
                    return
                }
                val code = findViewById<EditText>(R.id.et_yanzhengma).text.toString().trim()
                if (code.isEmpty()) {
                    ToastUtil.toastMsg("请输入验证码")
                    return
                }
                // Checks run in order and the first failing one shows its toast and returns, so at
                // most one message appears per tap.
                mPresenter?.setPwd(this,phoneNumber,password,code)
            }
        }
    }

    override fun getCodeSuccess(message: String) {
        // Success passes true to setCan_click and failure passes false, along with a toast.
        findViewById<TimeButton>(R.id.timebutton_get_code).setCan_click(true)
        ToastUtil.toastMsg("发送成功")
    }
    override fun getCodeFail(error: String) {
        findViewById<TimeButton>(R.id.timebutton_get_code).setCan_click(false)
        ToastUtil.toastMsg(error)
    }

    override fun setPwdSuccess(message: String) {
        ToastUtil.toastMsg(message)
        // RESULT_OK lets a caller that started this screen for a result know the password was set.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun setPwdFail(error: String) {
        ToastUtil.toastMsg(error)
    }

    override fun getGraphicalCodeSuccess(message: String) {
        // The phone number is read again from the field at this moment, so any edit made after
        // tapping the button is what gets sent.
        val phoneNumber = findViewById<EditText>(R.id.et_set_pwd_input_phone).text.toString().trim()
        mPresenter!!.getCode(this,phoneNumber,message)
    }

    override fun getGraphicalCodeFail(message: String) {
    }
}

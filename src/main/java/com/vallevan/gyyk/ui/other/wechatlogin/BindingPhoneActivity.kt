/*
 * Screen that binds a phone number after a WeChat login. It takes the token, open id, optional
 * phone and source page from extras, and enables the code button only for an 11-character number.
 * On a successful code request it opens InputSMSCodeActivity for a result, and it finishes with
 * RESULT_OK once that screen returns RESULT_OK.
 */
package com.vallevan.gyyk.ui.other.wechatlogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.vallevan.gyyk.R
import com.vallevan.gyyk.api.LoginApi
import com.vallevan.gyyk.api.Params
import com.vallevan.gyyk.base.BaseNoActivity
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_binding_phone.*

/**
 * 描述：    绑定手机号页面
 */

class BindingPhoneActivity : BaseNoActivity() {

    // Read from the access_token extra, and sent on under the accessToken key, which differs from
    // the key it was read with.
    private var accessToken: String = ""

    private var openId: String = ""

    private var loginPhone: String = ""

    private var sourcePage: String = ""//跳转来源

    override fun setLayout(): Int {
        return R.layout.activity_binding_phone
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE
        et_input_phone_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on each edit. Only a length of exactly 11 enables the button with the blue
            // background. For example, 10 digits or an empty field leaves it disabled and gray.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        if (s.length == 11) {//国内手机号
                            tv_get_sms_code_button.isEnabled = true
                            tv_get_sms_code_button.background = resources.getDrawable(R.drawable.bg_binding_phone_button_blue)
                        } else {
                            tv_get_sms_code_button.isEnabled = false
                            tv_get_sms_code_button.background = resources.getDrawable(R.drawable.bg_binding_phone_button_gray)
                        }
                    } else {
                        tv_get_sms_code_button.isEnabled = false
                        tv_get_sms_code_button.background = resources.getDrawable(R.drawable.bg_binding_phone_button_gray)
                    }
                } else {
                    tv_get_sms_code_button.isEnabled = false
                    tv_get_sms_code_button.background = resources.getDrawable(R.drawable.bg_binding_phone_button_gray)
                }
            }

        })

        iv_binding_phone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // Disabled at the start because the watcher only runs once the text changes.
        tv_get_sms_code_button.isEnabled = false
        tv_get_sms_code_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getSMSCode()
            }
        })

        // setText runs the watcher first, which picks the background by length. The next line then
        // enables the button whatever the prefilled length.
        if (loginPhone != null && !loginPhone.isEmpty()) {
            et_input_phone_number.setText(loginPhone)
            tv_get_sms_code_button.isEnabled = true
        }

    }

    // Reads the number at click time. Screen navigation happens only when the server returns code
    // "1"; any other code shows the server message.
    private fun getSMSCode() {
        var phoneNumber = et_input_phone_number.text.toString()
        HttpPost.getStringData(
            this, LoginApi.getPhoneCode(this, phoneNumber),
            object : SuccessLoadingListenter {
                override fun success(entityBean: EntityBean<*>) {
                    if ("1" == entityBean.code) {
                        var bundle = Bundle()
                        // The next screen receives the keys phonenumber, accessToken and openId,
                        // which are not the keys getBundleExtras reads here.
                        bundle.putString("phonenumber", phoneNumber)
                        bundle.putString("accessToken", accessToken)
                        bundle.putString("openId", openId)
                        bundle.putString(Params.SOURCE_PAGE, sourcePage)
                        // The request code lets onActivityResult tell this result apart from other
                        // ones.
                        readyGoForResult(
                            InputSMSCodeActivity::class.java,
                            Params.MANAGEMENT_ACCOUNT_CODE, bundle
                        )
                    } else {
                        ToastUtil.toastMsg(entityBean.message)
                    }
                }

                override fun fail(error: String) {
                    ToastUtil.toastMsg(error)
                }

                override fun before() {
                }

            })
    }

    override fun loadData() {
    }

    // A missing key becomes an empty string, so loginPhone stays empty and no number is prefilled.
    override fun getBundleExtras(extras: Bundle?) {
        accessToken = extras!!.getString("access_token", "")
        openId = extras.getString("open_id", "")
        loginPhone = extras.getString("login_phone", "")
        sourcePage = extras.getString(Params.SOURCE_PAGE, "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the code screen is handled. It passes RESULT_OK back to this
        // screen's caller and closes this screen, and any other result code leaves it open.
        if (requestCode == Params.MANAGEMENT_ACCOUNT_CODE ) {
            when (resultCode) {
                Activity.RESULT_OK ->{
                    if (resultCode == Activity.RESULT_OK || resultCode == 0) {
                        setResult(Activity.RESULT_OK)
                    }
                    finish()
                }
            }
        }
    }

}

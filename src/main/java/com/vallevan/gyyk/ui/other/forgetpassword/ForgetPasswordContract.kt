/*
 * Links the screen and its presenter: the presenter fetches the graphical code or resets the
 * password, and reports parsed ToastBean results back through onSuccessCode and onSuccess.
 */
package com.vallevan.gyyk.ui.other.forgetpassword

import com.vallevan.gyyk.entity.ToastBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class ForgetPasswordContract {
    interface View : BaseView {
        fun onSuccessCode(toastBean: ToastBean)
        fun onSuccess(toastBean: ToastBean)
    }

    interface Presenter : BasePresenter<View> {
        //图形验证码
        fun getGraphicalCode(activity: ForgetPasswordActivity)
        //找回密码
        fun getRetrievePassword(activity: ForgetPasswordActivity, phone: String, code: String, password: String)
    }
}

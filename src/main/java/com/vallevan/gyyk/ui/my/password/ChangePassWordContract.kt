/*
 * Defines the MVP contract for changing the password: the presenter sends the old and new
 * password, and the view gets a success or failure message string.
 */
package com.vallevan.gyyk.ui.my.password

import android.content.Context

import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class ChangePassWordContract {

    interface View : BaseView {
        //修改成功
        fun changePassWordSuccess(message: String)

        //修改失败
        fun changePassWordFail(message: String)
    }

    interface Presenter : BasePresenter<View> {
        //修改密码
        fun changePassWord(context: Context, pwdOld: String, pwdNew: String)
    }

}

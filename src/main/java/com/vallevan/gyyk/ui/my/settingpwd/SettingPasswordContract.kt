/*
 * Declares the contract between the password screen and its presenter: the presenter's three
 * request methods are answered by the View's success and failure callbacks.
 */
package com.vallevan.gyyk.ui.my.settingpwd

import android.content.Context

import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class SettingPasswordContract {
    interface View: BaseView{
        fun getCodeSuccess(message: String)
        fun getCodeFail(error: String)
        fun setPwdSuccess(message: String)
        fun setPwdFail(error: String)
        fun getGraphicalCodeSuccess(message: String)
        fun getGraphicalCodeFail(message: String)
    }
    /**
     * Each request takes a Context that the implementation passes on to its HTTP and API calls.
     */
    interface Presenter: BasePresenter<View>{
        fun getCode(context: Context,phoneNumber: String,verify: String)
        fun setPwd(context: Context,phoneNumber: String,password: String,code: String)
        fun getGraphicalCode(activity: Context)
    }
}

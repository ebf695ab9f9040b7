/*
 * Declares the contract between the account-cancellation screen and its presenter. View receives
 * success and failure callbacks, and Presenter exposes the requests. ZhuXiaoActivity calls
 * getGraphicalCode first and calls getCode only from getGraphicalCodeSuccess.
 */
package com.vallevan.gyyk.ui.my.setup.zhuxiao

import android.content.Context

import com.vallevan.gyyk.entity.ToastBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class ZhuXiaoContract {
    interface View : BaseView {
        fun getCodeSuccess()
        fun getCodeFail()
        fun getReasonSuccess(reasonList: List<ZhuXiaoReason>)
        fun getReasonFail(error: String)
        fun offCauseOffSuccess(message: String)
        fun offCauseOffFail(error: String)
        fun getGraphicalCodeSuccess(toastBean: ToastBean)
        fun getGraphicalCodeFail(error: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getReason(context: Context)
        fun getCode(context: Context, phoneNumber: String, code: String)
        fun offCauseOff(context: Context, causeId: String, code: String)
        fun getGraphicalCode(activity: Context)
    }
}

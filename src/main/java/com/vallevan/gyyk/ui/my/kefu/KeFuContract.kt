/*
 * Defines the MVP contract for fetching the online customer-service numbers: the presenter takes a
 * Context and answers through one of the view's two callbacks.
 */
package com.vallevan.gyyk.ui.my.kefu

import android.content.Context

import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class KeFuContract {

    interface View : BaseView {
        //成功
        fun getCustomServicesSuccess(kefuBean: KeFuServiceBean)

        //失败
        fun getCustomServicesFail(error: String)
    }

    interface Presenter : BasePresenter<View> {
        //获取在线客服号
        fun getCustomServices(context: Context)
    }

}

/*
 * Declares the presenter and view pair for the doctor info screen. Each Presenter request takes
 * the FamousDoctorInfoActivity plus an id or OrderBean, and the View callbacks receive the
 * results.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo

import com.vallevan.gyyk.entity.DoctorInfoBean
import com.vallevan.gyyk.entity.OrderBean
import com.vallevan.gyyk.entity.OrderOnlinePayBean
import com.vallevan.gyyk.entity.ToastBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView
import com.vallevan.gyyk.wxapi.WXReturn

class FamousDoctorInfoContract {
    interface Presenter : BasePresenter<View> {
        fun getInfo(activity: FamousDoctorInfoActivity?,id: String?)
        fun getInfoRefresh(activity: FamousDoctorInfoActivity?,id: String?)
        fun getWX(activity: FamousDoctorInfoActivity?,id: String?,orderBean: OrderBean?)
        fun getVideoInfo(activity: FamousDoctorInfoActivity, id: String?)
        fun createOrder(activity: FamousDoctorInfoActivity, orderBean: OrderBean?)
        fun orderOnLinePay(activity: FamousDoctorInfoActivity, id: String?)
    }

    interface View : BaseView {
        fun Success(date: DoctorInfoBean?)
        /**
         * SuccessOrder and SuccessWX both return the OrderBean alongside the response, so the view
         * gets the order together with its result.
         */
        fun SuccessOrder(toastBean: ToastBean?, orderBean: OrderBean?)
        fun SuccessWX(wxReturn: WXReturn?, orderBean: OrderBean?)
        fun videoSuccess(date: DoctorInfoBean?)
        fun orderOnlinePaySuccess(orderOnlinePayBean: OrderOnlinePayBean?)
        /**
         * This is the only failure callback in View, and it receives an EntityBean of any type
         * parameter.
         */
        fun orderOnlinePayFail(entityBean: EntityBean<*>?)
    }
}

/*
 * Declares what the appointment-detail presenter must offer and the success and failure callbacks
 * its view receives.
 */
package com.vallevan.gyyk.ui.my.appointment.detail

import android.content.Context
import com.vallevan.gyyk.entity.DoctorInfoBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView
import com.vallevan.gyyk.wxapi.WXReturn

class MyAppointmentDetailContract {
    interface Presenter : BasePresenter<View> {
        fun getDetail(activity: Context, id: String?)
        /**
         * State travels as text here; the detail activity builds it from its Int field.
         */
        fun getDoctorDetail(activity: Context, id: String, oid: String, state: String)

        /**
         * payOrder and payOnlineOrder share one signature. The view picks between them by order
         * state and handles payment results through payOrderSuccess and payOrderFail.
         */
        fun payOrder(
            activity: Context,
            orderRecordId: String?,
            money: String?, payType: String
        )
        fun payOnlineOrder(
            activity: Context,
            orderRecordId: String?,
            money: String?, payType: String
        )
    }

    /**
     * Each request has a Success and Fail pair. MyAppointmentDetailActivity leaves the getDetail
     * pair and getDoctorDetailFail empty.
     */
    interface View : BaseView {
        fun getDetailSuccess(orderBean: DoctorInfoBean)
        fun getDetailFail(error: String)
        fun getDoctorDetailSuccess(orderBean: DoctorInfoBean)
        fun getDoctorDetailFail(error: String)
        fun payOrderSuccess(wxReturn: WXReturn)
        fun payOrderFail(error: String)
    }
}

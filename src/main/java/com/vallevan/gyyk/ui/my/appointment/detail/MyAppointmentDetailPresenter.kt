/*
 * Fetches appointment detail data and starts order payments for the appointment detail view, each
 * through one HttpPost request whose anonymous listener reports back to mView. The two detail
 * loaders use getStringData with a loading listener: before() shows loading, success parses the
 * body into DoctorInfoBean and passes it to that loader's own view callback or shows the empty
 * state, and fail shows the error. The two payment calls use getDataDialog, parse a WXReturn and
 * pass it to payOrderSuccess, while their failures only raise a toast. Every view call goes
 * through mView?, so a null view means the result is dropped.
 */
package com.vallevan.gyyk.ui.my.appointment.detail

import android.content.Context
import com.vallevan.gyyk.api.OrderApi
import com.vallevan.gyyk.api.UserApi
import com.vallevan.gyyk.entity.DoctorInfoBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.wxapi.WXReturn

class MyAppointmentDetailPresenter : BasePresenterImpl<MyAppointmentDetailContract.View>(), MyAppointmentDetailContract.Presenter {
    /**
     * Passes id, oid and state unchanged to UserApi.getDoctorDetails, and the parsed bean goes to
     * getDoctorDetailSuccess, whereas getDetail reports the same bean type through
     * getDetailSuccess.
     */
    override fun getDoctorDetail(activity: Context, id: String, oid: String, state: String) {
        HttpPost.getStringData(activity, UserApi.getDoctorDetails(id, oid,state), object : SuccessLoadingListenter {
            override fun before() {
                mView?.showLoading()
            }

            override fun success(entityBean: EntityBean<*>) {
                mView?.showSuccess()
                val detailBean = FastJsonTo.StringToObject(activity, entityBean, DoctorInfoBean::class.java)
                // showSuccess has already run, so a null from StringToObject moves the view from
                // the success state to the empty state, with an empty string and 0 as arguments.
                if (detailBean != null) mView?.getDoctorDetailSuccess(detailBean)
                else mView?.showEmpty("", 0)
            }

            override fun fail(error: String) {
                mView?.showError(error, "")
            }
        })
    }

    override fun getDetail(activity: Context, id: String?) {
        HttpPost.getStringData(activity, UserApi.getMyOrderDetail(id), object : SuccessLoadingListenter {
            override fun before() {
                mView?.showLoading()
            }

            override fun success(entityBean: EntityBean<*>?) {
                mView?.showSuccess()
                val detailBean = FastJsonTo.StringToObject(activity, entityBean, DoctorInfoBean::class.java)
                if (detailBean != null) mView?.getDetailSuccess(detailBean)
                else mView?.showEmpty("", 0)
            }

            override fun fail(error: String) {
                mView?.showError(error, "")
            }
        })
    }

    override fun payOrder(activity: Context, orderRecordId: String?, money: String?, payType: String) {
        HttpPost.getDataDialog(activity, OrderApi.payOrder(orderRecordId, money, payType), object : SuccessListenter {
            override fun success(entityBean: EntityBean<*>?) {
                val wxr = FastJsonTo.StringToObject(activity, entityBean, WXReturn::class.java)
                // When parsing yields null, the view gets no call and no toast is shown.
                if (wxr != null) {
                    mView?.payOrderSuccess(wxr)
                }
            }

            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }
        })
    }

    override fun payOnlineOrder(activity: Context, orderRecordId: String?, money: String?, payType: String) {
        // Same flow as payOrder but with the request built by OrderApi.payOnlineOrder, so both
        // payment routes end in the same payOrderSuccess callback.
        HttpPost.getDataDialog(activity, OrderApi.payOnlineOrder(orderRecordId, money, payType), object : SuccessListenter {
            override fun success(entityBean: EntityBean<*>?) {
                val wxr = FastJsonTo.StringToObject(activity, entityBean, WXReturn::class.java)
                if (wxr != null) {
                    mView?.payOrderSuccess(wxr)
                }
            }

            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }
        })
    }

}

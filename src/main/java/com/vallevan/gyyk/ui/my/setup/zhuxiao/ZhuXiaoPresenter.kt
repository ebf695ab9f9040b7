/*
 * Handles the network calls behind the ZhuXiao settings screen and passes each result to the
 * attached ZhuXiaoContract.View. The four requests are a phone code request, a list of
 * ZhuXiaoReason entries, a submit with a cause id and code, and a graphical code. The two POST
 * submits count as successful only when the server code is "1". The two fetches count as
 * successful when the response parses to a non-null object. Any other response shows a toast.
 */
package com.vallevan.gyyk.ui.my.setup.zhuxiao

import android.content.Context

import com.vallevan.gyyk.api.LoginApi
import com.vallevan.gyyk.entity.ToastBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpGet
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl
import com.vallevan.gyyk.utils.ToastUtil

class ZhuXiaoPresenter : BasePresenterImpl<ZhuXiaoContract.View>(), ZhuXiaoContract.Presenter {
    /**
     * Every path ends in either getCodeSuccess or getCodeFail. A rejected code and a transport
     * error both reach getCodeFail, so the view can restore its send button whichever way the
     * request went.
     */
    override fun getCode(context: Context, phoneNumber: String, code: String) {
        HttpPost.getStringData(
            context,
            LoginApi.NewGetPhoneCode(phoneNumber, 6, code, context),
            object : SuccessLoadingListenter {
                override fun success(entityBean: EntityBean<*>) {
                    // "1" is on the left of the comparison, so a null server code is simply
                    // unequal and goes to the failure branch.
                    if ("1" == entityBean.code){
                        mView!!.getCodeSuccess()
                    }else{
                        ToastUtil.toastMsg(entityBean.message)
                        mView!!.getCodeFail()
                    }
                }

                override fun fail(error: String) {
                    ToastUtil.toastMsg(error)
                    mView!!.getCodeFail()
                }

                override fun before() {
                }
            }
        )
    }

    /**
     * The response is parsed into a list of ZhuXiaoReason. When parsing yields null, the server
     * message is toasted and the view is not called, so the view gets no callback for an empty
     * result or an error.
     */
    override fun getReason(context: Context) {
        HttpGet.getStringData(context, LoginApi.getReason(), object : SuccessLoadingListenter {
            override fun success(entityBean: EntityBean<*>) {
                val list = FastJsonTo.StringToList(context, entityBean, ZhuXiaoReason::class.java)
                if (list != null) {
                    mView!!.getReasonSuccess(list)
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

    /**
     * Only code "1" reaches the view, and it passes along the server's own message. A rejection or
     * a transport failure only shows a toast and leaves the view as it was.
     */
    override fun offCauseOff(context: Context, causeId: String, code: String) {
        HttpPost.getStringData(
            context,
            LoginApi.offCauseOff(causeId, code),
            object : SuccessLoadingListenter {
                override fun success(entityBean: EntityBean<*>) {
                    if ("1" == entityBean.code){
                        mView!!.offCauseOffSuccess(entityBean.message)
                    }else{
                        ToastUtil.toastMsg(entityBean.message)
                    }

                }

                override fun fail(error: String) {
                    ToastUtil.toastMsg(error)
                }

                override fun before() {

                }
            }
        )
    }

    /**
     * This request goes through getDataDialog with a plain SuccessListenter, which has no before
     * hook. The entity may be null, so the message is read with a safe call. The result is parsed
     * as a ToastBean.
     */
    override fun getGraphicalCode(activity: Context) {
        HttpPost.getDataDialog(activity, LoginApi.GetGraphicalCode(activity), object :
            SuccessListenter {
            override fun success(entityBean: EntityBean<*>?) {
                val graphicalCodeBean = FastJsonTo.StringToObject(
                    activity,
                    entityBean,
                    ToastBean::class.java
                )
                if (graphicalCodeBean != null) {
                    // The safe call skips the view update when no view is attached at the time the
                    // response arrives.
                    mView?.getGraphicalCodeSuccess(graphicalCodeBean)
                } else {
                    ToastUtil.toastMsg(entityBean?.message)
                }
            }

            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }

        })
    }
}

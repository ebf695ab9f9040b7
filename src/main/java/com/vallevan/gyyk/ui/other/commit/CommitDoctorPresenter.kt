/*
 * Submits a patient's evaluation of a doctor and reports the outcome to the view. sendCommit
 * passes every field to OrderApi.submitEvaluate and posts it through HttpPost.getDataDialog. The
 * listener sends a response with code "1" to sendCommitSuccess, any other code to sendCommitFail,
 * and a transport failure only to a toast.
 */
package com.vallevan.gyyk.ui.other.commit

import android.content.Context

import com.vallevan.gyyk.api.OrderApi
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl
import com.vallevan.gyyk.utils.ToastUtil

class CommitDoctorPresenter:BasePresenterImpl<CommitDoctorContract.View>(),CommitDoctorContract.Presenter {

    override fun sendCommit(activity: Context, doctorId: String, satisficing: String, score: String, content: String, sheetId: String, orderId: String) {
       HttpPost.getDataDialog(activity, OrderApi.submitEvaluate(doctorId,satisficing,score,content,sheetId,orderId),
               object : SuccessListenter {
                   override fun success(entityBean: EntityBean<*>?) {
                       // The code is compared as the string "1", and the server message is
                       // forwarded in both branches; mView must still be attached when this
                       // callback runs.
                       if (entityBean?.code == "1") {
                           mView!!.sendCommitSuccess(entityBean.message)
                       } else {
                           mView!!.sendCommitFail(entityBean!!.message)
                       }
                   }

                   override fun fail(error: String) {
                       ToastUtil.toastMsg(error)
                   }
                })
    }

}

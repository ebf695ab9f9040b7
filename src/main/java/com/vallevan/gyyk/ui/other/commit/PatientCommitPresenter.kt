/*
 * Loads one page of a doctor's evaluations for the view. getEvaluate sends the request through
 * HttpGet.getDataDialog. On success the entity is parsed into PatientCommitBean items and handed
 * to getEvaluateSuccess; when parsing yields null, the raw entity goes to getEvaluateFail instead.
 */
package com.vallevan.gyyk.ui.other.commit

import android.content.Context

import com.vallevan.gyyk.api.OrderApi
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpGet
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl
import com.vallevan.gyyk.utils.ToastUtil

class PatientCommitPresenter:BasePresenterImpl<PatientCommitContract.View>(),PatientCommitContract.Presenter {

    override fun getEvaluate(activity: Context, doctorId: String, page: String, limit: String) {
        HttpGet.getDataDialog(activity, OrderApi.getEvaluate(doctorId, page, limit),
                object : SuccessListenter {
                    override fun success(entityBean: EntityBean<*>) {
                        val list = FastJsonTo.StringToList(activity, entityBean, PatientCommitBean::class.java)
                        if (list != null) {
                            mView!!.getEvaluateSuccess(list)
                        } else {
                            mView!!.getEvaluateFail(entityBean)
                        }
                    }

                    // A transport failure only shows a toast. The view is not called, so nothing
                    // here finishes the activity's refresh or load-more state.
                    override fun fail(error: String) {
                        ToastUtil.toastMsg(error)
                    }
                })
    }

}

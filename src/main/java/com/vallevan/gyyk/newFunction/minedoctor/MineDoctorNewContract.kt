/*
 * Pairs the screen's callbacks with the presenter's requests. getData and cancelAttntion both
 * carry the tab's selectType, and the View's success methods receive the results.
 */
package com.vallevan.gyyk.newFunction.minedoctor

import android.content.Context

import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class MineDoctorNewContract {
    interface View : BaseView {
        fun getDataSuccess(infusionDataBean: List<MineDoctorBean>)
        fun getDataFail(infusionDataBean: List<MineDoctorBean>)
        fun cancelAttntionSuccess()
        fun cancelAttntionFail()
    }

    interface Presenter : BasePresenter<View> {
        fun getData(activity: Context, selectType: String)
        fun cancelAttntion(activity: Context, selectType: String, doctorid: String)
    }
}

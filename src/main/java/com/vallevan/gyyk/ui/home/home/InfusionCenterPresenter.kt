/*
 * Fetches the infusion center doctor list and moves the view through loading, success and error
 * states. before shows loading, and success parses the payload into InfusionDoctorBean items. fail
 * passes the error text to showError.
 */
package com.vallevan.gyyk.ui.home.home

import android.content.Context

import com.vallevan.gyyk.api.HomeApi
import com.vallevan.gyyk.entity.InfusionDoctorBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpGet
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl

/**
 * 输注中心
 */
class InfusionCenterPresenter : BasePresenterImpl<InfusionCenterContract.View>(), InfusionCenterContract.Presenter {
    override fun getInfustionDoctor(activity: Context) {
        HttpGet.getStringData(activity, HomeApi.getInfustionDoctor(), object : SuccessLoadingListenter {
            override fun before() {
                mView!!.showLoading()
            }

            override fun success(entityBean: EntityBean<*>) {
                mView!!.showSuccess()
                val doctorList: MutableList<InfusionDoctorBean>? = FastJsonTo.StringToList(activity, entityBean, InfusionDoctorBean::class.java)
                // A null or empty parse result is reported as a failure together with the raw
                // entity. The view hears of success only when there is at least one doctor.
                if (null != doctorList && doctorList.size > 0) {
                    mView!!.getInfustionDoctorSuccess(doctorList)
                } else {
                    mView!!.getInfustionDoctorFail(entityBean)
                }
            }

            override fun fail(error: String) {
                mView!!.showError(error, "")
            }
        })

    }
}

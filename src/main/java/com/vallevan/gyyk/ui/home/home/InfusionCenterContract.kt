/*
 * Declares the MVP contract for the infusion centre: the presenter fetches the doctor list using a
 * Context, and the view receives either the doctors or the failing response.
 */
package com.vallevan.gyyk.ui.home.home

import android.content.Context

import com.vallevan.gyyk.entity.InfusionDoctorBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class InfusionCenterContract {
    interface View : BaseView {
        fun getInfustionDoctorSuccess(archivesBean: MutableList<out InfusionDoctorBean>)

        fun getInfustionDoctorFail(entityBean: EntityBean<*>)

    }

    interface Presenter : BasePresenter<View> {
        fun getInfustionDoctor(activity: Context)
    }
}

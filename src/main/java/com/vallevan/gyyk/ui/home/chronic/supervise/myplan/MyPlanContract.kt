/*
 * Declares the plan list contract. The presenter offers a first load and a refresh, and the view
 * receives a list or an error message.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myplan

import android.content.Context

import com.vallevan.gyyk.entity.PlanBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class MyPlanContract {
    interface View : BaseView {
        fun isSuccess(list: List<PlanBean>)
        fun isSuccessRefresh(list: List<PlanBean>)
        fun isError(error: String)

    }

    interface Presenter : BasePresenter<View> {
        fun getList(context: Context)

        fun getListRefresh(context: Context)
    }
}

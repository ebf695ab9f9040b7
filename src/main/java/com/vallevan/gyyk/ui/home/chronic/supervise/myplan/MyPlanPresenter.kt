/*
 * Fetches the plan list from the UserApi.myPlan URL and parses the response into PlanBean objects
 * with FastJsonTo. getList drives the view's page states: loading before the request, then success
 * with the list, or an empty or error state. getListRefresh reports through the refresh callbacks
 * so the activity can end its pull-to-refresh. An empty refresh result shows the empty state and
 * also calls isError with an empty message.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myplan

import android.content.Context

import com.vallevan.gyyk.api.UserApi
import com.vallevan.gyyk.entity.PlanBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl

class MyPlanPresenter : BasePresenterImpl<MyPlanContract.View>(), MyPlanContract.Presenter {
    override fun getList(context: Context) {
        val url = UserApi.myPlan()
        HttpPost.getStringData(context, url, object : SuccessLoadingListenter {
            override fun success(entityBean: EntityBean<*>) {
                // showSuccess runs before the list is checked, so an empty result first switches
                // to success and then to the empty state.
                mView?.showSuccess()
                val list: MutableList<PlanBean> = FastJsonTo.StringToList(context, entityBean, PlanBean::class.java)
                if (!list.isEmpty()) {
                    mView?.isSuccess(list)
                } else {
                    mView?.showEmpty("", 0)
                }
            }

            override fun fail(error: String) {
                mView?.showError(error, "")

            }

            override fun before() {
                mView?.showLoading()
            }
        })
    }

    override fun getListRefresh(context: Context) {
        val url = UserApi.myPlan()
        HttpPost.getStringRefreshMore(mView, context, url, object : SuccessLoadingMoreListenter {
            override fun success(entityBean: EntityBean<*>) {
                val list: MutableList<PlanBean> = FastJsonTo.StringToList(context, entityBean, PlanBean::class.java)
                if (!list.isEmpty()) {
                    mView?.isSuccessRefresh(list)
                } else {
                    mView?.showEmpty("", 0)
                    // The empty message lets the activity end its refresh without a toast, since
                    // isError skips empty messages.
                    mView?.isError("")
                }

            }

            override fun fail(error: String) {

                // A failed refresh reports only through isError, leaving the current list on
                // screen while the activity ends the refresh.
                mView?.isError(error)
            }
        })
    }
}

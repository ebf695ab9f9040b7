/*
 * Runs the two network calls behind the article-and-enrollment screen and forwards their results
 * to the attached view. Every view call goes through mView?., so results are dropped when no view
 * is attached, while toasts still appear.
 */
package com.vallevan.gyyk.ui.home.dayishuo

import android.content.Context

import com.vallevan.gyyk.api.ActApi
import com.vallevan.gyyk.api.HomeApi
import com.vallevan.gyyk.entity.ArticleBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpGet
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl
import com.vallevan.gyyk.utils.ToastUtil

class ActivityInfoPresenter : BasePresenterImpl<ActivityInfoContract.View>(), ActivityInfoContract.Presenter {
    override fun getData(context: Context) {
        // before() shows the loading state, success() switches to content and parses the payload
        // into an ArticleBean, and fail() shows the request's error text. The as cast throws if
        // parsing yields null or another type.
        HttpGet.getStringData(context, HomeApi.getDysActDetails(), object : SuccessLoadingListenter {
            override fun success(entityBean: EntityBean<*>) {
                mView?.showSuccess()
                val articleBean = FastJsonTo.StringToObject(context, entityBean, ArticleBean::class.java) as ArticleBean
                mView?.getDataSuccess(articleBean)
            }

            override fun fail(error: String) {
                mView?.showError(error, "")
            }

            override fun before() {
                mView?.showLoading()
            }
        })
    }

    override fun attend(context: Context, id: String, jsonString: String) {
        HttpPost.getDataDialog(context, ActApi.attend(id, jsonString), object : SuccessListenter {
            override fun success(entityBean: EntityBean<*>) {
                // Only code "1" counts as a successful enrollment; any other code shows the
                // server's message as a toast and leaves the button unchanged.
                if ("1" == entityBean.code) {
                    mView?.attendSuccess()
                } else {
                    ToastUtil.toastMsg(entityBean.message)
                }
            }

            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }
        })
    }
}

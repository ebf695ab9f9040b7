/*
 * Fetches the article shown by CurrentPreviewFragment from HomeApi.getCurrentnotice() and drives
 * the view's loading, content and error states through the listener's before, success and fail
 * callbacks.
 */
package com.vallevan.gyyk.ui.home.dayishuo

import android.content.Context

import com.vallevan.gyyk.api.HomeApi
import com.vallevan.gyyk.entity.ArticleBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpGet
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl

class CurrentPreviewPresenter : BasePresenterImpl<CurrentPreviewContract.View>(), CurrentPreviewContract.Presenter {
    override fun getData(context: Context) {
        HttpGet.getStringData(context, HomeApi.getCurrentnotice(), object : SuccessLoadingListenter {
            override fun success(entityBean: EntityBean<*>) {
                mView?.showSuccess()
                // The as cast throws if parsing yields null or another type.
                val articleBean = FastJsonTo.StringToObject(context, entityBean, ArticleBean::class.java) as ArticleBean
                mView?.getDataSuccess(articleBean)
            }

            override fun fail(error: String) {
                // The error text from the request is ignored, and the view always gets the same
                // fixed message.
                mView?.showError("服务器繁忙，请稍后再试", "")
            }

            override fun before() {
                mView?.showLoading()
            }
        })
    }
}

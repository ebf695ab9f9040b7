/*
 * Defines the contract between a screen that shows one article with an enroll button and its
 * presenter, which loads the ArticleBean, submits enrollment and reports back through the View
 * callbacks.
 */
package com.vallevan.gyyk.ui.home.dayishuo

import android.content.Context

import com.vallevan.gyyk.entity.ArticleBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class ActivityInfoContract {
    interface View : BaseView {
        fun getDataSuccess(articleBean: ArticleBean)
        fun getDataFail(entityBean: EntityBean<*>)
        fun attendSuccess()
    }

    interface Presenter : BasePresenter<View> {
        fun getData(context: Context)

        fun attend(context: Context, id: String, jsonString: String)
    }

}

/*
 * Defines the contract for a screen that loads one ArticleBean and renders it; the presenter only
 * fetches, and the View receives success, failure and error callbacks.
 */
package com.vallevan.gyyk.ui.home.dayishuo

import android.content.Context

import com.vallevan.gyyk.entity.ArticleBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class CurrentPreviewContract {
    interface View : BaseView {
        fun getDataSuccess(articleBean: ArticleBean)
        fun getDataFail(entityBean: EntityBean<*>)
        fun showEerror()
    }

    interface Presenter : BasePresenter<View> {
        fun getData(context: Context)
    }

}

/*
 * Pairs the presenter's single fetch-by-id call with the view's success and failure callbacks for
 * the article detail screen.
 */
package com.vallevan.gyyk.ui.home.dayishuo

import android.content.Context

import com.vallevan.gyyk.entity.ArticleBean
import com.vallevan.gyyk.entity.HomeBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

/**
 * 健康资讯详情页面
 */
class DaYiArticleDetailContract {

    interface Presenter : BasePresenter<View> {
        fun getData(context: Context, id :String)
    }

    interface View : BaseView {
        fun getDataSuccess(articleBean: ArticleBean)
        fun getDataFail(homeBean: HomeBean)
    }
}

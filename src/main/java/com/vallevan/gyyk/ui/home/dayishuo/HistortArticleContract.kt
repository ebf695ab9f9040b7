/*
 * Sets the contract between HistoryArticleFragment and its presenter for paged article lists. Each
 * of the three requests takes an id and a page number and has its own success callback, while all
 * three share one failure callback.
 */
package com.vallevan.gyyk.ui.home.dayishuo

import android.content.Context

import com.vallevan.gyyk.entity.ArticleBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

// 大医说模块
class HistortArticleContract {
    interface View:BaseView{
        fun getDataSuccess(list: List<ArticleBean>)
        fun getDataFail(entityBean: EntityBean<*>)
        /**
         * The fragment appends these results to its list and treats an empty list as the end of
         * the data.
         */
        fun getListMoreSuccess(list: List<ArticleBean>)
        fun getDataRefreshSuccess(list: List<ArticleBean>)
    }
    interface Presenter:BasePresenter<View>{
        fun getData(context: Context,id:String,page:Int)
        fun getListMore(context: Context,id:String,page:Int)
        fun getDataRefresh(context: Context,id:String,page:Int)
    }
}

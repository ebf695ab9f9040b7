/*
 * Loads pages of articles for a given id from the article-list endpoint, parses each response into
 * a list of ArticleBean and reports the outcome to the attached view. There are three entry
 * points: an initial load, a refresh and a load-more. All three build the same request from id and
 * page but differ in how they treat loading, empty and error results. Every view call goes through
 * mView?., so a response that arrives after the view is gone reaches nothing.
 */
package com.vallevan.gyyk.ui.home.dayishuo

import android.content.Context

import com.vallevan.gyyk.api.HomeApi
import com.vallevan.gyyk.entity.ArticleBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl
import com.vallevan.gyyk.utils.ToastUtil

class HistoryArticlePresenter :BasePresenterImpl<HistortArticleContract.View>(),HistortArticleContract.Presenter{
    /**
     * Initial load: before() switches the view to loading, and success() calls showSuccess()
     * before parsing, so an empty result first shows success and then the empty state.
     */
    override fun getData(context: Context, id:String,page: Int) {
        HttpPost.getStringData(context, HomeApi.getArticleList(id,page),object :SuccessLoadingListenter{
            override fun success(entityBean: EntityBean<*>) {
                mView?.showSuccess()
                val list = FastJsonTo.StringToList(
                    context,
                    entityBean!!,
                    ArticleBean::class.java
                )
                if(!list.isEmpty()){
                    mView?.getDataSuccess(list)
                }else{
                    // Empty state gets a blank message and 0.
                    mView?.showEmpty("",0)
                }
            }

            override fun fail(error: String) {
                mView?.showError(error,"")
            }

            override fun before() {
                mView?.showLoading()
            }

        })
    }

    /**
     * Refresh has no before() step, so no loading state comes from here. The view itself is passed
     * to HttpPost.
     */
    override fun getDataRefresh(context: Context, id:String,page: Int) {
        HttpPost.getStringRefreshMore(mView, context, HomeApi.getArticleList(id,page),object :SuccessLoadingMoreListenter{
            override fun success(entityBean: EntityBean<*>) {
                val list = FastJsonTo.StringToList(
                    context,
                    entityBean!!,
                    ArticleBean::class.java
                )
                if(!list.isEmpty()){
                    mView?.getDataRefreshSuccess(list)
                }else{
                    // An empty refresh hands the raw response to getDataFail rather than showing
                    // the empty state.
                    mView?.getDataFail(entityBean)
                }
            }

            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
                mView?.showError(error,"")
            }

        })
    }

    override fun getListMore(context: Context, id:String,page: Int) {
        HttpPost.getStringRefreshMore(mView, context, HomeApi.getArticleList(id,page),object :SuccessLoadingMoreListenter{
            override fun success(entityBean: EntityBean<*>) {
                val list = FastJsonTo.StringToList(
                    context,
                    entityBean!!,
                    ArticleBean::class.java
                )
                // Unlike the other two paths, load-more forwards the list even when it is empty.
                mView?.getListMoreSuccess(list)
            }

            override fun fail(error: String) {
                // A failed refresh or load-more both toasts the message and shows the error state.
                ToastUtil.toastMsg(error)
                mView?.showError(error,"")
            }

        })
    }

}

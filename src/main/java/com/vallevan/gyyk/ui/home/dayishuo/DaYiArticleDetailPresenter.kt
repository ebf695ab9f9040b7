/*
 * Fetches one article by id over HTTP and reports to the attached view: loading before the
 * request, then the parsed article, an empty state, or an error. Each callback checks mView first,
 * because the view may be gone when the response arrives; a failure with no view falls back to a
 * toast.
 */
package com.vallevan.gyyk.ui.home.dayishuo

import android.content.Context

import com.vallevan.gyyk.api.HomeApi
import com.vallevan.gyyk.entity.ArticleBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl
import com.vallevan.gyyk.utils.ToastUtil

/**
 * 健康资讯详情页面
 */
class DaYiArticleDetailPresenter : BasePresenterImpl<DaYiArticleDetailContract.View>(), DaYiArticleDetailContract.Presenter {
    override fun getData(context: Context, id: String) {

        val url = HomeApi.getArticleDetails(id);

        HttpPost.getStringData(context, url, object : SuccessLoadingListenter {
            override fun success(entityBean: EntityBean<*>) {
                if (mView == null) return
                mView!!.showSuccess()

                // A null parse result is shown through showEmpty rather than as an error.
                val articleBean = FastJsonTo.StringToObject(context, entityBean, ArticleBean::class.java)
                if (articleBean == null) {
                    mView!!.showEmpty("", 0);
                } else {
                    mView!!.getDataSuccess(articleBean)
                }
            }


            override fun fail(error: String) {
                if (mView != null) {
                    mView!!.showError(error, "")
                } else {
                    ToastUtil.toastMsg(error)
                }
            }

            override fun before() {
                if (mView != null) {
                    mView?.showLoading()
                }
            }
        })
    }
}

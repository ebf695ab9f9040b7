/*
 * Renders one fetched article as HTML in a web view: intView prepares the web view, loadData asks
 * the presenter for the article, and getDataSuccess loads its content.
 */
package com.vallevan.gyyk.ui.home.dayishuo

import android.view.View

import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.ArticleBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.MVPBaseFragment
import com.vallevan.gyyk.utils.WebViewUtil
import com.vallevan.gyyk.view.MyWebView

class CurrentPreviewFragment : MVPBaseFragment<CurrentPreviewContract.View, CurrentPreviewPresenter>(), CurrentPreviewContract.View {
    override fun intView() {
        // view!! throws when called before the fragment's view exists, so this must run after
        // the layout is inflated.
        WebViewUtil.initWebView(view!!.findViewById<View>(R.id.web_knowledge_info_content) as MyWebView, activity)
    }

    /**
     * No request is made when no presenter is attached.
     */
    override fun loadData() {
        if (mPresenter != null) {
            mPresenter!!.getData(requireContext())
        }
    }

    override fun getLayout(): Int
        = R.layout.fragment_current_preview

    override fun getLoadingTargetView(): View?
        = null

    override fun getDataSuccess(articleBean: ArticleBean) {
        // The content is wrapped by WebViewUtil.getHtmlData and loaded as UTF-8 HTML with an empty
        // base URL.
        view!!.findViewById<MyWebView>(R.id.web_knowledge_info_content).loadDataWithBaseURL("", WebViewUtil.getHtmlData(articleBean.content), "text/html", "utf-8", "")
    }

    override fun getDataFail(entityBean: EntityBean<*>) {}
    override fun showEerror() {}
}

/*
 * Shows one article's detail. The id from the launch extras goes to the presenter in loadData, and
 * getDataSuccess fills the title, view count and source views and renders the article body as HTML
 * in the web view. The loaded article is kept in articleBeans so the share button can build its
 * link; until a load succeeds, tapping share does nothing for a logged-in user. Back runs a
 * three-step chain: leave web-view fullscreen, then go back in web history, then close.
 */
package com.vallevan.gyyk.ui.home.dayishuo

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import com.vallevan.gyyk.R
import com.vallevan.gyyk.config.GetData
import com.vallevan.gyyk.config.MyConstants
import com.vallevan.gyyk.dialog.ShareDialogWindow
import com.vallevan.gyyk.entity.ArticleBean
import com.vallevan.gyyk.entity.HomeBean
import com.vallevan.gyyk.mvp.MVPBaseUIActivity
import com.vallevan.gyyk.ui.other.login.LoginActivity
import com.vallevan.gyyk.utils.WebViewUtil

import kotlinx.android.synthetic.main.activity_dayi_article_detail.*

import lib.ubiznet.et.base.view.StatusBarUtil

/**
 * 健康资讯详情页面
 */
class DaYiArticleDetailActivity : MVPBaseUIActivity<DaYiArticleDetailContract.View, DaYiArticleDetailPresenter>(), DaYiArticleDetailContract.View {

    /**
     * Stays "0" when the extras carry no id, and that value is still sent to the presenter.
     */
    var id = "0"
    /**
     * Null until getDataSuccess runs; share() checks it before opening the dialog.
     */
    var articleBeans : ArticleBean? = null
    private var shareDialogWindow: ShareDialogWindow? = null

    override fun getBundleExtras(extras: Bundle) {
        id=extras.getString("id", "0")
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        //标题栏
        getNormalTitleBar().visibility = View.GONE
        StatusBarUtil.addStatusView(this, rl_title_bar_layout_webview)
        WebViewUtil.initWebView(web_article_detail_content, this)
        shareDialogWindow = ShareDialogWindow(this@DaYiArticleDetailActivity)

        tv_webview_back.setOnClickListener {
            finish()
        }
        iv_knowledge_info_share.setOnClickListener {
            share()
        }

    }

    private fun share() {
        // An empty or missing token counts as logged out, so the tap opens login instead of
        // sharing.
        val token: String? = GetData.getSaveStrKey(MyConstants.TOKEN_KEY)
        if (TextUtils.isEmpty(token)) {
            readyGo(LoginActivity::class.java)
        } else {
            if (articleBeans != null) {
                // The shared link is outLinkUrl with the saved user id appended as an id query
                // parameter, e.g. a user id of 42 gives outLinkUrl?id=42.
                shareDialogWindow?.setData(articleBeans?.outLinkUrl + "?id=" + GetData.getSaveStrKey("USER_ID_KEY"), articleBeans?.title,articleBeans?.marks, articleBeans?.showPic)
                shareDialogWindow?.showAsDropDown()
            }
        }
    }

    override fun loadData() {
        mPresenter?.getData(this,id)
    }
    override fun getDataSuccess(articleBean: ArticleBean) {
        dismissLoading()
        this.articleBeans = articleBean

        // A blank title clears only the top title; the content title keeps its previous text.
        if(!TextUtils.isEmpty(articleBean.title)){
            tv_article_detail_title.text = articleBean.title
            tv_content_detail_title.text = articleBean.title
        }else{
            tv_article_detail_title.text = ""
        }
        //点击量
        tv_knowledge_info_click.text = articleBean.click.toString() + "人看过";
        //来源
        if (!TextUtils.isEmpty(articleBean.resources)){
            // The source text and its separator line are shown or hidden together.
            tv_knowledge_info_resources.text = articleBean.resources
            tv_knowledge_info_resources.visibility = View.VISIBLE
            v_knowledge_info_line.visibility = View.VISIBLE
        }else{
            tv_knowledge_info_resources.text = ""
            tv_knowledge_info_resources.visibility = View.GONE
            v_knowledge_info_line.visibility = View.GONE
        }
        //外链分享
        if (!TextUtils.isEmpty(articleBean.outLinkUrl)) {
            // The share icon appears only when the article has an outside link to share.
            iv_knowledge_info_share.visibility = View.VISIBLE
        } else {
            iv_knowledge_info_share.visibility = View.GONE
        }

        // The body is wrapped by WebViewUtil.getHtmlData first; the base URL and history URL are
        // both empty.
        web_article_detail_content.loadDataWithBaseURL(
            "",
            WebViewUtil.getHtmlData(articleBean.content),
            "text/html",
            "utf-8",
            ""
        )

    }

    /**
     * Only hides the loading state; the views keep whatever they showed before.
     */
    override fun getDataFail(homeBean: HomeBean) {
        dismissLoading()
    }

    override fun showError(msg: String, buttonStr: String) {
        super.showError(msg, buttonStr)
        dismissLoading()
    }

    /**
     * 监听返回按钮
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                //退出全屏模式
                if (WebViewUtil.customView != null) {
                    WebViewUtil.hideCustomView(this, web_article_detail_content)
                } else if (web_article_detail_content.canGoBack()) {
                    web_article_detail_content.goBack() //返回上一页面
                } else {
                    finish()
                }
                // All three back cases return true, so the default back handling never also runs.
                true
            }
            else -> super.onKeyUp(keyCode, event)
        }
    }
    override fun setLayout(): Int {
        return R.layout.activity_dayi_article_detail
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }
}

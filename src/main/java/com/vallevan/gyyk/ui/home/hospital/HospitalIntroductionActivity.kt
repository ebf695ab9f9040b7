/*
 * Shows hospital information in three tabs, each an article fetched by a search string taken from
 * resources, plus a header image loaded separately. loadData asks the presenter for the
 * introduction article and the image, and initViewsAndEvents marks the introduction tab as
 * selected to match. Each tab click selects its own label, shows its arrow, hides the other two,
 * scrolls the page to the top and requests that tab's article. An article arriving through
 * getDataSuccess replaces the web view's content, while a null one leaves the current content
 * shown.
 */
package com.vallevan.gyyk.ui.home.hospital

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.ArticleBean
import com.vallevan.gyyk.entity.GYMYHospitalImg
import com.vallevan.gyyk.mvp.MVPBaseUIActivity
import com.vallevan.gyyk.utils.WebViewUtil
import com.vallevan.gyyk.view.MyWebView

import lib.ubiznet.et.base.view.StatusBarUtil

class HospitalIntroductionActivity : MVPBaseUIActivity<HospitalIntroductionContract.View, HospitalIntroductionPresenter>(), View.OnClickListener, HospitalIntroductionContract.View {

    override fun getBundleExtras(extras: Bundle) {
    }

    /**
     * Holds the last non-null article received; each tab's result overwrites it.
     */
    private var articleBean: ArticleBean? = null
    override fun setLayout(): Int {
        return R.layout.activity_hospital_introduction
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, findViewById<RelativeLayout>(R.id.rl_title_bar_layout_yyjj));
        // Set here so the tab state matches the introduction article that loadData requests first.
        findViewById<TextView>(R.id.tv_jieshao).isSelected = true
        findViewById<TextView>(R.id.tv_hospital_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_jieshao).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_yibao).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_mente).setOnClickListener(this)
    }

    override fun loadData() {
        mPresenter?.getData(this, getString(R.string.hospital_jianjie_search))
        mPresenter?.getGymyImg(this)
    }

    /**
     * Only hides the loading indicator, so an empty result leaves the previous article in the web
     * view.
     */
    override fun showEmpty(msg: String, empty: Int) {
        dismissLoading()
    }

    override fun getDataSuccess(articleBeans: ArticleBean?) {
        dismissLoading()
        if (articleBeans != null) {
            articleBean = articleBeans
            // The article body is wrapped by WebViewUtil.getHtmlData and loaded as UTF-8 HTML with
            // an empty base URL and an empty history URL.
            findViewById<MyWebView>(R.id.web_hospital_webview).loadDataWithBaseURL("", WebViewUtil.getHtmlData(articleBean!!.content), "text/html", "utf-8", "")
        }
    }

    override fun getDataFail(articleBean: ArticleBean?) {
    }

    override fun getGymyImgSuccess(articleBean: GYMYHospitalImg?) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing bean or
        // image skips the load.
        if (!TextUtils.isEmpty(articleBean?.image))
            GlideEngine.loadImage(findViewById<ImageView>(R.id.iv_hospital_image), articleBean?.image,null)
    }

    override fun getGymyImgFail(articleBean: GYMYHospitalImg?) {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_hospital_back -> {
                finish()
            }
            // The three tab branches differ only in which label and arrow become active and which
            // string resource is searched. A new tab needs its own branch and must also be cleared
            // in the others.
            R.id.tv_jieshao -> {
                findViewById<TextView>(R.id.tv_jieshao).isSelected = true
                findViewById<ImageView>(R.id.iv_selected_arrow).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_yibao).isSelected = false
                findViewById<ImageView>(R.id.iv_selected_arrow2).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_mente).isSelected = false
                findViewById<ImageView>(R.id.iv_selected_arrow3).visibility = View.INVISIBLE
                // Scrolls back to the top so the newly requested article starts at its beginning
                // rather than at the previous tab's scroll position.
                findViewById<ScrollView>(R.id.sv_hospital_introduction).smoothScrollTo(0, 0)
                mPresenter?.getData(this, getString(R.string.hospital_jianjie_search))
            }
            R.id.tv_yibao -> {
                findViewById<TextView>(R.id.tv_yibao).isSelected = true
                findViewById<ImageView>(R.id.iv_selected_arrow2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_jieshao).isSelected = false
                findViewById<ImageView>(R.id.iv_selected_arrow).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_mente).isSelected = false
                findViewById<ImageView>(R.id.iv_selected_arrow3).visibility = View.INVISIBLE
                findViewById<ScrollView>(R.id.sv_hospital_introduction).smoothScrollTo(0, 0)
                mPresenter?.getData(this, getString(R.string.medical_insurance_reimbursement))

            }
            R.id.tv_mente -> {
                findViewById<TextView>(R.id.tv_mente).isSelected = true
                findViewById<ImageView>(R.id.iv_selected_arrow3).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_yibao).isSelected = false
                findViewById<ImageView>(R.id.iv_selected_arrow2).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_jieshao).isSelected = false
                findViewById<ImageView>(R.id.iv_selected_arrow).visibility = View.INVISIBLE
                findViewById<ScrollView>(R.id.sv_hospital_introduction).smoothScrollTo(0, 0)
                mPresenter?.getData(this, getString(R.string.opening_gate))
            }
        }
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }
}

/*
 * Shows the account-cancellation notice as a static page. It is opened from the clickable span on
 * ZhuXiaoActivity. It hides the base title bar, adds the status view to its own title layout, and
 * finishes on back. loadData is empty, so the page makes no presenter requests.
 */
package com.vallevan.gyyk.ui.my.setup.zhuxiao

import android.os.Bundle
import android.view.View

import com.vallevan.gyyk.R
import com.vallevan.gyyk.mvp.MVPBaseActivity

import lib.ubiznet.et.base.view.StatusBarUtil

import kotlinx.android.synthetic.main.activity_zhuxiao_note.*

class ZhuXiaoNoteActivity : MVPBaseActivity<ZhuXiaoContract.View, ZhuXiaoPresenter>() {
    override fun setLayout(): Int {
        return R.layout.activity_zhuxiao_note
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, rl_title_bar_layout_zhuxiao_note);

        iv_back.setOnClickListener { finish() }
    }

    override fun loadData() {
    }
}

/*
 * Shows the infusion reservation page with its own title bar in place of the base activity's. It
 * hides normalTitleBar, inserts a status bar spacer into its layout, and closes when the back text
 * is tapped. No data is loaded and no extras are read.
 */
package com.vallevan.gyyk.ui.home.home

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.vallevan.gyyk.R
import com.vallevan.gyyk.mvp.MVPBaseActivity

import lib.ubiznet.et.base.view.StatusBarUtil

/**
 * 输注中心预约页
 */
class InfusionReservationNewActivity : MVPBaseActivity<InfusionReservationContract.View, InfusionReservationPresenter>() {

    override fun setLayout(): Int {
        return R.layout.activity_infusion_reservation_new
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, findViewById<RelativeLayout>(R.id.rl_title_bar_layout_szyy_new))
        findViewById<TextView>(R.id.tv_szyy_new_back).setOnClickListener {
            finish()
        }
    }

    override fun loadData() {

    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun getLoadingTargetView(): android.view.View? {
        return null
    }
}

/*
 * Hosts a FamousDoctorFragment inside a screen that hides the base class's standard title bar. It
 * adds a status-bar spacer to the layout's own title-bar container and uses a back text that
 * closes the activity. All setup happens in initViewsAndEvents, while getBundleExtras and loadData
 * do nothing, so the activity itself reads no extras and requests no data.
 */
package com.vallevan.gyyk.ui.home.yuyue

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.vallevan.gyyk.R
import com.vallevan.gyyk.base.BaseNoActivity
import com.vallevan.gyyk.ui.famousdoctor.famousdoctor.FamousDoctorFragment

import lib.ubiznet.et.base.view.StatusBarUtil

class MenZhenYuYueActivity : BaseNoActivity() {
    /**
     * 事先定义好的公共抽象函数,获取布局文件的id
     * 另外:非通用的任何变量请置于本函数之后
     * @return 返回Layout布局文件的ID
     */
    override fun setLayout() = R.layout.activity_menzhenyuyue

    /**
     * 获取布局中Bundle的部分内容
     *
     */
    override fun getBundleExtras(extras: Bundle?) {
    }


    override fun getLoadingTargetView(): View? = null

    /**
     * 初始化控件内容
     */
    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE

        // The status view is attached to rl_title_bar_layout so the replacement title bar sits
        // below the status bar.
        StatusBarUtil.addStatusView(this, findViewById<RelativeLayout>(R.id.rl_title_bar_layout))

        val fragment = FamousDoctorFragment()
        val bundle = Bundle()
        // The fragment receives a "source" argument of "home" and must get its Bundle before the
        // transaction commits.
        bundle.putString("source", "home")
        fragment.arguments = bundle
        // replace removes any fragment already in frame_menzhenyuyue, and commitAllowingStateLoss
        // commits without throwing even if the activity state has already been saved.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frame_menzhenyuyue, fragment)
            .commitAllowingStateLoss()

        findViewById<TextView>(R.id.tv_menzhen_back).setOnClickListener { finish() }
    }

    /**
     * 加载数据(接口请求)
     */
    override fun loadData() {
    }


    override fun setOtherStatusBar(): Boolean = false
}

/*
 * Shows the about screen. The title bar's left button closes the activity, and a text view shows
 * the version string resource followed by SystemUtil.getVersion().
 */
package com.vallevan.gyyk.ui.my.setup

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.vallevan.gyyk.R
import com.vallevan.gyyk.base.BaseNoActivity
import com.vallevan.gyyk.utils.SystemUtil

import lib.ubiznet.et.base.view.NormalTitleBar

class AboutUsActivity : BaseNoActivity() {
    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun setLayout(): Int {
        return R.layout.activity_about
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        //标题栏
        setGrayBg(getString(R.string.about))
        findViewById<NormalTitleBar>(R.id.normalTitleBar_title).setOnLeftListener(View.OnClickListener {
            finish()
        })

        // The label is the R.string.v text joined directly to SystemUtil.getVersion(), with no
        // separator added here.
        findViewById<TextView>(R.id.tv_about_current_version).text = getString(R.string.v) + SystemUtil.getVersion()
    }

    override fun loadData() {
    }

    override fun setOtherStatusBar(): Boolean {
      return  false
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

}

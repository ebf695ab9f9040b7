/*
 * Shows a two-tab screen in which each title in tabs is paired with a fragment built from recipeid
 * and paged by a ViewPager. The fragments read recipeid when initViewsAndEvents creates them, so
 * getBundleExtras must fill it first, or they get its initial value. The default title bar is
 * hidden, and the layout's own back button finishes the activity.
 */
package com.vallevan.gyyk.ui.my.bingli

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.RelativeLayout

import com.vallevan.gyyk.R
import com.vallevan.gyyk.mvp.MVPBaseActivity

import lib.ubiznet.et.base.view.StatusBarUtil

/**
 * 病历详情
 */
class BingLiDetailActivity : MVPBaseActivity<BingLiDetailContract.View, BingLiDetailPresenter>(), BingLiDetailContract.View {
    override fun setOtherStatusBar(): Boolean  = false
    override fun getLoadingTargetView(): View? = null
    override fun setLayout(): Int  = R.layout.activity_bignli_detail

    override fun loadData() {

    }

    /**
     * Titles by position: getPageTitle reads tabs[position], so this order must match the order in
     * which fragments are added to tabFragmentList.
     */
    private val tabs = arrayOf("病历","处方笺")

    /**
     * Filled once in initViewsAndEvents, and getItem and getCount read it, so index i here is page
     * i.
     */
    private val tabFragmentList = mutableListOf<Fragment>()

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility=View.GONE
        //状态栏颜色
        StatusBarUtil.addStatusView(this,findViewById<RelativeLayout>(R.id.rl_title_bar_layout_bingli_detail))

        findViewById<AppCompatImageView>(R.id.iv_back_family_member).setOnClickListener {
            finish()
        }

        //添加TabItem
        findViewById<TabLayout>(R.id.tablayout_bingli_detail).addTab(findViewById<TabLayout>(R.id.tablayout_bingli_detail).newTab().setText(tabs[0]))
        findViewById<TabLayout>(R.id.tablayout_bingli_detail).addTab(findViewById<TabLayout>(R.id.tablayout_bingli_detail).newTab().setText(tabs[1]))

        //病历
        var t1 = BingLiFragment.newInstance(recipeid)
        tabFragmentList.add(t1)

        //处方笺
        var t3= ChuFangJianFragment.newInstance(recipeid)
        tabFragmentList.add( t3)

        //关联
        findViewById<ViewPager>(R.id.viewpager_bingli_detail).adapter= object : FragmentPagerAdapter(supportFragmentManager){
            override fun getItem(position:Int): Fragment {
                return tabFragmentList[position]
            }
            override fun getCount(): Int = tabFragmentList.size
            override fun getPageTitle(position:Int): CharSequence? = tabs[position]
        }
        // setupWithViewPager refills the tabs from the adapter's page titles, so the visible
        // titles come from tabs[position]. Passing false means the tabs are not rebuilt if the
        // adapter changes later.
        findViewById<TabLayout>(R.id.tablayout_bingli_detail).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager_bingli_detail), false)
    }

    var recipeid  = ""
    var drugtypeid  = ""
    override fun getBundleExtras(extras: Bundle?) {
        // If an extra is missing, getString gives null, and toString() turns that into the text
        // "null" rather than leaving the field at its initial value.
        recipeid = extras?.getString("recipeid").toString()
        drugtypeid = extras?.getString("drugtypeid").toString()
    }
}

/*
 * Shows three fragment pages in a ViewPager, with a MagicIndicator tab bar above it and a back
 * button that closes the screen. getBundleExtras stores the "source" extra. initViewsAndEvents
 * then fills the pager and calls initMagicIndicator, which builds the tab titles, may preselect a
 * page and binds the tabs to the pager. The preselection only works if sourceString is already set
 * when initMagicIndicator runs. The presenter callbacks have empty bodies, so the screen loads no
 * data itself.
 */
package com.vallevan.gyyk.ui.home.dayishuo

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.vallevan.gyyk.R
import com.vallevan.gyyk.adapter.ComFragmentAdapter
import com.vallevan.gyyk.entity.HomeBean
import com.vallevan.gyyk.entity.HomePhoneBean
import com.vallevan.gyyk.mvp.MVPBaseUIActivity

import kotlinx.android.synthetic.main.activity_dayishuo.*

import lib.ubiznet.et.base.utils.ScreenUtils
import lib.ubiznet.et.base.view.StatusBarUtil

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class DaYiShuoActivity : MVPBaseUIActivity<DaYiShuoContract.View, DaYiShuoPresenter>(), DaYiShuoContract.View {

    /**
     * Tab titles, indexed the same way as the list from getFragments; the navigator's tab count is
     * the size of this array, so the two must stay the same length and order.
     */
    val titleArray = arrayOf("活动信息","本期预告","往期回顾")
    /**
     * Stays null when the extras have no "source" key; only the value "more" changes behaviour, by
     * opening on the third page.
     */
    var sourceString:String?=null

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility=View.GONE
        StatusBarUtil.addStatusView(this,rl_top_layout)
        view_back_dayishuo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })
        // Page order follows getFragments: index 0 is activity info, 1 is the current preview, 2
        // is past articles.
        vp_dayishuo_viewpager.adapter= ComFragmentAdapter(supportFragmentManager,getFragments())
        // A limit of 10 is more than the three pages, so ViewPager keeps every page alive once it
        // is created instead of destroying and rebuilding it on swipe.
        vp_dayishuo_viewpager.offscreenPageLimit=10
        initMagicIndicator()
    }

    override fun getBundleExtras(extras: Bundle) {
        sourceString=extras.getString("source")
    }

    override fun setLayout(): Int {
        return R.layout.activity_dayishuo
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    private fun getFragments(): List<Fragment> {
        var fragment1= ActivityInfoFragment()
        var fragment2=CurrentPreviewFragment()
        var fragment3=HistoryArticleFragment()
        val fragments = ArrayList<Fragment>()
        fragments.add(fragment1)
        fragments.add(fragment2)
        fragments.add(fragment3)
        return fragments
    }

    private fun initMagicIndicator() {
        val navigator = CommonNavigator(this)
        // Adds 10dp of padding on the left and right of the tab row, converted to pixels for this
        // screen.
        navigator.setPadding(ScreenUtils.dip2px(this, 10f), 0, ScreenUtils.dip2px(this, 10f), 0)
        navigator.adjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int = titleArray.size

            // No sliding indicator is drawn; each title shows its own iv_selection image when
            // selected.
            override fun getIndicator(context: Context): IPagerIndicator? = null

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // The layout is inflated with no parent and becomes the title's content view on
                // the next lines.
                val view = LayoutInflater.from(context).inflate(R.layout.item_tab_title,null)
                val tv_title = view.findViewById<TextView>(R.id.tv_titleText)
                val iv_selection=view.findViewById<ImageView>(R.id.iv_selection)
                tv_title.text = titleArray[index]
                commonPagerTitleView.contentView = view
                // Tapping a title only moves the pager; the tab highlight then follows through the
                // ViewPagerHelper binding.
                tv_title.setOnClickListener { vp_dayishuo_viewpager.setCurrentItem(index) }//set点击事件
                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // Selected and deselected states use the same 16sp size, so only the text
                    // colour and the selection image differ.
                    override fun onSelected(index: Int, totalCount: Int) {//选中
                        tv_title.setTextColor(ContextCompat.getColor(this@DaYiShuoActivity,R.color.dayishuo_selected_title_color))
                        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        iv_selection.visibility=View.VISIBLE
                    }
                    override fun onDeselected(index: Int, totalCount: Int) {//未选中
                        tv_title.setTextColor(ContextCompat.getColor(this@DaYiShuoActivity,R.color.black_333))
                        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
                        iv_selection.visibility=View.GONE
                    }
                    // Nothing happens during a swipe; the look changes only when a tab is selected
                    // or deselected.
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                }
                return commonPagerTitleView
            }
        }
        mi_dayishuo_magicIndicator.navigator = navigator
        // TextUtils.equals returns false for a null sourceString, so the pager stays on page 0;
        // with "more" it opens on index 2, the "往期回顾" tab.
        if(TextUtils.equals(sourceString,"more")){
            // This call is needed because the pager and indicator are only bound a few lines
            // below, so the tabs would not hear this page change from the pager.
            mi_dayishuo_magicIndicator.onPageSelected(2)
            vp_dayishuo_viewpager.currentItem=2
        }
        // The binding comes after the preselection, so later swipes and taps keep the tabs and
        // pages in sync.
        ViewPagerHelper.bind(mi_dayishuo_magicIndicator, vp_dayishuo_viewpager)
    }

    override fun loadData() {

    }

    override fun getDataFail(homeBean: HomeBean) {

    }

    override fun getDataSuccess(phoneBean: HomePhoneBean) {

    }
}

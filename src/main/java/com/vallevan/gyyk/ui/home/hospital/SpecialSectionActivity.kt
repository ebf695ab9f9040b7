/*
 * Shows a tab strip of speciality department names over a ViewPager, with one tab for each entry
 * of the fixed titleArray. initMagicIndicator builds the tabs: each title is styled when selected
 * or deselected, and tapping a title moves the ViewPager to that page. getFragments builds the
 * matching pages, one SpecialSectionFragment per TitleBean, passing the bean's id in the
 * fragment's arguments. The data and lifecycle callbacks required by the MVP base and contract
 * have empty bodies, and setLayout supplies the layout that holds the indicator and the ViewPager.
 */
package com.vallevan.gyyk.ui.home.hospital

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.PrescribeOnlineBean
import com.vallevan.gyyk.entity.TitleBean
import com.vallevan.gyyk.mvp.MVPBaseUIActivity
import kotlinx.android.synthetic.main.activity_special_section.*
import lib.ubiznet.et.base.utils.ScreenUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 *  功能： 特色科室页面 <br/>
 */
class SpecialSectionActivity : MVPBaseUIActivity<SpecialSectionContract.View, SpecialSectionPresenter>(), SpecialSectionContract.View {

    /**
     * The order of this array sets the tab order: getCount returns its size (7), and getTitleView
     * reads titleArray[index], so tab 0 shows the first name and tab 6 the last.
     */
    val titleArray = arrayOf(
        "超声科", "儿科", "哈氏妇科", "糖尿病科",
        "心里科", "针灸推拿科", "中医科"
    )

    override fun setLayout(): Int {
        return R.layout.activity_special_section
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {

    }

    override fun loadData() {

    }

    override fun getBundleExtras(extras: Bundle) {

    }

    override fun getDataSuccess(infusionDataBean: MutableList<PrescribeOnlineBean>?) {

    }

    override fun getDataFail(infusionDataBean: MutableList<PrescribeOnlineBean>?) {

    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    /**
     * Keeps the order of categoryList, so fragment i belongs to categoryList[i], and an empty list
     * gives an empty result; each fragment gets only its bean's id and no title.
     */
    private fun getFragments(categoryList: MutableList<out TitleBean>):
            MutableList<Fragment> {
        var list = mutableListOf<Fragment>()
        var size = categoryList.size
        for (i in 0 until size) {
            val fragment =
                SpecialSectionFragment()
            val bundle = Bundle()
            // The id is stored as a String under the key "id", so the fragment must read it back
            // with the same key and type.
            bundle.putString("id", categoryList[i].id)

            fragment.arguments = bundle
            list.add(fragment)
        }
        return list
    }

    private fun initMagicIndicator() {

        val commonNavigator =
            CommonNavigator(this)

        // Puts 10dp of padding on the left and right of the tab row and none on the top or bottom;
        // dip2px turns the dp values into pixels for this screen.
        commonNavigator.setPadding(
            ScreenUtils.dip2px(this, 10f),
            0,
            ScreenUtils.dip2px(this, 10f),
            0
        )
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleArray.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val commonPagerTitleView =
                    CommonPagerTitleView(context)


                // Inflated with a null parent and then handed to setContentView, so each tab's
                // content is this item_tab_title layout.
                val customLayout =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_tab_title, null)

                val titleText =
                    customLayout.findViewById<TextView>(R.id.tv_titleText)
                titleText.text = titleArray[index]

                commonPagerTitleView.setContentView(customLayout)

                // This listener holds only this tab's TextView, so each tab restyles itself: the
                // selected tab shows black_2 at 16sp bold, and the others show black_93 at 14sp
                // normal. Both states set the same background, so only the text changes.
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            titleText.setTextColor(
                                ContextCompat.getColor(
                                    this@SpecialSectionActivity,
                                    R.color.black_2
                                )
                            )
                            titleText.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                16f
                            )
                            titleText.typeface = Typeface.create(
                                Typeface.DEFAULT,
                                Typeface.BOLD
                            )
                            titleText.setBackgroundResource(R.drawable.bg_circle30_tran)
                        }

                        // onLeave and onEnter are empty, so nothing changes part way through a
                        // swipe; the style switches only when onSelected or onDeselected fires.
                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {

                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            titleText.setTextColor(
                                ContextCompat.getColor(
                                    this@SpecialSectionActivity,
                                    R.color.black_93
                                )
                            )
                            titleText.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                14f
                            )
                            titleText.setBackgroundResource(R.drawable.bg_circle30_tran)
                            titleText.typeface = Typeface.create(
                                Typeface.DEFAULT,
                                Typeface.NORMAL
                            )
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {

                        }
                    }

                // Only the inner text view listens for taps; setting currentItem moves the pager,
                // and the bound indicator then calls onSelected for this tab.
                titleText.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        vp_infusion_viewpager.currentItem = index
                    }
                })
                return commonPagerTitleView
            }

            // Returning null draws no underline indicator, so the selected tab is shown only by
            // its text style.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        mi_infusion_magicIndicator.setNavigator(commonNavigator)

        // Binding passes the ViewPager's scroll and page-selection events to the indicator, so
        // swiping the pages also changes which tab is selected.
        ViewPagerHelper.bind(
            mi_infusion_magicIndicator,
            vp_infusion_viewpager
        )
    }
}

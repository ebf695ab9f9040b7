/*
 * Shows the infusion center home screen, which has its own title bar, a back button, two action
 * buttons and a tab strip over a ViewPager. loadData asks the presenter for the content list, and
 * the result comes back through getDataSuccess or getDataFail. On success the list is added to
 * mDataList, and then both the tabs and InfusionCenterPageAdapter are built from that same list,
 * so tab i and page i both refer to mDataList[i]. The two buttons open other activities through
 * onClick, and a load failure leaves the screen without tabs or pages.
 */
package com.vallevan.gyyk.ui.home.infusioncenter

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.vallevan.gyyk.R
import com.vallevan.gyyk.mvp.MVPBaseUIActivity
import com.vallevan.gyyk.ui.home.home.InfusionCenterActivity
import com.vallevan.gyyk.ui.home.home.InfusionReservationNewActivity
import kotlinx.android.synthetic.main.activity_infusion_center_new.*
import lib.ubiznet.et.base.utils.ScreenUtils
import lib.ubiznet.et.base.view.StatusBarUtil
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/*输液中心主页new*/
class InfusionCenterNewActivity :
    MVPBaseUIActivity<InfusionCenterNewContract.View, InfusionCenterNewPresenter>(),
    InfusionCenterNewContract.View,
    View.OnClickListener {

    override fun setLayout(): Int {
        return R.layout.activity_infusion_center_new
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        // Hides the base class title bar and passes the layout's own bar
        // (rl_title_bar_layout_szzx) to StatusBarUtil.addStatusView.
        getNormalTitleBar().visibility = View.GONE

        StatusBarUtil.addStatusView(this, findViewById(R.id.rl_title_bar_layout_szzx))


        // Both buttons are handled by this activity's onClick, which tells them apart by view id;
        // the back button gets a separate listener that calls finish.
        tv_shuzhu_yuyue.setOnClickListener(this)
        tv_shuzhu_kaiyao.setOnClickListener(this)

        tv_shuzhu_back.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }


    override fun loadData() {
        // The !! throws if the presenter is null; results arrive later through getDataSuccess or
        // getDataFail.
        mPresenter!!.getData(this@InfusionCenterNewActivity)
    }

    /**
     * Shared by the tab adapter and the page adapter. Each successful load appends to the list
     * instead of replacing it, so a second load adds its items after the first ones.
     */
    var mDataList: MutableList<InfusionCenterContentBean> =
        mutableListOf()


    private fun initMagicIndicator() {

        val commonNavigator =
            CommonNavigator(this)

        commonNavigator.setPadding(
            ScreenUtils.dip2px(this, 10f),
            0,
            ScreenUtils.dip2px(this, 10f),
            0
        )
        // getCount reads mDataList.size each time it is called, so the number of tabs follows what
        // the list holds at that moment.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val commonPagerTitleView =
                    CommonPagerTitleView(context)


                val customLayout =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_tab_title, null)

                val titleText =
                    customLayout.findViewById<TextView>(R.id.tv_titleText)
                titleText.text = mDataList.get(index).name

                commonPagerTitleView.setContentView(customLayout)

                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // The selected tab shows infusion_center_selected_blue at 15sp bold, and
                        // the others show black_93 at 14sp normal; the background resource is the
                        // same in both states.
                        override fun onSelected(index: Int, totalCount: Int) {
                            titleText.setTextColor(
                                ContextCompat.getColor(
                                    this@InfusionCenterNewActivity,
                                    R.color.infusion_center_selected_blue
                                )
                            )
                            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                            titleText.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

                            titleText.setBackgroundResource(R.drawable.bg_circle30_tran)
                        }

                        // onLeave and onEnter are empty, so the style switches all at once on
                        // select or deselect and does not change during a swipe.
                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        override fun onDeselected(
                            index: Int,
                            totalCount: Int
                        ) {
                            titleText.setTextColor(
                                ContextCompat.getColor(
                                    this@InfusionCenterNewActivity,
                                    R.color.black_93
                                )
                            )
                            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                            titleText.setBackgroundResource(R.drawable.bg_circle30_tran)
                            titleText.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }
                    }

                // Tapping the text makes this tab's page current, and the ViewPagerHelper binding
                // then reports the selection back to the indicator.
                titleText.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        vp_infusion_viewpager.currentItem = index
                    }
                })
                return commonPagerTitleView
            }

            // Returning null means no indicator is drawn under the tabs.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        mi_infusion_magicIndicator.setNavigator(commonNavigator)

        ViewPagerHelper.bind(
            mi_infusion_magicIndicator,
            vp_infusion_viewpager
        )
    }


    override fun onClick(v: View?) {
        // If v is null, v?.id is null, so no branch matches and nothing happens.
        when(v?.id){
            R.id.tv_shuzhu_yuyue -> {
                readyGo(
                    InfusionCenterActivity::class.java
                )
            }

            R.id.tv_shuzhu_kaiyao -> {
                val mBundle = Bundle()
                // Passes "3" as a String under the key "type"; what the value means is up to
                // InfusionReservationNewActivity.
                mBundle.putString("type", "3")
                readyGo(
                    InfusionReservationNewActivity::class.java,
                    mBundle
                )
            }
        }
    }

    override fun getBundleExtras(extras: Bundle) {

    }

    /*拉取数据成功*/
    override fun getDataSuccess(list: MutableList<InfusionCenterContentBean>?) {
        // The !! throws if the list is null. The append must come before initMagicIndicator and
        // the adapter, because both read mDataList to get their tab and page counts.
        mDataList.addAll(list!!
        )

        initMagicIndicator()

        val adapter =
            InfusionCenterPageAdapter(
                this@InfusionCenterNewActivity,
                mDataList
            )
        vp_infusion_viewpager.adapter = adapter
        // Keeps up to 4 pages alive on each side of the current one; for example, with 9 pages and
        // page 0 current, pages 0 to 4 stay loaded.
        vp_infusion_viewpager.offscreenPageLimit = 4

    }

    /*拉取数据失败*/
    override fun getDataFail(list: MutableList<InfusionCenterContentBean>?) {

    }
}

/*
 * Shows a set of medical-exam categories as swipeable pages with a tab strip, and offers a booking
 * button that goes to a WeChat mini program or to a shop web page. Loading runs from loadData to
 * the presenter, which calls back getDataSuccess or getDataFail. On success the items are appended
 * to mDataList, the ViewPager gets its adapter, and only then is the tab strip built, because the
 * tab count is read from mDataList. When booking needs a login, LoginActivity is started with
 * request 110, and onActivityResult opens the shop page when it returns.
 */
package com.vallevan.gyyk.ui.home.tjzx

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.tencent.imsdk.utils.IMFunc
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vallevan.gyyk.R
import com.vallevan.gyyk.api.Params
import com.vallevan.gyyk.config.GetData
import com.vallevan.gyyk.config.MyConstants
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.MVPBaseUIActivity
import com.vallevan.gyyk.newFunction.widget.webview.Html5Activity
import com.vallevan.gyyk.ui.other.login.LoginActivity

import kotlinx.android.synthetic.main.activity_medical_center.*

import lib.ubiznet.et.base.utils.ScreenUtils
import lib.ubiznet.et.base.view.StatusBarUtil

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MedicalCenterActivity :MVPBaseUIActivity<MedicalCenterContract.View, MedicalCenterPresenter>(),MedicalCenterContract.View, View.OnClickListener {
    /**
     * Starts empty and is only filled in getDataSuccess. The tab adapter reads its size and items,
     * so the tab strip always mirrors whatever has been appended here.
     */
    var mDataList: MutableList<PhysicalBean?>? = mutableListOf()

    override fun getBundleExtras(extras: Bundle) {}

    override fun onClick(v: View?) {
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun setLayout(): Int {
        return R.layout.activity_medical_center
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        // The base title bar is hidden in favour of the layout's own bar, and addStatusView spaces
        // that bar below the status bar.
        getNormalTitleBar().visibility = View.GONE
        StatusBarUtil.addStatusView(this,findViewById(R.id.rl_title_bar_layout_tjzx))
        tv_shuzhu_back.setOnClickListener {
            finish()
        }
        tv_reserve_medical.setOnClickListener {
            reserveMedical()
        }
    }

    /**
     *已安装微信且不是小米手机时直接打开小程序，否则判断是否登录了，登录了就直接去商城页面，没登陆去登陆获取token
     *
     */
    private fun reserveMedical() {
        val wxAppId: String = "YOUR_WX_APP_ID"
        val wxAPI: IWXAPI = WXAPIFactory.createWXAPI(this, wxAppId)
        // Both checks must pass to launch the mini program. If WeChat is missing, or
        // IMFunc.isBrandXiaoMi() returns true, the flow falls through to the token check.
        if(wxAPI.isWXAppInstalled() && !IMFunc.isBrandXiaoMi()){
            val req = WXLaunchMiniProgram.Req()
            req.userName = "YOUR_MINI_PROGRAM_ID" // 原始ID
            req.path = "pages/category/category?backapp=1"  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE //可选打开 开发版，体验版和正式版
            wxAPI.sendReq(req)
        } else{
            // TextUtils.isEmpty is true for both null and "", so a missing or blank saved token
            // sends the user to log in.
            val token: String? = GetData.getSaveStrKey(MyConstants.TOKEN_KEY)
            if (TextUtils.isEmpty(token)) {
                val mBundle = Bundle()
                mBundle.putString(Params.SOURCE_PAGE,Params.MEDICAL_CENTER)//从哪个页面去登陆
                // Request code 110 must match the check in onActivityResult, or the shop page will
                // not open after login.
                readyGoForResult(LoginActivity::class.java, 110,mBundle)
            }else{
                var mBuilder: Bundle = Bundle()
                mBuilder.putString("WEB_URL", "http://shop.example/h5/#/products?category=36&isFromHome=1")
                mBuilder.putInt("type", 1)
                // The same WEB_URL and type bundle is built again in onActivityResult, so a change
                // to one should be copied to the other.
                readyGo(Html5Activity::class.java, mBuilder)
            }
        }
    }
    override fun loadData() {
        // With a null presenter the safe call does nothing, and neither callback runs.
        this.mPresenter?.getData(this)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this pair opens the shop. For example, a return with request 110 and result 1100
        // opens the shop page, while 110 with any other result code, such as a back press, does
        // nothing.
        if (110 == requestCode && 1100 == resultCode) {
            var mBuilder: Bundle = Bundle()
            mBuilder.putString("WEB_URL", "http://shop.example/h5/#/products?category=36&isFromHome=1")
            mBuilder.putInt("type", 1)
            readyGo(Html5Activity::class.java, mBuilder)//登陆成功后去商城页面

        }
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this) // 指示器
        commonNavigator.setPadding(ScreenUtils.dip2px(this, 10.0f), 0, ScreenUtils.dip2px(this, 10.0f), 0)
        // In adjust mode the tabs share the navigator's width equally instead of scrolling.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The count is read when the navigator is attached, so this adapter must be set
                // after mDataList has been filled.
                return this@MedicalCenterActivity.mDataList!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {  //动态加载页面下标
                val simplePagerTitleView: CommonPagerTitleView = CommonPagerTitleView(context)
                val mInflater: LayoutInflater = LayoutInflater.from(context)
                // Inflating with a null parent means the layout's root params are not applied
                // until contentView adds the view.
                val mView = mInflater.inflate(R.layout.item_medical_center_lopper_title, null)
                val tv_titleText: TextView = mView.findViewById(R.id.tv_titleText)
                tv_titleText.text = this@MedicalCenterActivity.mDataList?.get(index)?.getTitle()
                simplePagerTitleView.contentView = mView
                simplePagerTitleView.setPadding(0, 0, ScreenUtils.dip2px(this@MedicalCenterActivity, 10.0f), 0)
                simplePagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // The selected tab gets blue 15sp bold text; onDeselected restores 14sp normal
                    // black_93 text. Both set the same background, so only the text style changes
                    // between states.
                    override fun onSelected(selectedIndex: Int, totalCount: Int) {
                        tv_titleText.setTextColor(ContextCompat.getColor(this@MedicalCenterActivity, R.color.infusion_center_selected_blue))
                        tv_titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        tv_titleText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
                        tv_titleText.setBackgroundResource(R.drawable.bg_circle30_tran)
                    }

                    override fun onDeselected(deselectedIndex: Int, totalCount: Int) {
                        tv_titleText.setTextColor(ContextCompat.getColor(this@MedicalCenterActivity, R.color.black_93))
                        tv_titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        tv_titleText.setBackgroundResource(R.drawable.bg_circle30_tran)
                        tv_titleText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL))
                    }

                    // The scroll-progress callbacks are left empty, so styles switch only at
                    // select and deselect, with no gradual blend.
                    override fun onLeave(leaveIndex: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                    }

                    override fun onEnter(enterIndex: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

                    }
                })
                // A tap moves the pager, and the bind in initMagicIndicator sends the page change
                // back to the strip, which then fires onSelected.
                tv_titleText.setOnClickListener {
                    vp_medical_viewpager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null means no indicator line is drawn, so selection shows only through
                // the title styling.
                return null
            }


        }

        mi_medical_magicIndicator.setNavigator(commonNavigator)
        ViewPagerHelper.bind(mi_medical_magicIndicator,vp_medical_viewpager)
    }

    override fun getDataSuccess(list: MutableList<PhysicalBean>?) {
        dismissLoading()
        // list must be non-null here. The pager adapter is given this call's list, while the tabs
        // read the accumulated mDataList.
        mDataList!!.addAll(list!!)
        val adapter = MedicalCenterPageAdapter(this, list)
        vp_medical_viewpager.setAdapter(adapter)
        // Keeps up to four pages on each side of the current one alive, so nearby pages are not
        // rebuilt while swiping.
        vp_medical_viewpager.setOffscreenPageLimit(4)//缓存页面个数

        initMagicIndicator()
    }

    override fun getDataFail(entityBean: EntityBean<*>?) {

    }
}

/*
 * Shows the user's appointments as three swipeable list pages under a tab strip, each page a
 * MyAppointmentListFragment built with its own status code. Two things trigger a delayed tab
 * switch: the type extra on start, and an EvenBusCode event whose refresh_code is 10, such as
 * after a payment finishes on the detail screen. The activity registers with EventBus while its
 * views are set up and unregisters in onDestroy.
 */
package com.vallevan.gyyk.ui.my.appointment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import com.vallevan.gyyk.R
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.ui.my.myappointment.myappointmentlist.MyAppointmentListFragment
import com.vallevan.gyyk.wxapi.EvenBusCode
import kotlinx.android.synthetic.main.activity_my_appointment_new.*
import lib.ubiznet.et.base.view.StatusBarUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyAppointmentActivity : MVPBaseActivity<MyAppointmentContract.View, MyAppointmentPresenter>() {

    var typeString:String ="0"
    override fun setOtherStatusBar(): Boolean {
        return false
    }
    /**
     * Tab titles, indexed by page position in getPageTitle, so their order must match
     * tabFragmentList.
     */
    private val tabs = arrayOf("待支付", "待就诊", "已就诊")
    private val tabFragmentList = ArrayList<Fragment>()

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun setLayout(): Int {
        return R.layout.activity_my_appointment_new
    }

    override fun loadData() {

    }

    override fun getBundleExtras(extras: Bundle?) {
        // When extras is null the safe call yields null and toString() turns it into the text
        // "null", which never matches "2", so no tab switch happens.
        typeString = extras?.getString("type", "0").toString()
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this@MyAppointmentActivity, rl_title_bar_layout_my_appointment)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        tablayout_appointment_detail.addTab(tablayout_appointment_detail.newTab().setText(tabs[0]))
        tablayout_appointment_detail.addTab(tablayout_appointment_detail.newTab().setText(tabs[1]))
        tablayout_appointment_detail.addTab(tablayout_appointment_detail.newTab().setText(tabs[2]))

        // The status codes 2, 3 and 4 are the same values that MyAppointmentDetailActivity's type
        // switch handles, in the same order as the tab titles.
        tabFragmentList.add(MyAppointmentListFragment.newInstance(2))
        tabFragmentList.add(MyAppointmentListFragment.newInstance(3))
        tabFragmentList.add(MyAppointmentListFragment.newInstance(4))

        // The adapter reads tabFragmentList directly, so the list must be filled before the
        // adapter is attached.
        viewpager_appointment_detail.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return tabFragmentList[position]
            }

            override fun getCount(): Int {
                return tabFragmentList.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return tabs[position]
            }
        }
        /**
         *  绑定tablayout和viewpage
         */
        tablayout_appointment_detail.setupWithViewPager(viewpager_appointment_detail, false)


        // Runs only when the screen is opened with type "2". The switch is posted to the tab
        // layout and runs 500 ms later rather than at once.
        if (typeString.equals("2")){
            tablayout_appointment_detail.postDelayed(object : Runnable {
                override fun run() {
                    val tab = tablayout_appointment_detail.getTabAt(2)
                    tab?.select()
                    viewpager_appointment_detail.currentItem = 1
                }
            },500)
        }
    }

    /**
     * Called on the main thread for every EvenBusCode posted while registered. Only refresh_code
     * 10 triggers the same delayed switch as on start, and MyAppointmentDetailActivity posts
     * EvenBusCode(10) after a successful payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSuccess(event: EvenBusCode?) {
        if (null != event) {
            if (event.refresh_code == 10){
                tablayout_appointment_detail.postDelayed(object : Runnable {
                    override fun run() {
                        val tab = tablayout_appointment_detail.getTabAt(2)
                        tab?.select()
                        viewpager_appointment_detail.currentItem = 1
                    }
                },500)
            }
        }
    }

    /**
     * Pairs with the guarded register in initViewsAndEvents, so the destroyed activity stops
     * receiving events.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}

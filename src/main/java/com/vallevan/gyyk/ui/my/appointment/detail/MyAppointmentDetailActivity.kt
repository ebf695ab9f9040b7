/*
 * Shows one appointment's details and lets the user pay for it through WeChat Pay. The extras set
 * type, state and the order ids. loadData asks the presenter for the doctor detail, and
 * getDoctorDetailSuccess then fills the views and stores the amount. The pay button sends that
 * amount to one of two presenter pay calls, chosen by state. A successful payment reply tagged for
 * this activity arrives as an EvenBusCode, after which the activity broadcasts a refresh and
 * closes.
 */
package com.vallevan.gyyk.ui.my.appointment.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.DoctorInfoBean
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.wxapi.EvenBusCode
import com.vallevan.gyyk.wxapi.WXPayEntryActivity
import com.vallevan.gyyk.wxapi.WXReturn
import kotlinx.android.synthetic.main.activity_my_appointment_detail.*
import lib.ubiznet.et.base.view.StatusBarUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyAppointmentDetailActivity : MVPBaseActivity<MyAppointmentDetailContract.View, MyAppointmentDetailPresenter>(),
    MyAppointmentDetailContract.View {

    /**
     * Which list the order came from: 2, 3 or 4, matching the three list pages. It picks the title
     * and decides which fields get filled.
     */
    var type: Int = 2
    var oid: String = ""
    var id: String = ""
    /**
     * A value of 0 selects payOnlineOrder and hides the visit-state rows. Any other value,
     * including the default 1 when the extra is missing, uses payOrder and shows the visit-type
     * label.
     */
    var state: Int = 1
    /**
     * Stays empty until getDoctorDetailSuccess runs with type 2, so a pay click before then sends
     * an empty amount.
     */
    var money: String = ""
    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun setLayout(): Int {
        return R.layout.activity_my_appointment_detail
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this@MyAppointmentDetailActivity, rl_title_bar_layout_my_appointment_detail)
        tv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        // Depends on type having already been read by getBundleExtras. Any value other than 2, 3
        // or 4 leaves the layout's defaults.
        when (type) {
            2 -> {//待支付
                tv_my_appointment_title_detail.text = "预约详情"
                tv_pay_now_button.visibility = View.VISIBLE
                layout_yuyue_detail.visibility = View.VISIBLE

            }
            3 -> {//待就诊
                tv_my_appointment_title_detail.text = "待就诊详情"

            }
            4->{//已就诊
                tv_my_appointment_title_detail.text = "已就诊详情"

            }
        }

        // State and money are read when the button is clicked, not when the listener is set, so
        // they reflect whatever loadData has filled in by then.
        tv_pay_now_button.setOnClickListener {
            if (state == 0) {
                mPresenter?.payOnlineOrder(this, oid, money, "1")
            } else {
                mPresenter?.payOrder(this, oid, money, "1")
            }
        }

    }

    override fun loadData() {
        // State is sent as text, so for example 1 becomes "1".
        mPresenter?.getDoctorDetail(this, id, oid, "" + state)
    }

    override fun getBundleExtras(extras: Bundle?) {
        if (extras != null) {
            // getInt without a default gives 0 when the key is missing, and 0 matches no branch of
            // the type switch.
            type = extras.getInt("type")
            // getString may return null for a missing key, so these non-null String fields fall
            // back to an empty string.
            oid = extras.getString("oid") ?: ""
            id = extras.getString("id") ?: ""
            state = extras.getInt("state", 1)
        }
    }

    /**
     * Hands the presenter's WXReturn to WXPayEntryActivity as a Serializable under the key
     * "wxpay".
     */
    override fun payOrderSuccess(wxReturn: WXReturn) {
        val bundle = Bundle()
        bundle.putSerializable("wxpay", wxReturn)
        readyGo(WXPayEntryActivity::class.java, bundle)
    }

    override fun payOrderFail(error: String) {
        ToastUtil.toastMsg(error)
    }

    override fun getDetailSuccess(orderBean: DoctorInfoBean) {
    }

    override fun getDetailFail(error: String) {
    }

    override fun getDoctorDetailSuccess(orderBean: DoctorInfoBean) {
        tv_name_time.text = orderBean.order.name
        tv_kanzhen_time.text = orderBean.order.orderDate + " " + orderBean.order.orderTime

        tv_phone_number.text = orderBean.order.tel
        // Only the pending-payment view fills the booking time, doctor, department, site and
        // price. This is also the only place money is stored for the pay button.
        if (type == 2) {
            tv_yuyue_time.text = orderBean.order.createDate
            tv_zhuanjia_name.text = orderBean.doctor.name
            tv_yuyue_class.text = orderBean.order.department//科室

            tv_yuyue_address_class.text = orderBean.order.site
            // For example, money "50" is shown as "¥ 50".
            tv_yuyue_money_class.text = "¥ " + orderBean.order.money
            money = orderBean.order.money
        }

        if (state == 0) {
            appointment_line_seven.visibility = View.GONE
            tv_jiuzhen_state_tips.visibility = View.GONE
            tv_jiuzhen_state.visibility = View.GONE
        } else {
            // TextUtils.equals also accepts a null moneytype, which falls to the else label.
            if (TextUtils.equals(orderBean.order.moneytype, "2")) {
                tv_jiuzhen_state.text = "复诊"
            } else {
                tv_jiuzhen_state.text = "初诊"
            }
        }

    }


    override fun getDoctorDetailFail(error: String) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPay(eventBusCode: EvenBusCode?) {
        if (eventBusCode == null) {
            return
        }
        // Every EvenBusCode subscriber receives the same events, so this keeps only replies whose
        // ac equals this activity's localClassName.
        if (eventBusCode.ac == localClassName) {
            if (null != eventBusCode.baseResp) {
                if (eventBusCode.baseResp!!.errCode == BaseResp.ErrCode.ERR_OK) {
                    // Posting before finish lets MyAppointmentActivity, which reacts to
                    // refresh_code 10, switch its tab.
                    EventBus.getDefault().post(EvenBusCode(10))
                    finish()

                }
            }
        }
    }


    /**
     * Unregisters only if registered, undoing the register call in initViewsAndEvents.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}

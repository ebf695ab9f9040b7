/*
 * Shows the amount due for a recipe order and lets the user pay it through WeChat or switch to
 * offline payment. Intent extras set the mode, the base price, the boil fee and a deadline, and
 * for type 0 they also bring up delivery fields and a countdown. The radio groups keep a running
 * total in allCost. Paying through WeChat takes two presenter calls in order: createAddress, then
 * getOnLinePayParams with the values returned from the first. The SDK's answer comes back through
 * EventBus, which closes the screen with result 1039.
 */
package com.vallevan.gyyk.ui.other.paycenter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import com.blankj.utilcode.util.SnackbarUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.OnlinePayRecipeBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.newFunction.OfflinePayActivity
import com.vallevan.gyyk.utils.DoubleUtils
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.wxapi.EvenBusCode

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.activity_pay_center.*

import lib.ubiznet.et.base.view.StatusBarUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter reports back through the View callbacks below, and onEventPaySuccess receives the
 * payment outcome, so it needs EventBus registration for the whole lifetime of the activity.
 */
class PayCenterActivity : MVPBaseActivity<PayCenterContract.View, PayCenterPresenter>(),
    PayCenterContract.View,
    View.OnClickListener {

    private var type: Int = 0
    private var money: String = "0.00"
    private var boilMoney: String = ""  //煎药费
    private var mTime: Long = 0
    private var presType: String = ""
    private var recipeId: String = ""
    private var is_mail: Int = 1 //是否快递到付    0不是   1是
    private var boilMoneyDouble: Double = 0.0 //煎药费
    private var freightDouble: Double = 0.0   //快递费
    private var allCost: Double = 0.0       //全部价格
    private var isBoil: Int = 1


    override fun getBundleExtras(extras: Bundle) {
        // A missing "type" defaults to 1, which hides every type-0 element: offline payment,
        // delivery info, delivery choice, hint and countdown.
        type = extras.getInt("type", 1)
        money = extras.getString("money", "0")
        boilMoney = extras.getString("boil_money", "0")
        presType = extras.getString("pres_type", "1")
        mTime = extras.getLong("end_time", 0)
        recipeId = extras.getString("recipeId", "")
    }

    override fun setLayout() = R.layout.activity_pay_center

    override fun setOtherStatusBar() = false

    override fun loadData() {
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(
            this,
            findViewById<RelativeLayout>(R.id.rl_title_bar_layout_paycenter)
        )
        EventBus.getDefault().register(this)
        // Pres type "3" is the only case in which the boil-fee choice is shown. It is also the
        // only case in which the boil fee enters the total and isBoil can stay 1.
        if (presType == "3") {
            drugs_layout.visibility = View.VISIBLE
        }
        tv_pay_center_back.setOnClickListener { finish() }

        ll_dialog_pay_wechat.setOnClickListener(this)
        ll_dialog_pay_offline.setOnClickListener(this)
        tv_dialog_pay_money.text = "￥ $money"
        ll_dialog_pay_offline.visibility = if (type == 0) View.VISIBLE else View.GONE
        ll_dialog_pay_offline.visibility = if (type == 0) View.VISIBLE else View.GONE
        ll_dialog_pay_info.visibility = if (type == 0) View.VISIBLE else View.GONE
        rg_dialog_pay.visibility = if (type == 0) View.VISIBLE else View.GONE
        tv_dialog_hint.visibility = if (type == 0) View.VISIBLE else View.GONE

        ll_countdown_time_layout.visibility = if (type == 0) View.VISIBLE else View.GONE
        ll_countdown_time_layout_2.visibility = if (type == 0) View.VISIBLE else View.GONE

        if (type == 0) {
            // With no time left, this returns early. The price computation and both radio
            // listeners below are then skipped, so the label keeps the raw "￥ $money" text.
            if (mTime <= 0) {
                ToastUtil.toastMsg("订单过期")
                SnackbarUtils.dismiss()
                return
            } else {
                countdown_time_view.start(mTime)
                // When the countdown ends, the screen only shows a toast. It stays open and
                // payment remains clickable.
                countdown_time_view.setOnCountdownEndListener {
                    ToastUtil.toastMsg("订单过期")
                    SnackbarUtils.dismiss()
                }
            }
        }


        // The pattern always prints two decimals with at least one integer digit. For example,
        // money "12.5" with boilMoney "3" on pres type 3 gives 15.5, shown as "￥ 15.50".
        val df = DecimalFormat("######0.00")
        if (!TextUtils.isEmpty(money)) {
            allCost = money.toDouble()
        }

        if (presType == "3" && !TextUtils.isEmpty(boilMoney)) {
            boilMoneyDouble = boilMoney.toDouble()
            allCost = DoubleUtils.add(boilMoney.toDouble(), allCost)
        }

        tv_dialog_pay_money.text = "￥ ${df.format(allCost)}"

        // Each switch between the two buttons moves the total by boilMoneyDouble. The starting
        // total already contains the fee, which matches isBoil starting at 1. For example, 15.50
        // becomes 12.50 after choosing the second button.
        rg_dialog_pay_drugs.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn_dialog_pay_drugs_one -> {
                    isBoil = 1
                    allCost = DoubleUtils.add(boilMoneyDouble, allCost)
                    setTitlePrice()
                }
                R.id.rbtn_dialog_pay_drugs_two -> {
                    isBoil = 0
                    allCost = DoubleUtils.substract(allCost, boilMoneyDouble)
                    setTitlePrice()
                }
            }
        }

        // Choosing delivery (is_mail 1) shows the contact fields and adds freightDouble. Choosing
        // pickup (is_mail 0) hides the fields and removes it again.
        rg_dialog_pay.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn_dialog_pay_one -> {
                    tv_qy_address.visibility = View.VISIBLE
                    tv_qy_address.text = "快递费到付，金额以实际产生为准。"
                    is_mail = 1
                    ll_dialog_pay_info.visibility = View.VISIBLE
                    allCost = DoubleUtils.add(this.freightDouble, allCost)
                    setTitlePrice()
                }
                R.id.rbtn_dialog_pay_two -> {
                    is_mail = 0
                    tv_qy_address.visibility = View.VISIBLE
                    tv_qy_address.text = "线下取药地址：示例市示例区示例路1号 示例诊所"
                    ll_dialog_pay_info.visibility = View.GONE
                    tv_dialog_pay_money.text = money
                    allCost = DoubleUtils.substract(allCost, this.freightDouble)
                    setTitlePrice()
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(event: EvenBusCode?) {
        // Matching ac against localClassName makes the handler act only on events tagged for this
        // activity. Among those, only ERR_OK returns 1039 to the caller; other error codes leave
        // the screen open.
        if (event != null && event.ac == localClassName) {
            if (event.baseResp != null && event.baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                setResult(1039)
                finish()
            }
        }
    }


    override fun onDestroy() {
        // Unregistering here pairs with the register call in initViewsAndEvents, so the bus stops
        // delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_dialog_pay_wechat -> {
                // Name, phone and address are required only for a type-0 delivery order. The trim
                // predicate strips every character up to and including a space, control characters
                // included.
                if (type == 0 && is_mail == 1) {
                    if (TextUtils.isEmpty(et_dialog_pay_name.text.toString().trim { it <= ' ' })) {
                        ToastUtil.toastMsg("请输入姓名")
                        return
                    }

                    if (TextUtils.isEmpty(et_dialog_pay_phone.text.toString().trim { it <= ' ' })) {
                        ToastUtil.toastMsg("请输入手机号")
                        return
                    }

                    if (TextUtils.isEmpty(et_dialog_pay_address.text.toString().trim { it <= ' ' })) {
                        ToastUtil.toastMsg("请输入地址")
                        return
                    }
                }
                // Without the boil option, the server is always told there is no boiling, even
                // though isBoil started at 1.
                if (presType != "3") {
                    isBoil = 0
                }

                // The trimmed fields are sent even when they were not validated, so they may be
                // empty for pickup or non-type-0 orders.
                mPresenter?.createAddress(
                    this,
                    is_mail,
                    recipeId,
                    isBoil,
                    et_dialog_pay_name.text.toString().trim { it <= ' ' },
                    et_dialog_pay_phone.text.toString().trim { it <= ' ' },
                    et_dialog_pay_address.text.toString().trim { it <= ' ' }
                )

            }
            R.id.ll_dialog_pay_offline -> {
                startActivity(Intent(this, OfflinePayActivity::class.java)
                    .apply {
                        // The current allCost is passed as a Double extra, so it reflects every
                        // radio choice made so far.
                        putExtra("money", allCost)
                        putExtra("recipeId", recipeId)
                    })
            }
        }
    }

    private fun setTitlePrice() {
        val df = DecimalFormat("######0.00")
        tv_dialog_pay_money.text = "￥ ${df.format(allCost)}"
    }

    override fun createAddressSuccess(createAddressNewBean: CreateAddressNewBean) {
        //线上支付
        mPresenter?.apply {
            // The second request uses the money and recipeId from the server's response to the
            // first request, not the locally computed allCost.
            getOnLinePayParams(this@PayCenterActivity, createAddressNewBean.money, createAddressNewBean.recipeId)
        }
    }

    override fun createAddressFail(entityBean: EntityBean<*>) {
        // The server's message is shown as is, and the screen stays open for another attempt.
        ToastUtil.toastMsg(entityBean.message)
    }

    override fun getOnLinePayParamsSuccess(onlinePayRecipeBean: OnlinePayRecipeBean) {
        // Every signed field of the PayReq comes from the server response. The app is registered
        // before sendReq, and this activity learns the result only through onEventPaySuccess.
        val msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        msgApi.registerApp("YOUR_WECHAT_APP_ID")
        val request = PayReq()
        request.appId = "YOUR_WECHAT_APP_ID"//微信appid
        request.partnerId = onlinePayRecipeBean.partnerid//商户号
        request.prepayId = onlinePayRecipeBean.prepayid//预支付码
        request.packageValue = onlinePayRecipeBean.pack
        request.nonceStr = onlinePayRecipeBean.noncestr //随机字符串
        request.timeStamp = onlinePayRecipeBean.timestamp//时间戳
        request.sign = onlinePayRecipeBean.sign //签名
        msgApi.sendReq(request)//发送请求
    }

    override fun getOnLinePayParamsFail(entityBean: EntityBean<*>) {
        // A failure here leaves the address record created by the first request in place. Tapping
        // again repeats both requests.
        ToastUtil.toastMsg(entityBean.message)
    }
}

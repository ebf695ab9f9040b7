/*
 * Shows a doctor's profile and bookable time slots, lets the user pick a date and a morning or
 * afternoon slot, then either starts an in-app WeChat payment (video consults) or hands the slot
 * to AppointPayActivity. getBundleExtras stores the doctor id and source flags, loadData asks the
 * presenter for normal or video info, and Success/videoSuccess fill the header and split each
 * date's timeList into am and pm lists for the date, morning and afternoon adapters. The two slot
 * adapters share one selection: a tap in one sets the other's pos to -1, and the subscribe click
 * reads whichever pos is not -1. Payment results come back as EventBus events, so the activity
 * registers in initViewsAndEvents and unregisters in onDestroy.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vallevan.gyyk.R
import com.vallevan.gyyk.api.Params
import com.vallevan.gyyk.config.GetData
import com.vallevan.gyyk.dialog.IdentityCardDialogWindow
import com.vallevan.gyyk.dialog.PaymentSuccessDialogWindow
import com.vallevan.gyyk.dialog.SubmitPaymentDialogWindow
import com.vallevan.gyyk.dialog.SubscribeDialogWindow
import com.vallevan.gyyk.entity.DoctorInfoBean
import com.vallevan.gyyk.entity.OrderBean
import com.vallevan.gyyk.entity.OrderOnlinePayBean
import com.vallevan.gyyk.entity.OrderTimeBean
import com.vallevan.gyyk.entity.ToastBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.imageloader.ILFactory
import com.vallevan.gyyk.imageloader.ILoader
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.newFunction.appointdetail.AppointPayActivity
import com.vallevan.gyyk.newFunction.tools.Contants
import com.vallevan.gyyk.ui.MainActivity
import com.vallevan.gyyk.ui.my.myinformation.uploadidcard.UploadIDCardActivity
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.wxapi.EvenBusCode
import com.vallevan.gyyk.wxapi.EventMsg
import com.vallevan.gyyk.wxapi.WXPayEntryActivity
import com.vallevan.gyyk.wxapi.WXReturn

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.activity_famous_doctor_info.*

import lib.ubiznet.et.base.view.ExpandableTextView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own callback for the date adapter, the subscribe and payment dialogs and view
 * clicks. The single onItemClick(Int) override is what the date adapter calls; the two slot
 * adapters get their own anonymous listeners instead.
 */
class FamousDoctorInfoActivity : MVPBaseActivity<FamousDoctorInfoContract.View, FamousDoctorInfoPresenter>(), FamousDoctorInfoContract.View, FamousDoctorInfoDateAdapter.OnClickListener, FamousDoctorInfoTimeAdapter.OnClickListener, SubscribeDialogWindow.onItemClickListener, View.OnClickListener, SubmitPaymentDialogWindow.onItemClickSubmitPaymentListener {

    /**
     * Doctor id from the "id" extra, sent with every presenter load and getWX call and forwarded
     * to AppointPayActivity.
     */
    private var id2: String? = null

    /**
     * When equal to "source_video", video mode: load via getVideoInfo, check overlay permission,
     * pay online here and show the video success message.
     */
    private var source: String? = null

    /**
     * Order kept from SuccessWX so the payment-success dialog can show it once the pay result
     * event arrives.
     */
    private var orderBean: OrderBean? = null

    /**
     * Last loaded info; onItemClick indexes its orderList by date position, so it must be set by a
     * load before the date strip is tapped.
     */
    private var doctorInfoBean: DoctorInfoBean? = null

    private var dateAdapter: FamousDoctorInfoDateAdapter? = null

    private var morningAdapter: FamousDoctorInfoTimeAdapter? = null

    private var afternoonAdapter: FamousDoctorInfoTimeAdapter? = null

    private var identityCardDialogWindow: IdentityCardDialogWindow? = null

    /**
     * Equal to Params.HOME_AD means leaving this screen goes to MainActivity rather than just
     * finishing.
     */
    private var sourcePage: String? = ""

    /**
     * Slot chosen at the last subscribe click; kept so the video pay success message can print its
     * time.
     */
    var timeBean: OrderTimeBean? = null

    override fun getBundleExtras(extras: Bundle) {
        // Missing keys fall back to an empty string, so these fields are non-null after this call
        // but may be empty.
        id2 = extras.getString("id", "")
        source = extras.getString("source", "")
        sourcePage = extras.getString(Params.SOURCE_PAGE, "")
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        // 注册订阅者
        EventBus.getDefault().register(this)
        // The base title bar is hidden; tv_famous_doctor_info_back in onClick handles going back.
        normalTitleBar.visibility = View.GONE

        // Date strip scrolls sideways and has nested scrolling turned off, like the two slot grids
        // below.
        rv_famous_doctor_info_time.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_famous_doctor_info_time.setHasFixedSize(true)
        rv_famous_doctor_info_time.isNestedScrollingEnabled = false
        dateAdapter = FamousDoctorInfoDateAdapter(this)
        rv_famous_doctor_info_time.adapter = dateAdapter
        // Date taps arrive in this activity's onItemClick.
        dateAdapter!!.setOnClickListener(this)

        // Morning slots show in a two-column grid.
        rv_famous_doctor_info_morning.layoutManager = GridLayoutManager(this, 2)
        rv_famous_doctor_info_morning.setHasFixedSize(true)
        rv_famous_doctor_info_morning.isNestedScrollingEnabled = false
        morningAdapter = FamousDoctorInfoTimeAdapter(this)
        rv_famous_doctor_info_morning.adapter = morningAdapter
        // Clearing the afternoon pos first keeps at most one grid selected. The slot is read back
        // through morningAdapter.pos, not the i argument.
        morningAdapter?.setOnClickListener(object : FamousDoctorInfoTimeAdapter.OnClickListener {
            override fun onItemClick(i: Int) {
                afternoonAdapter!!.setPos(-1)
                var timeBean: OrderTimeBean? = null
                if (morningAdapter!!.pos != -1)
                    timeBean = morningAdapter!!.dataSource.get(morningAdapter!!.pos)
                // A non-empty full marks a booked-out slot: toast and return, leaving the price
                // label as it was.
                if (!TextUtils.isEmpty(timeBean!!.full)) {
                    ToastUtil.toastMsg("已满")
                    return
                }
                if (!TextUtils.isEmpty(timeBean.money))
                    // Price label is "￥" + money, e.g. money "50" shows "￥50"; empty money clears
                    // the label.
                    findViewById<TextView>(R.id.tv_famous_doctor_info_price).text = "￥" + timeBean.money
                else
                    findViewById<TextView>(R.id.tv_famous_doctor_info_price).text = ""
            }
        })

        rv_famous_doctor_info_afternoon.layoutManager = GridLayoutManager(this, 2)
        rv_famous_doctor_info_afternoon.setHasFixedSize(true)
        rv_famous_doctor_info_afternoon.isNestedScrollingEnabled = false
        afternoonAdapter = FamousDoctorInfoTimeAdapter(this)
        rv_famous_doctor_info_afternoon.adapter = afternoonAdapter
        // Mirror of the morning listener: clears the morning pos and prices the afternoon slot.
        afternoonAdapter?.setOnClickListener(object : FamousDoctorInfoTimeAdapter.OnClickListener {
            override fun onItemClick(i: Int) {
                morningAdapter!!.setPos(-1)
                var timeBean: OrderTimeBean? = null
                if (afternoonAdapter!!.pos != -1)
                    timeBean = afternoonAdapter!!.dataSource.get(afternoonAdapter!!.pos)
                if (!TextUtils.isEmpty(timeBean!!.full)) {
                    ToastUtil.toastMsg("已满")
                    return
                }
                if (!TextUtils.isEmpty(timeBean!!.money))
                    findViewById<TextView>(R.id.tv_famous_doctor_info_price).text = "￥" + timeBean!!.money
                else
                    findViewById<TextView>(R.id.tv_famous_doctor_info_price).text = ""
            }
        })
        tv_famous_doctor_info_subscribe.setOnClickListener(this)

        // Created once here; Success and videoSuccess show it whenever no IDENTITY_KEY is saved.
        identityCardDialogWindow = IdentityCardDialogWindow(this)
        identityCardDialogWindow!!.setOnItemClickListener(object : IdentityCardDialogWindow.onItemClickListener {
            // Closes this screen; when Contants.famousType is 1 it also posts EventMsg(1) to
            // EventBus subscribers.
            override fun onClickItemCenter() {
                finish()
                if (Contants.famousType == 1)
                    EventBus.getDefault().post(EventMsg(1))
            }

            // Sends the user to UploadIDCardActivity and closes this screen.
            override fun onClickItem() {
                readyGo(UploadIDCardActivity::class.java)
                finish()
            }
        })

        tv_famous_doctor_info_back.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view) {
            tv_famous_doctor_info_subscribe -> {// 预约
                // Video consults on API 23+ need permission to draw over other apps; without it a
                // dialog offers the system overlay settings and the booking stops until the user
                // taps again.
                if (TextUtils.equals(source, "source_video")) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(this)) {
                            val builder = android.app.AlertDialog.Builder(this)
                            builder.setMessage("视频看诊需打开“允许显示在其他应用的上层”选项，否则无法正常视频看诊")
                                    .setPositiveButton("确定") { dialog, id ->
                                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                                        // The "package:" URI opens the overlay settings entry for
                                        // this app.
                                        intent.data = Uri.parse("package:" + this.packageName)
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        startActivity(intent)
                                        dialog.dismiss()
                                    }
                                    .setNegativeButton("取消") { dialog, id ->
                                        dialog.dismiss()
                                    }
                                    // 创建
                                    .create()
                                    // 显示对话框
                                    .show()
                            return
                        }
                    }
                }

                // Rebuild the chosen slot from the adapters; afternoon is checked second so it
                // wins if both were set, though the tap listeners keep only one set.
                timeBean = null
                if (morningAdapter!!.pos != -1)
                    timeBean = morningAdapter!!.dataSource.get(morningAdapter!!.pos)
                if (afternoonAdapter!!.pos != -1)
                    timeBean = afternoonAdapter!!.dataSource.get(afternoonAdapter!!.pos)

                if (timeBean != null) {
                    // Checked again because Success preselects slot 0 without looking at full, so
                    // a booked-out slot can reach here untapped.
                    if (!TextUtils.isEmpty(timeBean!!.full)) {
                        ToastUtil.toastMsg("已满")
                        return
                    }
                    if (TextUtils.equals(source, "source_video")) {
                        // Video: the presenter creates an online pay order for the slot id; the
                        // reply lands in orderOnlinePaySuccess.
                        mPresenter!!.orderOnLinePay(this, timeBean!!.id)
                    } else {
                        // Otherwise the date from the date adapter, slot time, price, slot id and
                        // doctor id go to AppointPayActivity; this screen stays open.
                        val intent = Intent(mContext, AppointPayActivity::class.java)
                        intent.putExtra("date", dateAdapter!!.date)
                        intent.putExtra("time", timeBean!!.time)
                        intent.putExtra("price", timeBean!!.money)
                        intent.putExtra("timeId", timeBean!!.id)
                        intent.putExtra("id", id2)
                        startActivity(intent)
                    }
                } else
                    ToastUtil.toastMsg("请选择预约时间")
            }
            tv_famous_doctor_info_back -> {
                // Same HOME_AD rule as onBackPressed, but without the identity dialog check.
                if (TextUtils.equals(sourcePage, Params.HOME_AD)) {
                    readyGoThenKill(MainActivity::class.java)
                } else {
                    finish()
                    if (Contants.famousType == 1)
                        EventBus.getDefault().post(EventMsg(1))
                }
            }
        }
    }

    override fun loadData() {
        // Picks the endpoint by source; the result arrives in Success or videoSuccess.
        if (TextUtils.equals(source, "source_video"))
            mPresenter!!.getVideoInfo(this, id2)
        else
            mPresenter!!.getInfo(this, id2)
    }

    override fun Success(date: DoctorInfoBean?) {
        // With no saved IDENTITY_KEY the identity dialog opens on every load.
        if (TextUtils.isEmpty(GetData.getSaveStrKey("IDENTITY_KEY")))
            identityCardDialogWindow!!.showAsDropDown()

        doctorInfoBean = date
        // Reset selections, date position and price first so picks from an earlier load do not
        // survive; date position 0 matches the first orderList entry shown below.
        morningAdapter!!.setPos(-1)
        afternoonAdapter!!.setPos(-1)
        dateAdapter!!.setPosition(0)
        findViewById<TextView>(R.id.tv_famous_doctor_info_price).text = ""

        if (date?.doctor != null) {
            if (!TextUtils.isEmpty(date.doctor.name))
                findViewById<TextView>(R.id.tv_famous_doctor_info_name).text = date.doctor.name
            else
                findViewById<TextView>(R.id.tv_famous_doctor_info_name).text = ""

            if (!TextUtils.isEmpty(date.doctor.position))
                // Shown as "position·primary", e.g. "Chief" and "Surgery" give "Chief·Surgery"; an
                // empty position blanks the whole line even if primary is set.
                findViewById<TextView>(R.id.tv_famous_doctor_info_job).text = date.doctor.position + "·" + date.doctor.primary
            else
                findViewById<TextView>(R.id.tv_famous_doctor_info_job).text = ""

            // With no marks the introduction and its middle section are hidden.
            if (!TextUtils.isEmpty(date.doctor.marks)) {
                findViewById<ExpandableTextView>(R.id.tv_famous_doctor_info_introduce).text = date.doctor.marks
                findViewById<ExpandableTextView>(R.id.tv_famous_doctor_info_introduce).visibility = View.VISIBLE
                rl_famous_doctor_info_middle.visibility = View.VISIBLE
            } else {
                findViewById<ExpandableTextView>(R.id.tv_famous_doctor_info_introduce).text = ""
                findViewById<ExpandableTextView>(R.id.tv_famous_doctor_info_introduce).visibility = View.GONE
                rl_famous_doctor_info_middle.visibility = View.GONE
            }

            // Sex 1 shows the female icon; any other value shows the male icon.
            if (1 == date.doctor.sex)
                iv_famous_doctor_info_sex.setImageResource(R.mipmap.ic_female)
            else
                iv_famous_doctor_info_sex.setImageResource(R.mipmap.ic_male)

            // Avatar loads from the icon URL, with the default doctor avatar passed for both
            // loader options.
            ILFactory.getLoader().loadNet(findViewById(R.id.iv_famous_doctor_info_avatar) as CircleImageView, date.doctor.icon, ILoader.Options(R.mipmap.ic_doctor_avatar, R.mipmap.ic_doctor_avatar))
        }

        // Each timeList entry goes to am when ap is exactly "am", otherwise to pm; e.g. am, pm, am
        // gives two morning and one afternoon slot. It appends, so am and pm are expected to start
        // empty.
        if (date?.orderList != null && date.orderList.size > 0) {
            for (i in 0..(date.orderList.size - 1)) {
                for (j in 0..(date.orderList[i].timeList.size - 1)) {
                    if (date.orderList[i].timeList[j].ap == "am")
                        date.orderList[i].am.add(date.orderList[i].timeList[j])
                    else
                        date.orderList[i].pm.add(date.orderList[i].timeList[j])
                }
            }
            // The date strip gets every date; the slot grids are filled for the first date only.
            dateAdapter!!.setData(date.orderList)

            // An empty half-day is hidden but its adapter keeps whatever data it had; its pos
            // stays -1 from the reset above, so the subscribe click never reads it.
            if (date.orderList[0].am.size > 0) {
                morningAdapter!!.setData(date.orderList[0].am)
                findViewById<LinearLayout>(R.id.ll_famous_doctor_info_am).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_famous_doctor_info_am).visibility = View.GONE
            }

            if (date.orderList[0].pm.size > 0) {
                afternoonAdapter!!.setData(date.orderList[0].pm)
                findViewById<LinearLayout>(R.id.ll_famous_doctor_info_pm).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_famous_doctor_info_pm).visibility = View.GONE
            }

            // Preselect the first slot, morning before afternoon; e.g. 0 morning and 3 afternoon
            // slots selects afternoon index 0.
            if (date.orderList[0].am.size > 0)
                morningAdapter!!.setPos(0)
            else if (date.orderList[0].pm.size > 0)
                afternoonAdapter!!.setPos(0)

            // Local variable used only to price the preselected slot; the timeBean field is set
            // only by the subscribe click.
            var timeBean: OrderTimeBean? = null
            if (morningAdapter!!.pos != -1)
                timeBean = morningAdapter!!.dataSource.get(morningAdapter!!.pos)
            if (afternoonAdapter!!.pos != -1)
                timeBean = afternoonAdapter!!.dataSource.get(afternoonAdapter!!.pos)

            if (timeBean != null && !TextUtils.isEmpty(timeBean.money))
                findViewById<TextView>(R.id.tv_famous_doctor_info_price).text = "￥" + timeBean.money
            else
                findViewById<TextView>(R.id.tv_famous_doctor_info_price).text = ""
        } else {
            // No dates: hide both slot grids and the date strip.
            findViewById<LinearLayout>(R.id.ll_famous_doctor_info_am).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_famous_doctor_info_pm).visibility = View.GONE
            rv_famous_doctor_info_time.visibility = View.GONE
        }
    }

    /**
     * Same steps as Success for the video endpoint, so a change to one usually belongs in both.
     */
    override fun videoSuccess(date: DoctorInfoBean?) {
        if (TextUtils.isEmpty(GetData.getSaveStrKey("IDENTITY_KEY")))
            identityCardDialogWindow!!.showAsDropDown()

        doctorInfoBean = date
        morningAdapter!!.setPos(-1)
        afternoonAdapter!!.setPos(-1)
        dateAdapter!!.setPosition(0)
        findViewById<TextView>(R.id.tv_famous_doctor_info_price).text = ""

        if (date?.doctor != null) {
            if (!TextUtils.isEmpty(date.doctor.name))
                findViewById<TextView>(R.id.tv_famous_doctor_info_name).text = date.doctor.name
            else
                findViewById<TextView>(R.id.tv_famous_doctor_info_name).text = ""

            if (!TextUtils.isEmpty(date.doctor.position))
                findViewById<TextView>(R.id.tv_famous_doctor_info_job).text = date.doctor.position + "·" + date.doctor.primary
            else
                findViewById<TextView>(R.id.tv_famous_doctor_info_job).text = ""

            if (!TextUtils.isEmpty(date.doctor.marks)) {
                findViewById<ExpandableTextView>(R.id.tv_famous_doctor_info_introduce).text = date.doctor.marks
                findViewById<ExpandableTextView>(R.id.tv_famous_doctor_info_introduce).visibility = View.VISIBLE
                rl_famous_doctor_info_middle.visibility = View.VISIBLE
            } else {
                findViewById<ExpandableTextView>(R.id.tv_famous_doctor_info_introduce).text = ""
                findViewById<ExpandableTextView>(R.id.tv_famous_doctor_info_introduce).visibility = View.GONE
                rl_famous_doctor_info_middle.visibility = View.GONE
            }

            if (1 == date.doctor.sex)
                iv_famous_doctor_info_sex.setImageResource(R.mipmap.ic_female)
            else
                iv_famous_doctor_info_sex.setImageResource(R.mipmap.ic_male)

            ILFactory.getLoader().loadNet(findViewById(R.id.iv_famous_doctor_info_avatar) as CircleImageView, date.doctor.icon, ILoader.Options(R.mipmap.ic_doctor_avatar, R.mipmap.ic_doctor_avatar))
        }

        // Same am/pm split as in Success: ap exactly "am" goes to am, anything else to pm.
        if (date?.orderList != null && date.orderList.size > 0) {
            for (i in 0..(date.orderList.size - 1)) {
                for (j in 0..(date.orderList[i].timeList.size - 1)) {
                    if (date.orderList[i].timeList[j].ap == "am")
                        date.orderList[i].am.add(date.orderList[i].timeList[j])
                    else
                        date.orderList[i].pm.add(date.orderList[i].timeList[j])
                }
            }
            dateAdapter!!.setData(date.orderList)

            if (date.orderList[0].am.size > 0) {
                morningAdapter!!.setData(date.orderList[0].am)
                findViewById<LinearLayout>(R.id.ll_famous_doctor_info_am).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_famous_doctor_info_am).visibility = View.GONE
            }

            if (date.orderList[0].pm.size > 0) {
                afternoonAdapter!!.setData(date.orderList[0].pm)
                findViewById<LinearLayout>(R.id.ll_famous_doctor_info_pm).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_famous_doctor_info_pm).visibility = View.GONE
            }

            if (date.orderList[0].am.size > 0)
                morningAdapter!!.setPos(0)
            else if (date.orderList[0].pm.size > 0)
                afternoonAdapter!!.setPos(0)

            var timeBean: OrderTimeBean? = null
            if (morningAdapter!!.pos != -1)
                timeBean = morningAdapter!!.dataSource.get(morningAdapter!!.pos)
            if (afternoonAdapter!!.pos != -1)
                timeBean = afternoonAdapter!!.dataSource.get(afternoonAdapter!!.pos)

            if (timeBean != null && !TextUtils.isEmpty(timeBean.money))
                findViewById<TextView>(R.id.tv_famous_doctor_info_price).text = "￥" + timeBean.money
            else
                findViewById<TextView>(R.id.tv_famous_doctor_info_price).text = ""
        } else {
            findViewById<LinearLayout>(R.id.ll_famous_doctor_info_am).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_famous_doctor_info_pm).visibility = View.GONE
            rv_famous_doctor_info_time.visibility = View.GONE
        }
    }

    override fun setLayout(): Int = R.layout.activity_famous_doctor_info

    override fun getLoadingTargetView(): View? = null

    /**
     * Date tap: loads that date's am and pm lists into the grids with nothing selected, so the
     * user must tap a slot; the price label keeps its previous text. position indexes the same
     * orderList given to dateAdapter.setData.
     */
    override fun onItemClick(position: Int) {
        morningAdapter!!.setPos(-1)
        afternoonAdapter!!.setPos(-1)
        if (doctorInfoBean!!.orderList[position].am.size > 0) {
            morningAdapter!!.setData(doctorInfoBean!!.orderList[position].am)
            findViewById<LinearLayout>(R.id.ll_famous_doctor_info_am).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_famous_doctor_info_am).visibility = View.GONE
        }
        if (doctorInfoBean!!.orderList[position].pm.size > 0) {
            afternoonAdapter!!.setData(doctorInfoBean!!.orderList[position].pm)
            findViewById<LinearLayout>(R.id.ll_famous_doctor_info_pm).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_famous_doctor_info_pm).visibility = View.GONE
        }
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    /**
     * Sends the order to the presenter; a created order comes back in SuccessOrder.
     */
    override fun onClickItemSubscribe(orderBean: OrderBean) {
        mPresenter?.createOrder(this, orderBean)
    }

    override fun SuccessOrder(toastBean: ToastBean?, orderBean: OrderBean?) {
        // Reloads doctor info through getInfoRefresh before the payment dialog opens.
        mPresenter!!.getInfoRefresh(this, id2)

        // Copies the server's orderRecordId onto the order that the payment dialog and later getWX
        // receive; a null orderBean skips this, a null toastBean writes null.
        orderBean?.orderRecordId = toastBean?.orderRecordId
        val submitPaymentDialogWindow = SubmitPaymentDialogWindow(this)
        submitPaymentDialogWindow.setOnItemSubmitPaymentListener(this)
        submitPaymentDialogWindow.setDate(orderBean)
        submitPaymentDialogWindow.showAsDropDown(tv_famous_doctor_info_subscribe)
    }

    override fun orderOnlinePaySuccess(date: OrderOnlinePayBean?) {
        // Builds a WeChat PayReq from the fields of OrderOnlinePayBean and hands it to the WeChat
        // app with sendReq; a null date leaves every field null.
        val msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        // The app id is registered before sendReq, as the WeChat SDK expects.
        msgApi.registerApp("YOUR_WECHAT_APP_ID")
        val request = PayReq()
        request.appId = "YOUR_WECHAT_APP_ID"
        request.partnerId = date?.partnerid
        request.prepayId = date?.prepayid
        request.packageValue = date?.pack
        request.nonceStr = date?.noncestr
        request.timeStamp = date?.timestamp
        request.sign = date?.sign
        msgApi.sendReq(request)
    }

    override fun orderOnlinePayFail(entityBean: EntityBean<*>?) {

    }

    /**
     * Payment dialog confirm: the presenter fetches pay data for the doctor and order; the reply
     * arrives in SuccessWX.
     */
    override fun onClickSubmitPayment(orderBean: OrderBean) {
        mPresenter!!.getWX(this, id2, orderBean)
    }

    /**
     * Keeps the order for the success dialog, then opens WXPayEntryActivity with the WXReturn
     * under the "wxpay" key.
     */
    override fun SuccessWX(date: WXReturn?, orderBean: OrderBean?) {
        this.orderBean = orderBean
        readyGo(WXPayEntryActivity::class.java, Bundle().apply { putSerializable("wxpay", date) })
    }

    /**
     * Runs on the main thread because it shows dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(codeMsg: EvenBusCode?) {
        //过滤数据
        if (null != codeMsg) {
            // Only events whose ac matches this activity's localClassName are handled; others are
            // ignored.
            if (codeMsg!!.ac == localClassName) {
                if (null != codeMsg.baseResp) {
                    //获取返回码
                    val code = codeMsg.baseResp as BaseResp
                    //如果成功
                    if (0 == code.errCode) {
                        // errCode 0 is success; any other code is dropped without a message. The
                        // video message fills in the doctor name and "date-time", e.g. date "X"
                        // and time "Y" give "X-Y", so a load and a subscribe click must have
                        // happened first.
                        if (TextUtils.equals(source, "source_video")) {
                            val builder = android.app.AlertDialog.Builder(this)
                            builder.setMessage(String.format(resources.getString(R.string.order_video_pay_success_message), doctorInfoBean!!.doctor.name, dateAdapter!!.date + "-" + timeBean!!.time))
                                    .setPositiveButton("确定") { dialog, id -> dialog.dismiss() }
                                    // 创建
                                    .create()
                                    // 显示对话框
                                    .show()
                        } else {
                            // Non-video orders show the order saved in SuccessWX.
                            val paymentSuccessDialogWindow = PaymentSuccessDialogWindow(this)
                            paymentSuccessDialogWindow.setDate(orderBean)
                            paymentSuccessDialogWindow.showAsDropDown(tv_famous_doctor_info_subscribe)
                        }
                    }
                }
            }
        }
    }

    /**
     * Pairs with the register call in initViewsAndEvents so EventBus drops this activity once it
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 解注册
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        if (identityCardDialogWindow != null) {
            // When setIsShowing() returns true the back press is consumed and nothing else
            // happens.
            if (identityCardDialogWindow!!.setIsShowing()) {
                return
            }
        }
        // Same HOME_AD rule as the back button: go to MainActivity and close this screen.
        if (TextUtils.equals(sourcePage, Params.HOME_AD)) {
            readyGoThenKill(MainActivity::class.java)
            return
        }
        super.onBackPressed()
    }
}

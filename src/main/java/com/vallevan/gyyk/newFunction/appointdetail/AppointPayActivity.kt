/*
 * Shows an appointment payment form filled from the launching intent and saved user data, lets the
 * user choose between two prices, checks the patient details, then runs a two-step order and
 * payment flow. loadData asks the presenter for doctor details; only after that reply is
 * againPrice set and the price switch allowed. submit calls createOrder, createOrderSuccess calls
 * payOrderInfo, and payOrderInfoSuccess opens WXPayEntryActivity. Request code 177 is used for
 * both the pay screen and the family member picker, so onActivityResult tells them apart by result
 * code.
 */
package com.vallevan.gyyk.newFunction.appointdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.RelativeLayout

import com.vallevan.gyyk.R
import com.vallevan.gyyk.config.GetData
import com.vallevan.gyyk.config.MyConstants
import com.vallevan.gyyk.entity.DoctorInfoBean
import com.vallevan.gyyk.entity.MemberInfoBean
import com.vallevan.gyyk.entity.ToastBean
import com.vallevan.gyyk.mvp.MVPBaseUIActivity
import com.vallevan.gyyk.ui.my.familyarchives.MyFamilyMemberActivity
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.wxapi.WXPayEntryActivity
import com.vallevan.gyyk.wxapi.WXReturn

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.activity_appoint_pay.*

import lib.ubiznet.et.base.view.StatusBarUtil

/**
 * 支付页面
 */
class AppointPayActivity : MVPBaseUIActivity<AppointDetailContract.View, AppointDetailPresenter>(), AppointDetailContract.View {

    private var totalPrice: Double = 0.0
    private var date = ""
    private var time = ""
    private var price = ""
    private var doctorId = ""
    private var timeId = ""
    /**
     * Kept in step with totalPrice and sent as the pay amount; starts as the price extra.
     */
    private var totalPriceString = "0"
    private var couponType = ""
    /**
     * Sent to createOrder as text: 1 while the price extra is charged, 2 after the user picks the
     * option labelled R.string.again_diagnosis.
     */
    private var moneytype = 1
    /**
     * Stays empty until getDoctorDetailsSuccess fills it, and the radio listener uses that
     * emptiness to refuse price changes.
     */
    private var againPrice = ""
    var sex = 2

    override fun getBundleExtras(extras: Bundle) {
        date = intent.extras!!.getString("date", "")
        time = intent.extras!!.getString("time", "")
        price = intent.extras!!.getString("price", "")
        doctorId = intent.extras!!.getString("id", "")
        timeId = intent.extras!!.getString("timeId", "")
    }

    override fun setLayout(): Int {
        return R.layout.activity_appoint_pay
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {

        getNormalTitleBar().visibility = View.GONE
        StatusBarUtil.addStatusView(this, findViewById<RelativeLayout>(R.id.rl_yuyue_info_layout))

        tv_appoint_pay_date.text = date

        tv_appoint_pay_time.text = time

        tv_appoint_pay_price.text = "$price" + "元"

        tv_appoint_pay_total.text = "合计：$price" + "元"

        totalPrice = price.toDouble()
        totalPriceString = price

        tv_patient_identity.text = GetData.getSaveStrKey("IDENTITY_KEY")

        et_appoint_pay_name.text = GetData.getSaveStrKey("NAME_KEY")
        et_appoint_pay_phone.text = GetData.getSaveStrKey(MyConstants.USER_PHONE)

        // Saved sex "1" shows 女 and any other value shows 男, the same mapping onActivityResult
        // uses for a chosen member.
        if ("1" == GetData.getSaveStrKey("SEX_KEY")) {
            tv_patient_sex.text = "女"
        } else {
            tv_patient_sex.text = "男"
        }

        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val rb = findViewById<RadioButton>(checkedId)

            // The second price is unknown until the doctor details arrive, so a choice made before
            // then leaves every price and moneytype unchanged.
            if (TextUtils.isEmpty(againPrice)) {
                ToastUtil.toastMsg("数据错误，请稍后再试")
                return@setOnCheckedChangeListener
            }

            // The choice is made by comparing the checked button's text with the string resource,
            // not by its id.
            if (TextUtils.equals(resources.getString(R.string.again_diagnosis), rb.text)) {
                moneytype = 2
                tv_appoint_pay_total.text = "合计：$againPrice" + "元"
                tv_appoint_pay_price.text = "$againPrice" + "元"
                totalPrice = againPrice.toDouble()
                totalPriceString = againPrice

            } else {
                moneytype = 1
                totalPrice = price.toDouble()
                totalPriceString = price
                tv_appoint_pay_total.text = "合计：$price" + "元"
                tv_appoint_pay_price.text = "$price" + "元"
            }

        }

        tv_famous_doctor_info_back.setOnClickListener { onBackPressed() }

        btn_appoint_pay_submit.setOnClickListener {
            // submit repeats these checks, so it still guards itself if called from elsewhere.
            if (TextUtils.isEmpty(et_appoint_pay_name.text.toString().trim { it <= ' ' })) {
                ToastUtil.toastMsg("请输入就诊人姓名")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(et_appoint_pay_phone.text.toString().trim { it <= ' ' })) {
                ToastUtil.toastMsg("请输入就诊人手机号")
                return@setOnClickListener
            }
            submit()
        }

        tv_switch_patient.setOnClickListener {
            val intent = Intent(this, MyFamilyMemberActivity::class.java)
            intent.putExtra("switchperson", true)
            startActivityForResult(intent, 177)
        }

    }

    override fun loadData() {
        mPresenter?.getDoctorDetails(this, doctorId)
    }

    override fun getDoctorDetailsSuccess(doctorInfoBean: DoctorInfoBean) {
        tv_appoint_pay_address.text = doctorInfoBean.doctor?.hospital?.name
        tv_appoint_pay_department.text = doctorInfoBean.doctor?.department?.name
        tv_appoint_pay_doctor.text = doctorInfoBean.doctor?.name
        // Two decimals are always kept, e.g. a visitmoney of 50 becomes "50.00" and 12.5 becomes
        // "12.50".
        againPrice = DecimalFormat("#0.00").format(doctorInfoBean.doctor?.visitmoney)
    }

    override fun getDoctorDetailsFail(errString: String) {
        ToastUtil.toastMsg(errString)
    }

    override fun createOrderSuccess(toastBean: ToastBean) {
        // The amount is read when this callback runs, not when submit was called.
        mPresenter?.payOrderInfo(this, toastBean.orderRecordId, totalPriceString)
    }

    override fun createOrderFail(errString: String) {
        ToastUtil.toastMsg(errString)
    }

    private fun submit() {
        if (TextUtils.isEmpty(et_appoint_pay_name.text.toString().trim { it <= ' ' })) {
            ToastUtil.toastMsg("请输入就诊人姓名")
            return
        }

        if (TextUtils.isEmpty(et_appoint_pay_phone.text.toString().trim { it <= ' ' })) {
            ToastUtil.toastMsg("请输入就诊人手机号")
            return
        }

        val phone = et_appoint_pay_phone.text.toString().trim { it <= ' ' }

        // Only the length is checked, so any 11 characters pass, such as "12345678901".
        if(phone.length != 11){
            ToastUtil.toastMsg("请输入正确的手机号")
            return
        }

        if (TextUtils.isEmpty(tv_patient_identity.text)) {
            ToastUtil.toastMsg("请修改正确的身份证号")
            return
        }

        // Name and phone are sent as typed, untrimmed, though the checks above used trimmed text.
        mPresenter?.createOrder(this, timeId, et_appoint_pay_name.text.toString(), et_appoint_pay_phone.text.toString(), "" + moneytype)

    }

    override fun payOrderInfoFail(errString: String) {
        ToastUtil.toastMsg(errString)
    }

    override fun payOrderInfoSuccess(wxReturn: WXReturn) {
        //订单生成成功支付

        val bundle = Bundle()
        bundle.putSerializable("wxpay", wxReturn)
        val intent = Intent(this, WXPayEntryActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 177)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_OK with code 177 finishes this screen whichever screen sent it.
        if (requestCode == 177 && resultCode == Activity.RESULT_OK) {
            //上一页用户支付成功，finish自己
            finish()
        } else if (requestCode == 177 && resultCode == 1032) {
            // Result code 1032 marks a member picked in MyFamilyMemberActivity, whose result must
            // carry an "archivesBean" extra.
            val extras = data!!.extras
            val extras1 = data.extras!!
            val bean = extras1.getSerializable("archivesBean") as MemberInfoBean

            // Only "1" maps to sex 1; "2" and any other value map to sex 2.
            if (bean.sex == "1") {
                sex = 1
                tv_patient_sex.text = "女"
            } else if (bean.sex == "2") {
                sex = 2
                tv_patient_sex.text = "男"
            } else {
                sex = 2
                tv_patient_sex.text = "男"
            }

            tv_patient_identity.text = bean.identity
            et_appoint_pay_name.text = bean.name

            // An empty member phone falls back to the logged-in user's saved phone.
            if (bean.tel.length > 0) {
                et_appoint_pay_phone.text = bean.tel
            } else {
                et_appoint_pay_phone.text = GetData.getSaveStrKey(MyConstants.USER_PHONE)
            }


        }
    }
}

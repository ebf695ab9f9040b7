/*
 * Drives account cancellation. Reasons are loaded from the presenter into a list shared with
 * ZhuXiaoReasonAdapter, a code is requested for the entered phone number, and the selected reason
 * is submitted together with that code. Requesting a code takes two steps: onClick asks the
 * presenter for a graphical code, and getGraphicalCodeSuccess then requests the code for the
 * phone. Submitting runs the checks in zhuXiao, then a confirmation dialog, then realZhuXiao.
 * Presenter results come back through the ZhuXiaoContract.View callbacks at the end of the class.
 */
package com.vallevan.gyyk.ui.my.setup.zhuxiao

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.vallevan.gyyk.R
import com.vallevan.gyyk.base.BaseAppManager
import com.vallevan.gyyk.config.GetData
import com.vallevan.gyyk.config.MyConstants
import com.vallevan.gyyk.entity.ToastBean
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.ui.other.login.LoginActivity
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.utils.UserInfoUtils

import lib.ubiznet.et.base.dialog.RxDialogSureCancel
import lib.ubiznet.et.base.view.StatusBarUtil

import kotlinx.android.synthetic.main.activity_zhuxiao.*

class ZhuXiaoActivity : MVPBaseActivity<ZhuXiaoContract.View, ZhuXiaoPresenter>(), View.OnClickListener, ZhuXiaoContract.View {

    override fun setLayout(): Int {
        return R.layout.activity_zhuxiao
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun getLoadingTargetView(): View? {
        return null
    }


    // The adapter holds this same list instance, so getReasonSuccess can append to it and then
    // notify the adapter.
    val reasonList: MutableList<ZhuXiaoReason> = arrayListOf()
    // Flipped by each click on the agreement checkbox; zhuXiao refuses to continue while it is
    // false.
    var agreeCondition: Boolean = false;
    // Its position is the index of the selected reason in reasonList, where -1 means nothing is
    // selected.
    var zhuXiaoReasonAdapter: ZhuXiaoReasonAdapter? = null;

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        // Hides the base title bar and adds the status bar view to this screen's own title layout
        // instead.
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, rl_title_bar_layout_zhuxiao);

        iv_back.setOnClickListener { finish() }

        tv_zhuxiao.setOnClickListener { zhuXiao() }

        // The length passed to setLenght is 60 * 1000L = 60000, and the button text gets the "s"
        // suffix; onDestroy calls the button's onDestroy to pair with onCreate here.
        tb_login_get_code.setTextAfter("s").setTextBefore(getString(R.string.get_verification_code)).setTextbeforeTwo(getString(R.string.send_code_again)).setLenght(60 * 1000L);
        tb_login_get_code.onCreate();
        tb_login_get_code.setOnClickListener(this)

        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append(resources.getString(R.string.zhuxiao_reason_six))

        // Characters 22..34 of the notice link to the cancellation note screen
        stringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                readyGo(ZhuXiaoNoteActivity::class.java)
            }
        }, 22, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tv_zhuxiao_notice.text = stringBuilder

        // The color covers the same 22..34 range as the clickable span.
        stringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#0000FF")), 22, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tv_zhuxiao_notice.movementMethod = LinkMovementMethod.getInstance()

        // Assigned again so that the displayed text includes the color span added after the first
        // assignment.
        tv_zhuxiao_notice.text = stringBuilder

        et_phone_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The clear icon is shown while the phone field has text; clicking it empties the field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    iv_clear_phone_number.visibility = View.VISIBLE
                } else {
                    iv_clear_phone_number.visibility = View.GONE
                }
            }
        })

        iv_clear_phone_number.setOnClickListener {
            et_phone_number.setText("")
        }

        checkbox_agree_condition.setOnClickListener(this)

        // Pre-fills the saved phone number; because the text watcher is already attached, this
        // setText also shows the clear icon.
        val userPhoneNumber: String? = GetData.getSaveStrKey(MyConstants.USER_PHONE)
        if (!userPhoneNumber.isNullOrEmpty()) {
            et_phone_number.setText(GetData.getSaveStrKey(MyConstants.USER_PHONE))
        }

        zhuXiaoReasonAdapter = ZhuXiaoReasonAdapter(this, reasonList)
        recyclerview_reason.layoutManager = LinearLayoutManager(this)
        recyclerview_reason.adapter = zhuXiaoReasonAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        tb_login_get_code.onDestroy();
    }

    private fun zhuXiao() {
        // The checks run in order and stop at the first failure: a reason is selected, the code is
        // not blank, the trimmed code has exactly 6 characters (" 123456 " passes, "12345" fails),
        // and the agreement box is ticked.
        if (zhuXiaoReasonAdapter?.position == -1) {
            ToastUtil.toastMsg("请选择注销原因")
            return
        }

        if (TextUtils.isEmpty(et_yanzhengma.text.toString().trim())) {
            ToastUtil.toastMsg("请填写验证码")
            return
        }

        if (et_yanzhengma.text.toString().trim().length != 6) {
            ToastUtil.toastMsg("请填写正确的验证码")
            return
        }

        if (!agreeCondition) {
            ToastUtil.toastMsg("请先勾选同意国药健康账号注销须知")
            return
        }

        val rxDialogSureCancel = RxDialogSureCancel(this)
        rxDialogSureCancel.setTitleStr("确定注销账号吗？")
        rxDialogSureCancel.setContentStr("一经注销数据将无法找回，请慎重！")
        rxDialogSureCancel.setSure("确定")
        rxDialogSureCancel.setCancel("取消")

        // Only the confirm button starts the real request; cancel just closes the dialog.
        rxDialogSureCancel.setSureListener(View.OnClickListener {
            realZhuXiao();
            rxDialogSureCancel.dismiss()
        })

        rxDialogSureCancel.setCancelListener(View.OnClickListener {
            rxDialogSureCancel.dismiss();
        })

        rxDialogSureCancel.show()
    }

    private fun realZhuXiao() {
        // Looks up the reason at the adapter's selected index, and sends its id with the trimmed
        // code to offCauseOff.
        val zhuXiaoReason = reasonList.get(zhuXiaoReasonAdapter!!.position)
        mPresenter?.offCauseOff(this, zhuXiaoReason.id, et_yanzhengma.text.toString().trim())
    }

    override fun loadData() {
        // The loading dialog is dismissed by both getReasonSuccess and getReasonFail.
        showLoadingDialog()
        mPresenter!!.getReason(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tb_login_get_code -> {
                // The phone text is not trimmed, so it must be exactly 11 characters, spaces
                // included, before the graphical code is requested.
                val phoneNumber = et_phone_number.text.toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.toastMsg("手机号不能为空")
                    return
                }
                if (phoneNumber.length != 11) {
                    ToastUtil.toastMsg("手机号不正确")
                    return
                }
                mPresenter?.getGraphicalCode(this)
            }
            R.id.checkbox_agree_condition -> {
                if (!agreeCondition) {
                    agreeCondition = true;
                    checkbox_agree_condition.setImageResource(R.drawable.icon_mutli_select)
                } else {
                    agreeCondition = false;
                    checkbox_agree_condition.setImageResource(R.drawable.icon_mutli_unselect)
                }
            }
        }
    }

    override fun getCodeSuccess() {
        tb_login_get_code.setCan_click(true);
    }

    override fun getCodeFail() {
        tb_login_get_code.setCan_click(false)
    }

    // Appends rather than replaces, so a second successful load would add duplicate entries.
    override fun getReasonSuccess(reasonLists: List<ZhuXiaoReason>) {
        dismissLoading()
        reasonList.addAll(reasonLists)
        zhuXiaoReasonAdapter?.notifyDataSetChanged();
    }

    override fun getReasonFail(error: String) {
        dismissLoading()
    }

    // Closes every activity through BaseAppManager, clears stored user info, then opens
    // LoginActivity.
    override fun offCauseOffSuccess(message: String) {
        ToastUtil.toastMsg(message);
        BaseAppManager.getAppManager().finishAllActivity()
        UserInfoUtils.setEmptyInfo(this)
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun offCauseOffFail(error: String) {
        ToastUtil.toastMsg(error);
    }

    override fun getGraphicalCodeSuccess(toastBean: ToastBean) {
        // Re-reads the phone field at this point, so the code goes to whatever number the field
        // holds when the graphical code arrives.
        val phoneNumber = et_phone_number.text.toString();
        mPresenter!!.getCode(this, phoneNumber, toastBean.code)
    }

    override fun getGraphicalCodeFail(error: String) {
        ToastUtil.toastMsg(error);
    }
}

/*
 * This screen lets the user rate a doctor from a CommitPushMessageBean that arrives in the extras.
 * It has two FiveStarView rows and a text box. Every star tap and every text change runs
 * judgeSubmitButton, which enables submit only when both rows have a starCount other than -1 and
 * the trimmed text is not empty. Submit sends the doctor id, both scores and the text through the
 * presenter. Success and failure both show a toast and then return to MainActivity, closing this
 * screen.
 */
package com.vallevan.gyyk.ui.other.commit

import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.vallevan.gyyk.R
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.ui.MainActivity
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.view.FiveStarView
import com.vallevan.gyyk.view.dialog.CommitPushMessageBean

import lib.ubiznet.et.base.dialog.RxDialogSureCancel
import lib.ubiznet.et.base.view.StatusBarUtil

/**
 * 评论医生
 */
class CommitDoctorActivity : MVPBaseActivity<CommitDoctorContract.View, CommitDoctorPresenter>(),
    CommitDoctorContract.View {

    /**
     * This field is set in getBundleExtras and read again when submitting, for doctorId, sheetId
     * and orderId.
     */
    var custommessage: CommitPushMessageBean? = null

    override fun getBundleExtras(extras: Bundle) {
        // The cast is to a non-null type, so the "custommessage" extra must be present and must be
        // a CommitPushMessageBean.
        custommessage = extras.getSerializable("custommessage") as CommitPushMessageBean
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun loadData() {
    }

    override fun setLayout(): Int {
        return R.layout.activity_commit_doctor
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        //去掉原有的etitlebar
        normalTitleBar.visibility = View.GONE
        // The shared title bar is hidden, so the layout's own back button is shown instead. A
        // status bar spacer is also added to rl_title_bar_layout.
        val tv_common_back = findViewById<TextView>(R.id.tv_common_back)
        tv_common_back.visibility = View.VISIBLE
        StatusBarUtil.addStatusView(this, findViewById<RelativeLayout>(R.id.rl_title_bar_layout))
        // Back does not leave the screen straight away. Confirming dismisses the dialog and goes
        // to MainActivity, closing this screen. Cancelling only dismisses the dialog and keeps
        // whatever has been entered.
        findViewById<TextView>(R.id.tv_common_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val rxDialogSureCancel = RxDialogSureCancel(this@CommitDoctorActivity)
                rxDialogSureCancel.setTitleStr("确定不提交评论信息吗？")
                rxDialogSureCancel.sure = this@CommitDoctorActivity.resources.getString(R.string.sure)
                rxDialogSureCancel.cancel = this@CommitDoctorActivity.resources.getString(R.string.cancel)
                rxDialogSureCancel.setCancelListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        rxDialogSureCancel.dismiss()
                    }

                })
                rxDialogSureCancel.setSureListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        rxDialogSureCancel.dismiss()
                        readyGoThenKill(MainActivity::class.java)
                    }

                })
                rxDialogSureCancel.show()
            }
        })
        val tv_common_title = findViewById<TextView>(R.id.tv_common_title)
        tv_common_title.text = "发表评论"

        findViewById<FiveStarView>(R.id.fivestar_satisfactoin).setItemClickListener(object :
            FiveStarView.OnItemClickListener {
            // Positions 1 to 5 map to labels running from very unsatisfied to very satisfied. Any
            // other position leaves the label as it was but still re-checks the submit button.
            override fun onItemClickListener(position: Int) {
                when(position){
                    1 ->{
                        findViewById<TextView>(R.id.tv_satisfaction_detail).text = "非常不满意"
                    }
                    2 ->{
                        findViewById<TextView>(R.id.tv_satisfaction_detail).text = "不满意"
                    }
                    3 ->{
                        findViewById<TextView>(R.id.tv_satisfaction_detail).text = "一般"
                    }
                    4 ->{
                        findViewById<TextView>(R.id.tv_satisfaction_detail).text = "满意"
                    }
                    5 ->{
                        findViewById<TextView>(R.id.tv_satisfaction_detail).text = "非常满意"
                    }
                }
                judgeSubmitButton()
            }
        })
        findViewById<FiveStarView>(R.id.fivestar_user_ratings).setItemClickListener(object :
            FiveStarView.OnItemClickListener {
            // Position n is shown as 2n points, so position 3 displays "6分". Submit applies the
            // same doubling to starCount.
            override fun onItemClickListener(position: Int) {
                when(position){
                    1 ->{
                        findViewById<TextView>(R.id.tv_user_ratings_detail).text = "2分"
                    }
                    2 ->{
                        findViewById<TextView>(R.id.tv_user_ratings_detail).text = "4分"
                    }
                    3 ->{
                        findViewById<TextView>(R.id.tv_user_ratings_detail).text = "6分"
                    }
                    4 ->{
                        findViewById<TextView>(R.id.tv_user_ratings_detail).text = "8分"
                    }
                    5 ->{
                        findViewById<TextView>(R.id.tv_user_ratings_detail).text = "10分"
                    }
                }
                judgeSubmitButton()
            }
        })
        // 评论编辑框监听
        findViewById<AppCompatEditText>(R.id.et_commit_content).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter counts untrimmed characters, so 12 typed characters show "12/300".
                // judgeSubmitButton, by contrast, checks the trimmed text.
                findViewById<TextView>(R.id.tv_limit_count).text = "" + s?.length + "/300"
                judgeSubmitButton()
            }
        })
        findViewById<AppCompatTextView>(R.id.tv_submit_commit).setOnClickListener(object :
            View.OnClickListener {
            // The scores are read from starCount at tap time rather than from the labels.
            override fun onClick(v: View?) {
                val satisfactoin =
                    findViewById<FiveStarView>(R.id.fivestar_satisfactoin).starCount //满意度
                val user_ratings =
                    findViewById<FiveStarView>(R.id.fivestar_user_ratings).starCount //用户打分
                val content = findViewById<AppCompatEditText>(R.id.et_commit_content).text.toString().trim() //评论内容
                // doctorId is null when either custommessage or its doctorId is null. In that case
                // the tap sends nothing and gives no feedback.
                var doctorId : String? = custommessage?.let {
                    it.doctorId
                }
                doctorId?.let {
                    // Satisfaction is sent as the raw star count and the rating as double it, so 4
                    // stars sends "8". A null sheetId or orderId is sent as "". custommessage is
                    // non-null here because doctorId was read from it.
                    mPresenter!!.sendCommit(
                        this@CommitDoctorActivity,
                        it, "" + satisfactoin, "" + user_ratings*2, content, custommessage!!.sheetId ?: "", custommessage!!.orderId ?: ""
                    )
                }
            }
        })
    }

    //校验点评按钮信息是否填写完整
    private fun judgeSubmitButton() {
        // This is called after every star tap and text change. A starCount of -1 counts as not
        // rated. Whitespace-only text counts as empty because of the trim. For example, 3 and 5
        // stars with "  " still leave the button disabled and grey.
        val content = findViewById<AppCompatEditText>(R.id.et_commit_content).text.toString().trim()
        if (findViewById<FiveStarView>(R.id.fivestar_satisfactoin).starCount != -1 && findViewById<FiveStarView>(
                R.id.fivestar_user_ratings
            ).starCount != -1 && content.length>0
        ) {
            //设置为按钮可点击
            findViewById<AppCompatTextView>(R.id.tv_submit_commit).isEnabled = true
            findViewById<AppCompatTextView>(R.id.tv_submit_commit).setBackgroundColor(
                resources.getColor(
                    R.color.main_color
                )
            )
        } else {
            findViewById<AppCompatTextView>(R.id.tv_submit_commit).isEnabled = false
            findViewById<AppCompatTextView>(R.id.tv_submit_commit).setBackgroundColor(
                resources.getColor(
                    R.color.gray_text_999
                )
            )
        }
    }

    /**
     * Failure also leaves for MainActivity, so a rejected comment cannot be resubmitted from this
     * screen.
     */
    override fun sendCommitFail(errorMessage: String) {
        ToastUtil.toastMsg(errorMessage)
        readyGoThenKill(MainActivity::class.java)
    }

    /**
     * The server's message is shown before the screen is replaced by MainActivity.
     */
    override fun sendCommitSuccess(message: String) {
        ToastUtil.toastMsg(message)
        readyGoThenKill(MainActivity::class.java)
    }
}

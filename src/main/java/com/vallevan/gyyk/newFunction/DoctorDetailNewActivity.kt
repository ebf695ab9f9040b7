/*
 * Shows a doctor's profile screen and starts either a text consultation or a video consultation
 * with that doctor. The doctor id and source page come in through getBundleExtras. loadData then
 * fetches the doctor detail, fills the views and caches the parsed bean in commonDetailBean. The
 * consultation buttons read that cached bean: ziXun asks the server whether the doctor is working
 * and then opens a Tencent IM chat, the ask screen or a notice dialog. reserveVideo hands off to
 * the famous-doctor info screen. Both buttons first send a user with no token to login and a user
 * with an incomplete profile to the information screen.
 */
package com.vallevan.gyyk.newFunction

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.friendship.TIMCheckFriendResult
import com.tencent.imsdk.friendship.TIMFriendCheckInfo
import com.tencent.imsdk.friendship.TIMFriendRequest
import com.tencent.imsdk.friendship.TIMFriendResult
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.vallevan.gyyk.R
import com.vallevan.gyyk.api.NcdApi
import com.vallevan.gyyk.api.Params
import com.vallevan.gyyk.base.BaseNoActivity
import com.vallevan.gyyk.config.GetData
import com.vallevan.gyyk.config.MyConstants
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpGet
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.imageloader.ILFactory
import com.vallevan.gyyk.imageloader.ILoader
import com.vallevan.gyyk.newFunction.ask.AskActivity
import com.vallevan.gyyk.newFunction.bean.DoctorDetailBean
import com.vallevan.gyyk.newFunction.bean.DoctorWorkTimeBean
import com.vallevan.gyyk.newFunction.tools.Contants
import com.vallevan.gyyk.ui.MainActivity
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity
import com.vallevan.gyyk.ui.my.myinformation.MyInformationActivity
import com.vallevan.gyyk.ui.other.commit.PatientCommitActivity
import com.vallevan.gyyk.ui.other.commit.PatientCommitAdapter
import com.vallevan.gyyk.ui.other.login.LoginActivity
import com.vallevan.gyyk.utils.HomeLoginUtil
import com.vallevan.gyyk.utils.ToastUtil

import java.io.Serializable

import lib.ubiznet.et.base.dialog.RxDialogSure
import lib.ubiznet.et.base.view.StatusBarUtil

/**
 * Activity whose state lives in three fields: the id and source page from the launching intent,
 * and the doctor detail bean once loadData's request has parsed it.
 */
class DoctorDetailNewActivity : BaseNoActivity() {
    /**
     * Defaults to an empty string when the extra is absent, so requests and bundles built from it
     * never receive null.
     */
    private var doctorId = ""
    /**
     * Compared against Params.HOME_AD by both back paths to decide between returning to
     * MainActivity and simply finishing.
     */
    private var sourcePage = ""
    /**
     * Stays null until loadData parses a response, so ziXun checks it before using the doctor's IM
     * account or name.
     */
    private var commonDetailBean: DoctorDetailBean? = null
    override fun setLayout(): Int {
        return R.layout.fragment_online_consultation_detail_one
    }

    /**
     * Returning null gives the base class no view to use as a loading target for this screen.
     */
    override fun getLoadingTargetView(): View? {
        return null
    }

    /**
     * Hides the shared title bar in favour of the layout's own bar and wires the four click
     * handlers; no data is loaded here.
     */
    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE
        // Adds a status-bar view to the layout's own title bar, since the shared title bar is
        // hidden just above.
        StatusBarUtil.addStatusView(this, findViewById<RelativeLayout>(R.id.rl_title_bar_layout_online_doctor))
        // Mirrors onBackPressed: when opened from the home ad, the back button launches
        // MainActivity and closes this screen instead of returning to an empty back stack entry.
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            if (TextUtils.equals(sourcePage, Params.HOME_AD)) {
                readyGoThenKill(MainActivity::class.java)
            } else {
                finish()
            }
        }
        findViewById<TextView>(R.id.tv_online_kaifang_zixun).setOnClickListener {
            ziXun()
        }
        findViewById<TextView>(R.id.tv_online_kaifang_video).setOnClickListener {
            reserveVideo()
        }
        findViewById<TextView>(R.id.tv_patient_commit_see_more).setOnClickListener {
            // Only the doctor id is forwarded; the comment screen must load its own full list.
            val bundle = Bundle()
            bundle.putString("doctorId", doctorId)
            readyGo(PatientCommitActivity::class.java, bundle)
        }

    }

    /**
     * Keeps the hardware back key consistent with the on-screen back button for the home-ad entry
     * path.
     */
    override fun onBackPressed() {
        if (TextUtils.equals(sourcePage, Params.HOME_AD)) {
            readyGoThenKill(MainActivity::class.java)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 视频问诊
     */
    private fun reserveVideo() {
        // An empty or missing token counts as logged out; the user is sent to login with request
        // code 110 and MEDICAL_CENTER as the source page.
        val token = GetData.getSaveStrKey(MyConstants.TOKEN_KEY)
        //判断是否登录
        if (TextUtils.isEmpty(token)) {
            val bundle = Bundle()
            bundle.putString(Params.SOURCE_PAGE, Params.MEDICAL_CENTER)
            readyGoForResult(LoginActivity::class.java, 110, bundle)
            return
        }
        // judgeInfo returning false means the profile check failed, so the user is sent to
        // complete their information before booking.
        if (!HomeLoginUtil.judgeInfo()) {
            readyGo(MyInformationActivity::class.java)
            return
        }
        val bundle = Bundle()
        // The "source_video" marker tells the info screen the user came in to book a video visit
        // for this doctor id.
        bundle.putString("id", doctorId)
        bundle.putString("source", "source_video")
        val intent = Intent(this, FamousDoctorInfoActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        // Sets the shared famousType flag to 1 right after the info screen is started.
        Contants.famousType = 1
    }

    /**
     * Text consultation. It applies the same login and profile gate as reserveVideo, then asks the
     * server for the doctor's work-time state and branches on that state.
     */
    private fun ziXun() {
        val token = GetData.getSaveStrKey(MyConstants.TOKEN_KEY)
        //判断是否登录
        if (TextUtils.isEmpty(token)) {
            val bundle = Bundle()
            bundle.putString(Params.SOURCE_PAGE, Params.MEDICAL_CENTER)
            readyGoForResult(LoginActivity::class.java, 110, bundle)
            return
        }
        if (!HomeLoginUtil.judgeInfo()) {
            readyGo(MyInformationActivity::class.java)
            return
        }
        // The work-time request carries only doctorId, and the response decides the route. Server
        // code "1" is followed by an inner code: 1 opens IM chat, 2 opens AskActivity and 3 shows
        // a not-on-duty dialog. Any other inner code does nothing.
        HttpPost.getDataDialog(this, NcdApi.getDoctorWorkTime(doctorId), object : SuccessListenter {
            override fun success(entityBean: EntityBean<*>) {
                if (entityBean.code == "1") {
                    // A parse failure returns silently from success, with no message to the user.
                    val doctorWorkTimeBean: DoctorWorkTimeBean = FastJsonTo.StringToObject(this@DoctorDetailNewActivity, entityBean, DoctorWorkTimeBean::class.java) ?: return
                    when (doctorWorkTimeBean.code) {
                        1
                        -> {
                            // The detail request may not have finished or may have failed to
                            // parse, so there is no IM account to chat with yet; the bare return
                            // exits only this callback.
                            if (commonDetailBean == null) {

                                ToastUtil.toastMsg("医生信息不全")
                                return
                            }
                            val users = java.util.ArrayList<String>()
                            // Exactly one user is checked, so the callback below reads only the
                            // first result.
                            users.add(commonDetailBean!!.im)
                            val checkInfo = TIMFriendCheckInfo()
                            checkInfo.users = users
                            checkInfo.checkType = 0
                            TIMFriendshipManager.getInstance().checkFriends(checkInfo, object : TIMValueCallBack<List<TIMCheckFriendResult>> {
                                // Friend-check failures are only logged; the user sees no feedback
                                // and stays on this screen.
                                override fun onError(i: Int, s: String) {
                                    Log.e("tag", s)
                                }

                                override fun onSuccess(timCheckFriendResults: List<TIMCheckFriendResult>) {
                                    // 0: no friend relation yet, add the doctor first
                                    if (timCheckFriendResults[0].resultType == 0) {
                                        val request = TIMFriendRequest(commonDetailBean!!.im)
                                        TIMFriendshipManager.getInstance().addFriend(request, object : TIMValueCallBack<TIMFriendResult> {
                                            // The chat opens only after the add-friend call
                                            // succeeds; on failure nothing but a log line happens.
                                            override fun onSuccess(timFriendResult: TIMFriendResult) {

                                                val chatInfo = ChatInfo()
                                                chatInfo.type = TIMConversationType.C2C.value()// 会话类型：单聊
                                                chatInfo.id = commonDetailBean!!.im// 会话 ID
                                                chatInfo.chatName = commonDetailBean!!.name
                                                //跳转到聊天界面
                                                val intent = Intent(this@DoctorDetailNewActivity, ImChatActivity::class.java)
                                                //传递聊天资料
                                                intent.putExtra("chatInfo", chatInfo as Serializable)

                                                startActivity(intent)
                                            }

                                            override fun onError(i: Int, s: String) {
                                                Log.e("tag", s)
                                            }
                                        })
                                    } else {
                                        // Already related, so the chat is opened directly with the
                                        // same C2C chat info built in the add-friend branch.
                                        val chatInfo = ChatInfo()
                                        chatInfo.type = TIMConversationType.C2C.value()                                  // 会话类型：单聊
                                        chatInfo.id = commonDetailBean!!.im                                           // 会话 ID
                                        chatInfo.chatName = commonDetailBean!!.name
                                        //跳转到聊天界面
                                        val intent = Intent(this@DoctorDetailNewActivity, ImChatActivity::class.java)
                                        //传递聊天资料
                                        intent.putExtra("chatInfo", chatInfo as Serializable)

                                        startActivity(intent)
                                    }
                                }
                            })

                        }
                        2
                        -> {
                            // Same guard as case 1, because the ask screen needs the doctor's IM
                            // name and id.
                            if (commonDetailBean == null) {

                                ToastUtil.toastMsg("医生信息不全")
                                return
                            }
                            val intent = Intent(this@DoctorDetailNewActivity, AskActivity::class.java)
                            intent.putExtra("doctorId", doctorId)
                            // Besides the doctor's IM identity, the ask screen receives the
                            // talkfee from the work-time response, not the one from the detail
                            // bean.
                            intent.putExtra("isDrugWzd", "1")
                            intent.putExtra("im_name", commonDetailBean!!.name)
                            intent.putExtra("im_id", commonDetailBean!!.im)
                            intent.putExtra("talkfee", doctorWorkTimeBean.talkfee)
                            startActivity(intent)
                        }
                        3 // 不在出诊时间内
                        -> {
                            // The dialog's only button just cancels it, so the user stays on the
                            // profile.
                            val sure = RxDialogSure(this@DoctorDetailNewActivity)
                            sure.setTitleStr(this@DoctorDetailNewActivity.getString(R.string.tip))
                            sure.setContent(this@DoctorDetailNewActivity.getString(R.string.doctor_not_work_tome))
                            sure.setSureListener {
                                sure.cancel()
                            }
                            sure.show()
                        }
                    }
                } else {
                    // One specific server message is turned into the same not-on-duty dialog as
                    // case 3; any other failure message is shown as a toast.
                    if (TextUtils.equals(entityBean.message, "医生未设置工作时间")) {
                        val sure = RxDialogSure(this@DoctorDetailNewActivity)
                        sure.setTitleStr(this@DoctorDetailNewActivity.getString(R.string.tip))
                        sure.setContent(this@DoctorDetailNewActivity.getString(R.string.doctor_not_work_tome))
                        sure.setSureListener {
                            sure.cancel()
                        }
                        sure.show()
                    } else {
                        ToastUtil.toastMsg(entityBean.message)
                    }
                }
            }

            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }
        })
    }

    /**
     * Fetches the doctor detail with a loading dialog and populates every section of the profile
     * from it. It reads doctorId, so getBundleExtras must already have run.
     */
    override fun loadData() {
        HttpGet.getDataDialog(this, NcdApi.getDoctorDetail(doctorId), object : SuccessListenter {
            override fun success(entityBean: EntityBean<*>) {
                // This local shadows the field, which is why the assignment below qualifies the
                // field with this@DoctorDetailNewActivity.
                val commonDetailBean: DoctorDetailBean? = FastJsonTo.StringToObject(this@DoctorDetailNewActivity, entityBean, DoctorDetailBean::class.java)
                if (commonDetailBean == null) {
                    return
                }
                // The bean is cached whenever parsing succeeds, even if the response code below is
                // not "1"; in that case the views stay unfilled.
                this@DoctorDetailNewActivity.commonDetailBean = commonDetailBean
                if (entityBean.code == "1") {
                    // icon_logo is passed as both the placeholder and the error image for the
                    // avatar.
                    ILFactory.getLoader().loadNet(findViewById<ImageView>(R.id.iv_online_consultation_detail_img), commonDetailBean.icon, ILoader.Options(R.mipmap.icon_logo, R.mipmap.icon_logo))
                    findViewById<TextView>(R.id.tv_online_consultation_detail_name).text = commonDetailBean.name
                    findViewById<TextView>(R.id.tv_online_consultation_detail_position).text = commonDetailBean.position                            //职位
                    // An empty skill leaves the layout's default text in place rather than
                    // blanking it.
                    if (!TextUtils.isEmpty(commonDetailBean.skill)) {
                        findViewById<TextView>(R.id.tv_online_consultation_detail_intro).text = commonDetailBean.skill                        //擅长描述
                    }
                    findViewById<TextView>(R.id.tv_doctor_department).text = commonDetailBean.depname
                    findViewById<TextView>(R.id.tv_doctor_work_time).text = commonDetailBean.background
                    findViewById<TextView>(R.id.tv_doctor_hospital).text = commonDetailBean.hosname
                    // The introduction block is hidden when marks is empty, so no empty card is
                    // shown.
                    if (commonDetailBean.marks.isEmpty()) {
                        findViewById<ConstraintLayout>(R.id.layout_doctor_introduction).visibility = View.GONE
                    } else {
                        findViewById<ConstraintLayout>(R.id.layout_doctor_introduction).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_doctor_introduction_detail).text = commonDetailBean.marks
                    }
                    // For example, a videomoney of "30" is inserted into the video_kanzhen_and
                    // format; with no fee the plain video_kanzhen label is used.
                    if (!TextUtils.isEmpty(commonDetailBean.videomoney)) {                            //视频问诊费用
                        findViewById<TextView>(R.id.tv_online_kaifang_video).text = String.format(resources.getString(R.string.video_kanzhen_and), commonDetailBean.videomoney)
                    } else {
                        findViewById<TextView>(R.id.tv_online_kaifang_video).text = resources.getString(R.string.video_kanzhen)
                    }
                    // This runs after the fee label is set, so for a doctor without video the
                    // disabled label below replaces any fee text.
                    if (commonDetailBean.isVideo) {
                        findViewById<TextView>(R.id.tv_online_kaifang_video).isEnabled = true
                        findViewById<TextView>(R.id.tv_online_kaifang_video).setBackgroundColor(resources.getColor(R.color.blue_169BD5))
                    } else {
                        findViewById<TextView>(R.id.tv_online_kaifang_video).setBackgroundColor(resources.getColor(R.color.gray_db))
                        findViewById<TextView>(R.id.tv_online_kaifang_video).isEnabled = false
                        findViewById<TextView>(R.id.tv_online_kaifang_video).text = resources.getString(R.string.video_kanzhen_no)
                    }
                    // Without a talkfee the consultation button keeps its layout text.
                    if (!TextUtils.isEmpty(commonDetailBean.talkfee)) {
                        findViewById<TextView>(R.id.tv_online_kaifang_zixun).text = String.format(resources.getString(R.string.tuwen_zixun), commonDetailBean.talkfee)
                    }
                    val evaluate = commonDetailBean.evaluate
                    // A null or empty evaluation list hides the whole patient-comment section,
                    // including its see-more button.
                    if (evaluate.isNullOrEmpty()) {
                        findViewById<ConstraintLayout>(R.id.layout_patient_commit).visibility = View.GONE
                    } else {
                        findViewById<ConstraintLayout>(R.id.layout_patient_commit).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_patient_commit_detail).layoutManager = LinearLayoutManager(this@DoctorDetailNewActivity)

                        findViewById<RecyclerView>(R.id.rv_patient_commit_detail).adapter = PatientCommitAdapter(evaluate)

                    }
                }
            }

            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }
        })
    }

    override fun getBundleExtras(extras: Bundle) {
        // Both extras fall back to an empty string, so a missing doctorId yields requests for an
        // empty id instead of a crash.
        doctorId = extras.getString("doctorId", "")
        sourcePage = extras.getString(Params.SOURCE_PAGE, "")
    }

    /**
     * Returns false to the base class for the other-status-bar option.
     */
    override fun setOtherStatusBar() = false
}

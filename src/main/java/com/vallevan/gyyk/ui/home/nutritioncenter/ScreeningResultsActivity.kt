/*
 * Shows the result of a nutrition self test and links the user to a recommended doctor. The
 * ResultBean from the extras sets the score, the risk label and the wave colours. loadData asks
 * the presenter for doctors, and getDataSuccess stores the first one in doclistBean. That field is
 * shared state: the online consultation button reads its id, IM id and name, so a tap before the
 * list arrives sends a null id. Booking also goes through the presenter:
 * getNutrientsActDetailsSuccess builds the appointment dialog, and the user's choice is sent back
 * with attend.
 */
package com.vallevan.gyyk.ui.home.nutritioncenter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.alibaba.fastjson.JSON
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
import com.vallevan.gyyk.base.MyApplication
import com.vallevan.gyyk.entity.EditsBean
import com.vallevan.gyyk.entity.PrescribeOnlineDocList
import com.vallevan.gyyk.entity.ResultBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.imageloader.ILFactory
import com.vallevan.gyyk.mvp.MVPBaseUIActivity
import com.vallevan.gyyk.newFunction.ImChatActivity
import com.vallevan.gyyk.newFunction.ask.AskActivity
import com.vallevan.gyyk.newFunction.bean.DoctorWorkTimeBean
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.view.dialog.MakeAppointmentDialog

import kotlinx.android.synthetic.main.activity_screening_results.*

import lib.ubiznet.et.base.dialog.RxDialogSure
import lib.ubiznet.et.base.view.StatusBarUtil

class ScreeningResultsActivity : MVPBaseUIActivity<ScreeningResultsContract.View, ScreeningResultsPresenter>(), ScreeningResultsContract.View {

    /**
     * Filled from the extras key "resultbean". When that extra is missing it stays null, so the
     * score and result views get null text and the risk block is skipped.
     */
    private var resultbean: ResultBean? = null
    /**
     * Doctor shown on the recommendation card. In this class it is set only in getDataSuccess, and
     * onlineZiXun reads it for the work time request, the IM peer and the consultation extras.
     */
    var doclistBean: PrescribeOnlineDocList.DoclistBean? = null


    override fun getBundleExtras(extras: Bundle) {
        resultbean = extras.getParcelable("resultbean")
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        getNormalTitleBar().visibility = View.GONE
        StatusBarUtil.addStatusView(this, rl_top_layout_common)
        tv_title_content.text = resources.getString(R.string.yyzx_screening_results)
        waterView.setMaxValue(100f)
        view_back_button.setOnClickListener { finish() }
        // Booking starts by asking the presenter for the activity details. The dialog appears
        // later, from getNutrientsActDetailsSuccess.
        tv_rv_online_yuyue.setOnClickListener { mPresenter?.getNutrientsActDetails(this@ScreeningResultsActivity) }
        tv_rv_online_diagnosis.setOnClickListener { onlineZiXun() }
        tv_screening_again.setOnClickListener { readyGoThenKill(NutritionSelfTestActivity::class.java) }
        tv_record.text = resultbean?.percentage
        // The score picks one of three bands, and each lower bound is exclusive. 72 and above is
        // low risk, 51 to 71 is middle risk, and 50 or less, including zero or negatives, is high
        // risk. For example, 71 fails the first test and passes the second, so it shows middle
        // risk. A percentage that is not a plain integer makes parseInt throw.
        if (!resultbean?.percentage.isNullOrEmpty()) {
            val percentage = Integer.parseInt(resultbean?.percentage)
            waterView.setValue(percentage)
            when {
                percentage > 71 -> {
                    setRiskStyle(1)
                    tv_fengxian_level.text = "低风险"
                    tv_fengxian_level.setTextColor(resources.getColor(R.color.nutrition_center_low_dark))
                }
                percentage > 50 -> {
                    setRiskStyle(2)
                    tv_fengxian_level.text = "中风险"
                    tv_fengxian_level.setTextColor(resources.getColor(R.color.nutrition_center_middle_dark))
                }
                else -> {
                    setRiskStyle(3)
                    tv_fengxian_level.text = "高风险"
                    tv_fengxian_level.setTextColor(resources.getColor(R.color.nutrition_center_hight_dark))
                }
            }
        }
        tv_fengxian_content.text = resultbean?.result
    }

    /**
     * @param riskType 风险类型  1 低风险  2 中风险 3 高风险
     */
    private fun setRiskStyle(riskType: Int) {
        // Each branch takes the label colour and the wave's dark and light colours from one colour
        // pair, so the text and the wave of a band always match. Any value other than 1 or 2 falls
        // to the high risk style.
        when (riskType) {
            1 -> {
                tv_fengxian_level.text = "低风险"
                tv_fengxian_level.setTextColor(resources.getColor(R.color.nutrition_center_low_dark))

                val dark = resources.getColor(R.color.nutrition_center_low_dark)
                val liht = resources.getColor(R.color.nutrition_center_low_light)
                waterView.setWaveColor(dark, liht)
            }
            2 -> {
                tv_fengxian_level.text = "中风险"
                tv_fengxian_level.setTextColor(resources.getColor(R.color.nutrition_center_middle_dark))

                val dark = resources.getColor(R.color.nutrition_center_middle_dark)
                val liht = resources.getColor(R.color.nutrition_center_middle_light)
                waterView.setWaveColor(dark, liht)
            }
            else -> {
                tv_fengxian_level.text = "高风险"
                tv_fengxian_level.setTextColor(resources.getColor(R.color.nutrition_center_hight_dark))

                val dark = resources.getColor(R.color.nutrition_center_hight_dark)
                val liht = resources.getColor(R.color.nutrition_center_hight_light)
                waterView.setWaveColor(dark, liht)
            }
        }

    }

    /**
     * Requests the recommended doctor list through the presenter. getDataSuccess fills the card
     * from that kind of list.
     */
    override fun loadData() {
        mPresenter?.getData(this)
    }


    override fun setLayout(): Int = R.layout.activity_screening_results

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    /************************************* mvp回调 *************************************/
    override fun getNutrientsActDetailsSuccess(archivesBean: NutrientsActDetailsBean?) {
        var eidtsbean: MutableList<EditsBean>? = null
        // edits holds a JSON array of strings. When it is present, it replaces attends with one
        // EditsBean per string, so ["A","B"] becomes two entries named A and B. When edits is null
        // or empty, the attends the bean already carried go to the dialog unchanged.
        if (!archivesBean?.edits.isNullOrEmpty()) {
            val jsonArray: List<String> = JSON.parseArray(archivesBean?.edits, String::class.java)
            eidtsbean = ArrayList()
            for (i in 0 until jsonArray.size) {
                val editsBean = EditsBean()
                editsBean.setName(jsonArray[i])
                eidtsbean.add(editsBean)
            }
            archivesBean?.attends = eidtsbean
        }
        val dialog = MakeAppointmentDialog()
        dialog.setDataList(this, archivesBean?.attends)
        // The dialog hands back the chosen items. They are sent to attend as one JSON string
        // together with the bean's id.
        dialog.setOnItemClickListener(object : MakeAppointmentDialog.onItemClickListener {
            override fun onClickItemSubscribe(list: MutableList<EditsBean>) {
                mPresenter?.attend(this@ScreeningResultsActivity, archivesBean?.id, JSON.toJSONString(list))
            }

        })
        dialog.show(supportFragmentManager, "")
    }


    /**
     * Shows the server message of a failed request. A null entityBean passes a null message.
     */
    override fun getDataFail(entityBean: EntityBean<*>?) {
        ToastUtil.toastMsg(entityBean?.message)
    }

    override fun getDataSuccess(archivesBean: List<PrescribeOnlineDocList>?) {
        // Only the first doctor of the first group is shown; when that group has no doctor the
        // card is hidden. A null list throws here.
        if (archivesBean!!.size > 0 && !archivesBean[0].doclist.isNullOrEmpty()) {
            doclistBean = archivesBean[0].doclist[0]
            tv_name.text = doclistBean?.name
            tv_keshi.text = doclistBean?.depname
            tv_hospital.text = doclistBean?.hosname
            ILFactory.getLoader().loadNet(iv_doc_avator, doclistBean?.icon, null)

        } else {
            layout_recommand_doctor.visibility = View.GONE
        }
    }

    override fun attendSuccess() {
    }

    /************************************* 在线咨询 *************************************/
    private fun onlineZiXun() {
        // The doctor's work time decides how the consultation proceeds. While doclistBean is still
        // null, the request is made with a null id.
        HttpPost.getDataDialog(this, NcdApi.getDoctorWorkTime(doclistBean?.id), object : SuccessListenter {
            override fun success(entityBean: EntityBean<*>) {
                // The outer code "1" only means the request succeeded. The parsed bean's own code
                // then picks the route, and a code other than 1, 2 or 3 does nothing.
                if (entityBean.code == "1") {
                    val bean = FastJsonTo.StringToObject(this@ScreeningResultsActivity, entityBean, DoctorWorkTimeBean::class.java)
                    if (bean == null) {
                        ToastUtil.toastMsg(entityBean.message)
                        return
                    }
                    val code = bean.code
                    when (code) {
                        1 -> {
                            val users = ArrayList<String>()
                            // When the doctor has no IM id the list stays empty, and so does the
                            // check result read below, which then opens nothing.
                            doclistBean?.im?.let { users.add(it) }
                            // The friendship check runs before any chat opens. For a check result
                            // other than 0 the chat opens directly. A result of 0 sends a friend
                            // request first and opens the chat only after that request succeeds.
                            val info = TIMFriendCheckInfo()
                            info.users = users
                            info.checkType = 0//单向好友还是双向好友检测
                            TIMFriendshipManager.getInstance().checkFriends(info, object : TIMValueCallBack<List<TIMCheckFriendResult>> {
                                // Failures of the check or of the friend request are only logged,
                                // so the user sees neither a chat nor a message.
                                override fun onError(i: Int, s: String) {
                                    Log.e("tag", s)
                                }

                                override fun onSuccess(result: List<TIMCheckFriendResult>) {
                                    if (result.isEmpty()) return
                                    if (result[0].resultType == 0) {
                                        val request = TIMFriendRequest(doclistBean?.im)
                                        TIMFriendshipManager.getInstance().addFriend(request, object : TIMValueCallBack<TIMFriendResult> {
                                            override fun onError(i: Int, s: String) {
                                                Log.e("tag", s)
                                            }

                                            override fun onSuccess(timFriendResult: TIMFriendResult?) {
                                                val info = ChatInfo()
                                                // Both chat paths build the same one-to-one ChatInfo
                                                // keyed by the doctor's IM id. Each passes it to
                                                // ImChatActivity under "chatInfo".
                                                info.type = TIMConversationType.C2C.value()
                                                info.id = doclistBean?.im
                                                info.chatName = doclistBean?.name
                                                val intent = Intent(MyApplication.getAppContext(), ImChatActivity::class.java)
                                                intent.putExtra("chatInfo", info)
                                                startActivity(intent)
                                            }
                                        })
                                    } else {
                                        val info = ChatInfo()
                                        info.type = TIMConversationType.C2C.value()
                                        info.id = doclistBean?.im
                                        info.chatName = doclistBean?.name
                                        val intent = Intent(MyApplication.getAppContext(), ImChatActivity::class.java)
                                        intent.putExtra("chatInfo", info)
                                        startActivity(intent)
                                    }
                                }
                            })
                        }
                        2 -> {
                            // Code 2 opens the question flow instead of a chat. It carries the
                            // doctor's IM id, name and id, the fixed isDrugWzd value "2", and the
                            // talkfee from the work time reply.
                            val intent = Intent(MyApplication.getAppContext(), AskActivity::class.java)
                            intent.putExtra("im_id", doclistBean?.im)
                            intent.putExtra("im_name", doclistBean?.name)
                            intent.putExtra("doctorId", doclistBean?.id)
                            intent.putExtra("isDrugWzd", "2")
                            intent.putExtra("talkfee", bean.talkfee)
                            startActivity(intent)
                        }
                        3 -> {
                            // Code 3 shows the same not-at-work notice that the error branch below
                            // uses.
                            val dialog = RxDialogSure(this@ScreeningResultsActivity)
                            dialog.setTitleStr(resources.getString(R.string.tip))
                            dialog.setContent(resources.getString(R.string.doctor_not_work_tome))
                            dialog.setSureListener { dialog.cancel() }
                            dialog.show()
                        }
                    }
                } else {
                    // A failed reply whose message exactly equals this text is shown as the
                    // not-at-work dialog instead of a toast. Any other message is toasted.
                    if (TextUtils.equals(entityBean.message, "医生未设置工作时间")) {
                        val dialog = RxDialogSure(this@ScreeningResultsActivity)
                        dialog.setTitleStr(getString(R.string.tip))
                        dialog.setContent(getString(R.string.doctor_not_work_tome))
                        dialog.setSureListener { dialog.cancel() }
                        dialog.show()
                        return
                    }
                    ToastUtil.toastMsg(entityBean.message)
                }
            }

            // Transport failures appear only as a toast of the error text, and doclistBean is left
            // untouched.
            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }
        })
    }

    override fun Error(error: String?) {
    }
}

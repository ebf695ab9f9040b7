/*
 * Binds a list of doctors into rows and wires three actions on each row. Each row shows the
 * doctor's name, hospital, skill, background, department, photo, a text-consultation fee and a
 * video button. Tapping the text-consultation fee fetches the doctor's work-time status and
 * branches on it. One branch opens an IM chat, adding the doctor as a friend first when the check
 * requires it. The other branches open the ask screen or show a notice dialog. The video button
 * opens the doctor detail screen, and a tap on the whole row goes to the listener registered
 * through setOnItemClickListener. onlyAddAll replaces the data.
 */
package com.vallevan.gyyk.newFunction.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.vallevan.gyyk.base.MyApplication
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.imageloader.ILFactory
import com.vallevan.gyyk.imageloader.ILoader
import com.vallevan.gyyk.newFunction.ImChatActivity
import com.vallevan.gyyk.newFunction.ask.AskActivity
import com.vallevan.gyyk.newFunction.bean.DoctorWorkTimeBean
import com.vallevan.gyyk.newFunction.bean.OnlineConsultationInfo
import com.vallevan.gyyk.newFunction.tools.Contants
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity
import com.vallevan.gyyk.utils.ToastUtil

import java.io.Serializable

import lib.ubiznet.et.base.dialog.RxDialogSure

/**
 * The constructor's context is used for inflating rows, reading strings and colours, building
 * dialogs and starting every activity, so it must be able to start activities.
 */
class OnlineConsultationInfoAdapter(val context: Context) : RecyclerView.Adapter<OnlineConsultationInfoAdapter.MyViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until onlyAddAll is called.
     */
    private var datas: ArrayList<OnlineConsultationInfo> = ArrayList()
    /**
     * Stays null until setOnItemClickListener is called; until then, row taps do nothing.
     */
    private var onClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val inflate = LayoutInflater.from(context).inflate(R.layout.rv_online_consultation_info_item, parent, false)
        return MyViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = datas[position]
        holder.tv_rv_online_consultation_name.text = item.name
        holder.tv_rv_online_consultation_hospital.text = item.hosname
        // An empty or null skill leaves only the label, so a recycled row never shows the previous
        // doctor's skill.
        holder.tv_rv_online_consultation_intro.text = if (TextUtils.isEmpty(item.skill)) "擅长：" else "擅长：${item.skill}"
        holder.tvRvOnlineConsultationContents.text = item.background
        // This text is always overwritten by the fee/talkfee block further down, which decides the
        // final label.
        holder.tv_rv_online_consultation_diagnosis.text = String.format(context.resources.getString(R.string.tuwen_zixun), item.fee)
        // A non-empty videomoney is formatted into the label, and an empty one gives the plain
        // label; the isVideo check below can still replace either.
        if (item.videomoney.length > 0) {
            holder.tvRvOnlineConsultationDiagnosis.text = String.format(context.resources.getString(R.string.video_kanzhen_and), item.videomoney)
        } else {
            holder.tvRvOnlineConsultationDiagnosis.text = context.resources.getString(R.string.video_kanzhen)
        }
        // Both branches set the enabled state and background because holders are recycled; a
        // disabled view gets no click callback, so the video listener below has no effect for
        // non-video doctors.
        if (item.isVideo) {
            holder.tvRvOnlineConsultationDiagnosis.isEnabled = true
            holder.tvRvOnlineConsultationDiagnosis.setBackgroundColor(context.resources.getColor(R.color.blue_169BD5))
        } else {
            holder.tvRvOnlineConsultationDiagnosis.setBackgroundColor(context.resources.getColor(R.color.gray_db))
            holder.tvRvOnlineConsultationDiagnosis.isEnabled = false
            holder.tvRvOnlineConsultationDiagnosis.text = context.resources.getString(R.string.video_kanzhen_no)
        }
        holder.tvRvOnlineConsultationTitle.text = item.title
        holder.tvRvOnlineConsultationDept.text = item.depname
        // The logo mipmap is passed for both image-loader options while the icon URL loads.
        ILFactory.getLoader().loadNet(holder.iv_rv_online_consultation_img, item.icon, ILoader.Options(R.mipmap.icon_logo, R.mipmap.icon_logo))
        // fee takes precedence over talkfee. For example, fee "" with talkfee "20" formats "20"
        // into the string, fee "" with talkfee "" shows the text-only label, and fee "30" formats
        // "30" whatever talkfee is.
        if (item.fee.length == 0) {
            if (item.talkfee.length == 0) {
                holder.tv_rv_online_consultation_diagnosis.text = context.resources.getString(R.string.tuwen_zixun_text)
            } else {
                holder.tv_rv_online_consultation_diagnosis.text = String.format(context.resources.getString(R.string.tuwen_zixun), item.talkfee)
            }
        } else {
            holder.tv_rv_online_consultation_diagnosis.text = String.format(context.resources.getString(R.string.tuwen_zixun), item.fee)
        }
        // The listener is replaced on every bind and captures this row's item, so a recycled
        // holder never acts on an old doctor.
        holder.tv_rv_online_consultation_diagnosis.setOnClickListener {
            // The doctor id is turned into a string for the work-time request.
            HttpPost.getDataDialog(context, NcdApi.getDoctorWorkTime(item.id.toString() + ""), object : SuccessListenter {
                override fun success(entityBean: EntityBean<*>) {
                    // The envelope code is the string "1". The separate integer
                    // doctorWorkTimeBean.code below chooses the action.
                    if (entityBean.code == "1") {
                        // If the payload cannot be parsed into a DoctorWorkTimeBean, the server
                        // message is toasted and nothing else happens.
                        val doctorWorkTimeBean = FastJsonTo.StringToObject(context, entityBean, DoctorWorkTimeBean::class.java)
                        if (doctorWorkTimeBean == null) {
                            ToastUtil.toastMsg(entityBean.message)
                            return
                        }
                        // Only codes 1, 2 and 3 are handled; any other code does nothing.
                        when (doctorWorkTimeBean.code) {
                            1 -> {//可以聊天
                                // The friendship check is built for a single IM user, this row's
                                // item.im, so result[0] below is that user's result.
                                var imlist = ArrayList<String>()
                                imlist.add(item.im)
                                var info = TIMFriendCheckInfo()
                                info.setUsers(imlist)
                                info.setCheckType(0)
                                TIMFriendshipManager.getInstance().checkFriends(info, object : TIMValueCallBack<List<TIMCheckFriendResult>> {
                                    // Friendship-check errors are only logged, so the user sees no
                                    // feedback and no chat opens.
                                    override fun onError(i: Int, s: String) {
                                        Log.e("tag", s)
                                    }

                                    override fun onSuccess(result: List<TIMCheckFriendResult>) {
                                        // Result type 0: not yet friends, so send a friend request before opening the chat
                                        if (result[0].getResultType() == 0) {
                                            // The chat opens only after the friend request
                                            // succeeds; if the request fails, the error is only
                                            // logged.
                                            val timFriendRequest = TIMFriendRequest(item.im)
                                            TIMFriendshipManager.getInstance().addFriend(timFriendRequest, object : TIMValueCallBack<TIMFriendResult> {
                                                override fun onError(i: Int, s: String) {
                                                    Log.e("tag", s)
                                                }

                                                override fun onSuccess(timFriendResult: TIMFriendResult) {
                                                    // This ChatInfo setup is repeated in the
                                                    // already-a-friend branch below, so both copies must
                                                    // change together.
                                                    var info = ChatInfo()
                                                    info.setType(TIMConversationType.C2C.value())//C2C为单聊会话，Group为群聊会话
                                                    info.setId(item.im)//发起对话id
                                                    info.setChatName(item.name)//发起对话title
                                                    val intent = Intent(MyApplication.getAppContext(), ImChatActivity::class.java)
                                                    // The ChatInfo is passed as a Serializable extra
                                                    // under the key "chatInfo".
                                                    intent.putExtra("chatInfo", info as Serializable)
                                                    // context is a non-null property, so this block
                                                    // always runs and starts the chat from the adapter's
                                                    // context.
                                                    context?.run { startActivity(intent) }
                                                }
                                            })
                                        } else {
                                            var info = ChatInfo()
                                            info.setType(TIMConversationType.C2C.value())//C2C为单聊会话，Group为群聊会话
                                            info.setId(item.im)//发起对话id
                                            info.setChatName(item.name)//发起对话title
                                            val intent = Intent(MyApplication.getAppContext(), ImChatActivity::class.java)
                                            intent.putExtra("chatInfo", info as Serializable)
                                            context?.run { startActivity(intent) }
                                        }
                                    }
                                })

                            }
                            // The talkfee sent here comes from the work-time response, not from
                            // the row item. isDrugWzd is passed as the string "2".
                            2 -> { //去创建问诊
                                val intent = Intent(MyApplication.getAppContext(), AskActivity::class.java)
                                intent.putExtra("im_id", item.im)
                                intent.putExtra("im_name", item.name)
                                intent.putExtra("doctorId", item.id.toString() + "")
                                intent.putExtra("isDrugWzd", "2")
                                intent.putExtra("talkfee", doctorWorkTimeBean.talkfee)
                                context?.run { context.startActivity(intent) }
                            }
                            3 -> { //展示弹窗
                                // Code 3 shows the same single-button notice as the "work time not
                                // set" server message below; its button only cancels the dialog.
                                var rxDialogSure = RxDialogSure(context)
                                rxDialogSure.titleStr = context.getString(R.string.tip)
                                rxDialogSure.content = context.getString(R.string.doctor_not_work_tome)
                                rxDialogSure.setSureListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        rxDialogSure.cancel()
                                    }
                                })
                                rxDialogSure.show()
                            }
                        }
                    } else {
                        // Any non-"1" envelope is matched by exact text against this fixed
                        // message; every other message is shown as a toast.
                        if (TextUtils.equals(entityBean.message, "医生未设置工作时间")) {
                            var rxDialogSure = RxDialogSure(context)
                            rxDialogSure.titleStr = context.getString(R.string.tip)
                            rxDialogSure.content = context.getString(R.string.doctor_not_work_tome)
                            rxDialogSure.setSureListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    rxDialogSure.cancel()
                                }
                            })
                            rxDialogSure.show()
                        } else {
                            ToastUtil.toastMsg(entityBean.message)
                        }
                    }
                }

                // A failed request shows its error string as a toast.
                override fun fail(error: String) {
                    ToastUtil.toastMsg(error)
                }
            })
        }
        // Only reached when isVideo enabled the view; it opens the doctor detail screen with the
        // row id and "source_video" as the source.
        holder.tvRvOnlineConsultationDiagnosis.setOnClickListener {
            val extras = Bundle()
            extras.putString("id", item.id.toString() + "")
            extras.putString("source", "source_video")
            val onlineIntent = Intent(context, FamousDoctorInfoActivity::class.java)
            onlineIntent.putExtras(extras)
            context.startActivity(onlineIntent)
            // famousType is a shared static field, so it keeps the value 1 after this screen is
            // gone.
            Contants.famousType = 1
        }
        // The bound position is captured, so the listener receives the adapter index as of this
        // bind.
        holder.llAllContentLayout.setOnClickListener { onClickListener?.onClickListener(position) }
    }

    override fun getItemCount(): Int = datas.size

    /**
     * Each view is looked up once per holder. The camel-case Diagnosis field is the video button,
     * and the Contents field shows the doctor's background.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_rv_online_consultation_name: TextView = view.findViewById<TextView>(R.id.tv_rv_online_consultation_name)
        var tv_rv_online_consultation_hospital: TextView = view.findViewById<TextView>(R.id.tv_rv_online_consultation_hospital)
        var tv_rv_online_consultation_intro: TextView = view.findViewById<TextView>(R.id.tv_rv_online_consultation_intro)
        var iv_rv_online_consultation_img: ImageView = view.findViewById<ImageView>(R.id.iv_rv_online_consultation_img)
        var tv_rv_online_consultation_diagnosis: TextView = view.findViewById<TextView>(R.id.tv_rv_online_consultation_diagnosis)
        var tvRvOnlineConsultationDiagnosis: TextView = view.findViewById<TextView>(R.id.tv_rv_online_video_diagnosis)
        var tvRvOnlineConsultationContents: TextView = view.findViewById<TextView>(R.id.tv_rv_online_worktime_contents)
        var tvRvOnlineConsultationTitle: TextView = view.findViewById<TextView>(R.id.tv_rv_online_consultation_title)
        var tvRvOnlineConsultationDept: TextView = view.findViewById<TextView>(R.id.tv_rv_online_consultation_dept)
        var llAllContentLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_all_content_layout)
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    interface OnItemClickListener {
        fun onClickListener(position: Int)
    }

    /**
     * The caller's list is kept as is, not copied, so later changes the caller makes to it show up
     * after the next rebind; notifyDataSetChanged rebinds every row.
     */
    fun onlyAddAll(datas: ArrayList<OnlineConsultationInfo>) {
        this.datas = datas
        notifyDataSetChanged()
    }

    /**
     * Replaces any listener set before; only one row-tap listener is kept.
     */
    fun setOnItemClickListener(onClickListener: OnItemClickListener) {
        this.onClickListener = onClickListener
    }
}

/*
 * Handles the doctor work-time reply for a text consultation started from InfusionCenterActivity
 * and picks the next screen. If the reply code is not "1", it shows a tip dialog for the exact
 * not-set-work-time message and a toast for any other message. A "1" reply is parsed into
 * DoctorWorkTimeBean, and that bean's own code chooses the next step. Code 1 checks the IM
 * friendship and hands off to FriendCheckCallback, which reads activity and infusionDoctorBean
 * back from this object. Code 2 opens AskActivity, and code 3 shows the same tip dialog.
 */
package com.vallevan.gyyk.ui.home.home

import android.content.Intent
import android.text.TextUtils

import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.friendship.TIMFriendCheckInfo
import com.vallevan.gyyk.R
import com.vallevan.gyyk.base.MyApplication
import com.vallevan.gyyk.entity.InfusionDoctorBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.newFunction.ask.AskActivity
import com.vallevan.gyyk.newFunction.bean.DoctorWorkTimeBean
import com.vallevan.gyyk.utils.ToastUtil

import lib.ubiznet.et.base.dialog.RxDialogSure

class InfusionCenterChildClickListener(activity: InfusionCenterActivity,infusionDoctorBean: InfusionDoctorBean): SuccessListenter {

    val activity = activity
    val infusionDoctorBean = infusionDoctorBean
    override fun success(entityBean: EntityBean<*>) {
        if ("1" != entityBean.code) {
            if (TextUtils.equals(entityBean.message,"医生未设置工作时间")){
                val sure = RxDialogSure(activity)
                sure.titleStr = activity.getString(R.string.tip)
                sure.setContent(activity.getString(R.string.doctor_not_work_tome))
                sure.setSureListener(SureDialogCancelListener2(sure))
                sure.show()
                return
            }
            ToastUtil.toastMsg(entityBean.message)
            return
        }
        val workTimeBean = FastJsonTo.StringToObject(activity, entityBean, DoctorWorkTimeBean::class.java)
        // A reply that cannot be parsed ends with a toast of the server message.
        if (workTimeBean == null) {
            ToastUtil.toastMsg(entityBean.message)
            return
        }
        if (entityBean.code == "1") {
            // Work-time codes other than 1, 2 and 3 do nothing.
            when (workTimeBean.code) {
                1 ->
                    //能访问
                {
                    // Exactly one account, the doctor's im value, is checked, with check type 0.
                    val list = ArrayList<String>()
                    list.add(infusionDoctorBean.im)
                    val info = TIMFriendCheckInfo()
                    info.users = list
                    info.checkType = 0
                    TIMFriendshipManager.getInstance().checkFriends(info, FriendCheckCallback(this))
                }
                2 ->//需要申请
                {
                    // The apply page gets the doctor's IM id and name, the doctor id as a string,
                    // the flag "2" under "isDrugWzd" and the fee from the work-time reply.
                    val intent = Intent(MyApplication.getAppContext(), AskActivity::class.java)
                    intent.putExtra("im_id", infusionDoctorBean.im)
                    intent.putExtra("im_name", infusionDoctorBean.name)
                    intent.putExtra("doctorId", infusionDoctorBean.id.toString()+"")
                    intent.putExtra("isDrugWzd", "2")
                    intent.putExtra("talkfee",workTimeBean.talkfee)
                    activity.startActivity(intent)
                }
                3 -> {
                    val sure = RxDialogSure(activity)
                    sure.titleStr = activity.getString(R.string.tip)
                    sure.setContent(activity.getString(R.string.doctor_not_work_tome))
                    sure.setSureListener(SureDialogCancelListener(sure))
                    sure.show()
                }
            }
        }
    }
    /**
     * A failed request shows the error text as a toast.
     */
    override fun fail(error: String) {
        ToastUtil.toastMsg(error)
    }
}

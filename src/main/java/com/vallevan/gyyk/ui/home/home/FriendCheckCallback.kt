/*
 * Handles the reply to a friendship check against one doctor's IM account, then opens a one-to-one
 * chat with that doctor in ImChatActivity. When the first check result has type 0, it first sends
 * a friend request and opens the chat only after that request succeeds. Otherwise it opens the
 * chat straight away. The doctor and the activity to start from both come from the
 * InfusionCenterChildClickListener passed in.
 */
package com.vallevan.gyyk.ui.home.home

import android.content.Intent
import android.util.Log

import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.friendship.TIMCheckFriendResult
import com.tencent.imsdk.friendship.TIMFriendRequest
import com.tencent.imsdk.friendship.TIMFriendResult
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.vallevan.gyyk.base.MyApplication
import com.vallevan.gyyk.newFunction.ImChatActivity

import java.io.Serializable

class FriendCheckCallback(listener: InfusionCenterChildClickListener): TIMValueCallBack<List<TIMCheckFriendResult>>{

    private val listener = listener

    override fun onSuccess(result: List<TIMCheckFriendResult>) {
        // Only the first result is read, because the check request built in
        // InfusionCenterChildClickListener lists exactly one user.
        if (result[0].resultType == 0) {
            val friendRequest = TIMFriendRequest(listener.infusionDoctorBean.im)
            TIMFriendshipManager.getInstance().addFriend(friendRequest, object : TIMValueCallBack<TIMFriendResult> {
                // A failed friend request is only logged, so no chat is opened.
                override fun onError(i: Int, s: String) {
                    Log.e("tag", s)
                }

                override fun onSuccess(timFriendResult: TIMFriendResult) {
                    // The ChatInfo goes under the key "chatInfo" as a Serializable extra, with the
                    // doctor's im value as the conversation id and the doctor's name as the chat
                    // name.
                    val info = ChatInfo()
                    info.type = TIMConversationType.C2C.value()
                    info.id = listener.infusionDoctorBean.im
                    info.chatName = listener.infusionDoctorBean.name
                    val intent1 = Intent(MyApplication.getAppContext(), ImChatActivity::class.java)
                    intent1.putExtra("chatInfo", info as Serializable)
                    listener.activity.startActivity(intent1)
                }
            })
        } else {
            val info = ChatInfo()
            info.type = TIMConversationType.C2C.value()
            info.id = listener.infusionDoctorBean.im
            info.chatName = listener.infusionDoctorBean.name
            val intent1 = Intent(MyApplication.getAppContext(), ImChatActivity::class.java)
            intent1.putExtra("chatInfo", info as Serializable)
            listener.activity.startActivity(intent1)
        }
    }
    override fun onError(i: Int, s: String) {
        Log.e("tag", s)
    }
}

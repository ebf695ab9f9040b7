/*
 * Runs the account screen's two requests, a GET for the password and WeChat state and a POST that
 * unbinds WeChat, and turns each reply into a call on the attached view. Both listeners leave
 * before empty, and each view call goes through mView?. so it is skipped when mView is null.
 */
package com.vallevan.gyyk.ui.my.account

import android.content.Context

import com.vallevan.gyyk.api.UserApi
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpGet
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl

class AccountManagementPresenter : BasePresenterImpl<AccountManagementContract.View>(), AccountManagementContract.Presenter {


    override fun getPasswordAndWeChat(context: Context) {
        HttpGet.getStringData(context, UserApi.getPasswordAndWeChat(), object : SuccessLoadingListenter {
            override fun success(entityBean: EntityBean<*>) {
                val detailsBean = FastJsonTo.StringToObject(context, entityBean, AccountStateBean::class.java)
                // A reply whose data FastJsonTo cannot turn into an AccountStateBean is reported
                // as a failure carrying the server's message, so it still ends with a callback
                // that closes the loading dialog.
                if (detailsBean != null) {
                    mView?.getPasswordAndWeChatSuccess(detailsBean)
                } else {
                    mView?.getPasswordAndWeChatFail(entityBean.message)
                }
            }

            override fun before() {

            }

            override fun fail(error: String) {
                mView?.getPasswordAndWeChatFail(error)
            }
        })

    }

    override fun getWeChatUnBind(context: Context) {
        HttpPost.getStringData(context,UserApi.getWeChatUnBind(), object : SuccessLoadingListenter {
            override fun success(entityBean: EntityBean<*>) {
                // Only the server message is passed on; the view reloads the account state itself
                // instead of receiving it here.
                mView?.getWeChatUnBindSuccess(entityBean.message)
            }

            override fun before() {

            }

            override fun fail(error: String) {
                mView?.getWeChatUnBindFail(error)
            }
        })
    }

}

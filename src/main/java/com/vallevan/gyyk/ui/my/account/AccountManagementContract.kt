/*
 * Declares the two sides of the account-state screen: the presenter loads the password and WeChat
 * state or unbinds WeChat, and reports each outcome to the view through a success or fail callback
 * pair.
 */
package com.vallevan.gyyk.ui.my.account

import android.content.Context

import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class AccountManagementContract {

    interface View : BaseView {//密码与绑定微信的状态
        fun getPasswordAndWeChatSuccess(accountStateBean: AccountStateBean)
        fun getPasswordAndWeChatFail(entityBean: String)

        //解绑微信
        fun getWeChatUnBindSuccess(message: String)

        fun getWeChatUnBindFail(entityBean: String)

    }

    interface Presenter : BasePresenter<View> {
        fun getPasswordAndWeChat(context: Context)

        fun getWeChatUnBind(context: Context)

    }
}

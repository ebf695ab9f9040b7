/*
 * Sends the password change as an HTTP POST built from the old and new password. before() shows
 * the loading state, success() calls showSuccess and passes the server message to the view, and
 * fail() passes the error text on.
 */
package com.vallevan.gyyk.ui.my.password

import android.content.Context

import com.vallevan.gyyk.api.LoginApi
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl

class ChangePassWordPresenter: BasePresenterImpl<ChangePassWordContract.View>(), ChangePassWordContract.Presenter {
    override fun changePassWord(context: Context, pwdOld: String, pwdNew: String) {
        HttpPost.getStringData(context, LoginApi.updatePassword(pwdOld, pwdNew), object : SuccessLoadingListenter {
            override fun success(entityBean: EntityBean<*>) {
                // showSuccess runs before changePassWordSuccess, which closes the activity.
                mView!!.showSuccess()
                mView!!.changePassWordSuccess(entityBean.message)
            }

            override fun fail(error: String) {
                mView!!.changePassWordFail(error)
            }

            override fun before() {
                mView!!.showLoading()
            }

        })
    }

}

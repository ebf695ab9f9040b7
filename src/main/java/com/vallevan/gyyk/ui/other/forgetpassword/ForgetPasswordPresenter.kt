/*
 * Sends the two network requests for the forgotten-password screen through HttpPost.getDataDialog
 * and parses each successful EntityBean into a ToastBean. A parsed result goes to the attached
 * view. When parsing yields null it is dropped without any message, and a failure only shows the
 * error text as a toast.
 */
package com.vallevan.gyyk.ui.other.forgetpassword

import com.vallevan.gyyk.api.LoginApi
import com.vallevan.gyyk.entity.ToastBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl
import com.vallevan.gyyk.utils.ToastUtil

class ForgetPasswordPresenter : BasePresenterImpl<ForgetPasswordContract.View>()
    , ForgetPasswordContract.Presenter {
    /**
     * The phone, code and password arrive already validated by the activity, except the code,
     * which may be empty.
     */
    override fun getRetrievePassword(activity: ForgetPasswordActivity, phone: String, code: String, password: String) {
        HttpPost.getDataDialog(activity, LoginApi.RetrievePassword(phone, code, password), object : SuccessListenter {

            override fun success(entityBean: EntityBean<*>) {
                val loginBean = FastJsonTo.StringToObject(activity, entityBean, ToastBean::class.java)
                // When StringToObject returns null, the view gets no callback and nothing is shown
                // here.
                if (null != loginBean) {
                    mView!!.onSuccess(loginBean)
                }
            }

            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }
        })
    }

    /**
     * The parsed result goes to onSuccessCode, which decrypts the code and then requests the phone
     * code.
     */
    override fun getGraphicalCode(activity: ForgetPasswordActivity) {
        HttpPost.getDataDialog(activity, LoginApi.GetGraphicalCode(activity), object : SuccessListenter {
            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }

            override fun success(entityBean: EntityBean<*>) {
                val loginBean = FastJsonTo.StringToObject(activity, entityBean, ToastBean::class.java)
                // mView is force-unwrapped, so a view must still be attached when the response
                // arrives.
                if (null != loginBean) {
                    mView!!.onSuccessCode(loginBean)
                }

            }
        })
    }

}

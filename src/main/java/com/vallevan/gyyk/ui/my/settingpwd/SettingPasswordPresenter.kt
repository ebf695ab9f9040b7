/*
 * Implements the presenter with three HTTP calls made through LoginApi and HttpPost. Each call
 * turns the server response into a View callback. A response counts as successful only when its
 * code equals the string "1". The graphical-code result is parsed from the response payload and
 * passed to the view, which then triggers getCode.
 */
package com.vallevan.gyyk.ui.my.settingpwd

import android.content.Context

import com.vallevan.gyyk.api.LoginApi
import com.vallevan.gyyk.entity.ToastBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl
import com.vallevan.gyyk.utils.ToastUtil

class SettingPasswordPresenter: BasePresenterImpl<SettingPasswordContract.View>(),SettingPasswordContract.Presenter{
    override fun getCode(context: Context, phoneNumber: String, verify: String) {
        // The verify value is the code that getGraphicalCode delivered to the view.
        val call = LoginApi.NewGetPhoneCode(phoneNumber,1,verify,context)
        HttpPost.getStringData(context,call,object : SuccessLoadingListenter{
            override fun success(entityBean: EntityBean<*>) {
                // Any code other than "1" forwards the server's message to getCodeFail, just as a
                // transport failure does.
                if ("1" == entityBean.code) {
                    mView!!.getCodeSuccess(entityBean.message)
                } else {
                    mView!!.getCodeFail(entityBean.message)
                }
            }
            override fun fail(error: String) {
                mView!!.getCodeFail(error)
            }
            // No work is done before the request starts.
            override fun before() {
            }
        })
    }
    override fun setPwd(context: Context, phoneNumber: String, password: String, code: String) {
        val call = LoginApi.setPwd(phoneNumber,password,code)
        HttpPost.getStringData(context,call,object : SuccessLoadingListenter{
            // Only code "1" reaches setPwdSuccess; other codes and transport failures are reported
            // through getCodeFail, which the activity handles by calling setCan_click(false) and
            // showing a toast.
            override fun success(entityBean: EntityBean<*>) {
                if ("1" == entityBean.code) {
                    mView!!.setPwdSuccess(entityBean.message)
                } else {
                    mView!!.getCodeFail(entityBean.message)
                }
            }
            override fun fail(error: String) {
                mView!!.getCodeFail(error)
            }
            override fun before() {
            }
        })
    }

    override fun getGraphicalCode(activity: Context) {
        val call = LoginApi.GetGraphicalCode(activity)
        // This request uses getDataDialog with a SuccessListenter, which has no before hook,
        // unlike the two getStringData calls.
        HttpPost.getDataDialog(activity,call, object : SuccessListenter {
            override fun success(entityBean: EntityBean<*>) {
                if ("1" == entityBean.code) {
                    // The payload is parsed into a ToastBean, and the value passed on is that
                    // bean's code field, not entityBean.code.
                    val bean = FastJsonTo.StringToObject(activity, entityBean, ToastBean::class.java)
                    if (bean != null) {
                        mView?.getGraphicalCodeSuccess(bean.code)
                    } else {
                        ToastUtil.toastMsg(entityBean.message)
                    }
                } else {
                    ToastUtil.toastMsg(entityBean.message)
                }
            }
            // Failures only show a toast here; the view's getGraphicalCodeFail is never called, so
            // the button keeps the grey look set before the request.
            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }
        })
    }
}

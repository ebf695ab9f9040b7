/*
 * Loads a doctor list and unfollows a doctor through HttpGet.getDataDialog, passing the tab type
 * to the HomeApi request builders. A successful list reply is parsed into OnlineConsultationInfo
 * rows and handed to the View. A failure shows the error as a toast and does not call the View's
 * fail methods.
 */
package com.vallevan.gyyk.newFunction.minedoctor

import android.content.Context

import com.vallevan.gyyk.api.HomeApi
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpGet
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl
import com.vallevan.gyyk.newFunction.bean.OnlineConsultationInfo
import com.vallevan.gyyk.utils.ToastUtil

class MineDoctorNewPresenter:BasePresenterImpl<MineDoctorNewContract.View>(), MineDoctorNewContract.Presenter {

    /**
     * 返回的在线咨询 关注的 医生列表数据
     * selectType  1:在线咨询，2：关注
     */
    override fun getData(activity: Context, selectType: String) {
        HttpGet.getDataDialog(activity, HomeApi.getMyYslistNew(selectType), object : SuccessListenter{
            override fun success(entityBean: EntityBean<*>) {
                // Rows are parsed as OnlineConsultationInfo for both types. A null parse result
                // sends nothing to the View, so the screen keeps its old list.
                val infusionDataBean = FastJsonTo.StringToList(activity, entityBean, OnlineConsultationInfo::class.java)
                if (infusionDataBean != null) {
                    mView?.getDataSuccess(infusionDataBean)
                }
            }

            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }
        })
    }

    /**
     * 取关对应的医生
     * selectType 1：在线咨询，2：关注
     */
    override fun cancelAttntion(activity: Context, selectType: String, doctorid: String) {
        HttpGet.getDataDialog(activity, HomeApi.cancelAttentioinDoctor(selectType, doctorid), object : SuccessListenter{
            // Any non-null reply counts as success; its content is not checked.
            override fun success(entityBean: EntityBean<*>?) {
                if (entityBean != null) {
                    mView?.cancelAttntionSuccess()
                }
            }

            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }
        })
    }

}

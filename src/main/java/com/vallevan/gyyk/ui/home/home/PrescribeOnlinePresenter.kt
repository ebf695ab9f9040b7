/*
 * Fetches the prescribing rooms through HttpGet.getDataDialog and shows any error text as a toast.
 * A successful response is parsed into one PrescribeOnlineBean.
 */
package com.vallevan.gyyk.ui.home.home

import android.content.Context

import com.vallevan.gyyk.api.UserApi
import com.vallevan.gyyk.entity.PrescribeOnlineBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpGet
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl
import com.vallevan.gyyk.utils.ToastUtil

/**
 * 在线开处方
 */
class PrescribeOnlinePresenter : BasePresenterImpl<PrescribeOnlineContract.View>(), PrescribeOnlineContract.Presenter {
    override fun getPrescribingRooms(activity: Context) {
        HttpGet.getDataDialog(activity, UserApi.getPrescribingRooms(), object : SuccessListenter {
            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }

            override fun success(entityBean: EntityBean<*>) {

                var bean: PrescribeOnlineBean? = FastJsonTo.StringToObject(activity, entityBean, PrescribeOnlineBean::class.java)
                // If parsing yields null, the view is not called at all and the grid keeps its
                // previous contents. mView must still be attached at this point, because !! throws
                // otherwise.
                if (bean != null) {
                    mView!!.getPrescribingRooms(bean)
                }
            }
        })
    }
}

/*
 * Fetches photo categories over HTTP with HttpGet.getDataDialog and OrderApi.getPhotoType(), then
 * reports the outcome to the attached view through mView.
 */
package com.vallevan.gyyk.newFunction.ask

import android.content.Context

import com.vallevan.gyyk.api.OrderApi
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpGet
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl
import com.vallevan.gyyk.utils.ToastUtil

class BingLiPhotoTypePresenter() : BasePresenterImpl<BingLiPhotoTypeContract.View>(), BingLiPhotoTypeContract.Presenter {

    override fun getPhotoType(context: Context) {

        HttpGet.getDataDialog(context, OrderApi.getPhotoType(), object : SuccessListenter {
            override fun success(entityBean: EntityBean<*>) {
                // The body is parsed into PhotoBingLiTypeBean items before the code is checked, so
                // parsing runs on both branches.
                var departmentList =
                        FastJsonTo.StringToList(context, entityBean, PhotoBingLiTypeBean::class.java)
                // Only a code of "1" delivers the list; any other code hands the whole response to
                // getPhotoTypeFail so the view can show its message.
                if (entityBean.code == "1") {
                    mView?.getPhotoTypeSuccess(departmentList)
                } else {
                    mView?.getPhotoTypeFail(entityBean)
                }

            }

            // A transport error is only toasted here; the view gets no callback.
            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }
        })
    }
}

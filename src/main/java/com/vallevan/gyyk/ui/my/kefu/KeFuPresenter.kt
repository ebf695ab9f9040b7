/*
 * Fetches the online customer-service numbers with an HTTP GET and parses the response into a
 * KeFuServiceBean for the view. Errors are forwarded as text, and the view is reached through a
 * nullable reference, so a null view drops either result.
 */
package com.vallevan.gyyk.ui.my.kefu

import android.content.Context

import com.vallevan.gyyk.api.HomeApi
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpGet
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl

class KeFuPresenter : BasePresenterImpl<KeFuContract.View>(), KeFuContract.Presenter {

    override fun getCustomServices(context: Context) {
        HttpGet.getStringData(context, HomeApi.myCustomOfUser(), object : SuccessLoadingListenter {
            override fun success(entityBean: EntityBean<*>) {
                val keFuBean = FastJsonTo.StringToObject(context, entityBean, KeFuServiceBean::class.java)
                // A null parse result is dropped quietly, so neither callback reaches the view.
                if (keFuBean != null) {
                    mView?.getCustomServicesSuccess(keFuBean)
                }
            }

            override fun fail(error: String) {
                mView?.getCustomServicesFail(error)
            }

            // No loading state is shown while this request runs.
            override fun before() {
            }
        })
    }
}

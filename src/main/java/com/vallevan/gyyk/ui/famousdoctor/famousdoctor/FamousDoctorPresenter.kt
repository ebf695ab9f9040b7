/*
 * Fetches the famous-doctor data for the fragment through HttpPost and drives the view's loading,
 * success, empty and error states from the request callbacks.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctor

import com.vallevan.gyyk.api.NcdApi
import com.vallevan.gyyk.entity.TreatmentBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl

class FamousDoctorPresenter : BasePresenterImpl<FamousDoctorContract.View>(),
    FamousDoctorContract.Presenter {
    override fun getDate(fragment: FamousDoctorFragment?) {
        // fragment must be non-null, because its activity serves as the context for both the
        // request and the parsing.
        HttpPost.getStringData(
            fragment!!.activity, NcdApi.joinDoctor(),
            object : SuccessLoadingListenter {
                override fun success(entityBean: EntityBean<*>?) {
                    // showSuccess runs before parsing, so a body that parses to null first shows
                    // success and then switches to the empty state.
                    mView!!.showSuccess()
                    val treatmentBean: TreatmentBean? =
                        FastJsonTo.StringToObject(
                            fragment.activity,
                            entityBean,
                            TreatmentBean::class.java
                        )
                    if (treatmentBean != null) {
                        mView!!.onSuccess(treatmentBean)
                    } else {
                        mView!!.showEmpty("", 0)
                    }
                }

                override fun before() {
                    mView!!.showLoading()
                }

                override fun fail(error: String) {
                    mView!!.showError(error, "")
                }
            })
    }
}

/*
 * Declares the view callbacks and the presenter request for the paged doctor evaluation list.
 */
package com.vallevan.gyyk.ui.other.commit

import android.content.Context

import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class PatientCommitContract {

    interface View : BaseView {

       fun getEvaluateSuccess(toastBeanList: List<PatientCommitBean>)

       fun getEvaluateFail(entityBean: EntityBean<*>)
    }

    interface Presenter : BasePresenter<View> {

      /**
       * page and limit travel as strings, so callers convert their page counter before calling.
       */
      fun getEvaluate(activity: Context, doctorId: String, page: String, limit: String)
    }
}

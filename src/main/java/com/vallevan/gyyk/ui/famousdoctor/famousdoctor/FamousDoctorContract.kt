/*
 * Pairs the view callback that receives the loaded TreatmentBean with the presenter method that
 * loads it for a given fragment.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctor

import com.vallevan.gyyk.entity.TreatmentBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class FamousDoctorContract {
    interface View : BaseView {
        fun onSuccess(treatmentBean: TreatmentBean?)
    }

    interface Presenter : BasePresenter<View> {
        fun getDate(fragment: FamousDoctorFragment?)
    }
}

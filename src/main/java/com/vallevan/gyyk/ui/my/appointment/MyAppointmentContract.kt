/*
 * Pairs an empty presenter interface with an empty view interface for the appointment tabs screen.
 */
package com.vallevan.gyyk.ui.my.appointment

import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class MyAppointmentContract {
    interface Presenter : BasePresenter<View> {
    }

    interface View : BaseView {
    }
}

/*
 * Adds no behaviour beyond BasePresenterImpl, because the tabs screen makes no presenter calls.
 */
package com.vallevan.gyyk.ui.my.appointment

import com.vallevan.gyyk.mvp.BasePresenterImpl

class MyAppointmentPresenter : BasePresenterImpl<MyAppointmentContract.View>(), MyAppointmentContract.Presenter {

}

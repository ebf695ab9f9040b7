/*
 * Declares the infusion reservation view and presenter types, adding no methods to their bases.
 */
package com.vallevan.gyyk.ui.home.home

import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

/**
 * 输注预约的接口
 */
class InfusionReservationContract {
    interface View : BaseView
    interface Presenter : BasePresenter<View>
}

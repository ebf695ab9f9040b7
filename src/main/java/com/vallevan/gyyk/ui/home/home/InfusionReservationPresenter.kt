package com.vallevan.gyyk.ui.home.home

import com.vallevan.gyyk.mvp.BasePresenterImpl

/**
 * 输注预约的P
 */
class InfusionReservationPresenter : BasePresenterImpl<InfusionReservationContract.View>(), InfusionReservationContract.Presenter

/*
 * Presenter for the settings contract, adding nothing beyond BasePresenterImpl.
 */
package com.vallevan.gyyk.ui.my.setup

import com.vallevan.gyyk.mvp.BasePresenterImpl

class SetUpPresenter : BasePresenterImpl<SetUpContract.View>(), SetUpContract.Presenter {

}

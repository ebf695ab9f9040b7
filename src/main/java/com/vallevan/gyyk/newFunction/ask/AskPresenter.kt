/*
 * Presenter for the ask screen with no behaviour beyond BasePresenterImpl.
 */
package com.vallevan.gyyk.newFunction.ask

import com.vallevan.gyyk.mvp.BasePresenterImpl

class AskPresenter : BasePresenterImpl<AskContract.View>(),AskContract.Presenter

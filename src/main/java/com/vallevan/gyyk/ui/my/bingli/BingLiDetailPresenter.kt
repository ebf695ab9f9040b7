/*
 * Presenter for BingLiDetailActivity that adds nothing to BasePresenterImpl, so the screen makes
 * no requests through it.
 */
package com.vallevan.gyyk.ui.my.bingli

import com.vallevan.gyyk.mvp.BasePresenterImpl

class BingLiDetailPresenter : BasePresenterImpl<BingLiDetailContract.View>(), BingLiDetailContract.Presenter {

}

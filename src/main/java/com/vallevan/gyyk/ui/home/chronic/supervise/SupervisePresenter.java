/*
 * Presenter for the menu screen, adding nothing to the base implementation.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise;

import com.vallevan.gyyk.mvp.BasePresenterImpl;

public class SupervisePresenter extends BasePresenterImpl<SuperviseContract.View> implements SuperviseContract.Presenter {
}

/*
 * Empty view and presenter contracts for the mall screen, adding nothing beyond the base
 * interfaces.
 */
package com.vallevan.gyyk.ui.home.chronic.mall;

import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class MallContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {


    }

}

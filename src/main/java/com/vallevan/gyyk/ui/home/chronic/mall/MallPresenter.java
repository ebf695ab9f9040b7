/*
 * Presenter for the mall screen with no behaviour beyond BasePresenterImpl.
 */
package com.vallevan.gyyk.ui.home.chronic.mall;

import com.vallevan.gyyk.mvp.BasePresenterImpl;

public class MallPresenter extends BasePresenterImpl<MallContract.View>
        implements MallContract.Presenter {


    public MallPresenter() {
    }

}

/*
 * getCategory has an empty body, so a call sends no request and never reaches the view's
 * getSuccess.
 */
package com.vallevan.gyyk.ui.home.hospital;

import android.content.Context;

import com.vallevan.gyyk.mvp.BasePresenterImpl;

public class SpecialSectionContentPresenter extends BasePresenterImpl<SpecialSectionContentContract.View> implements SpecialSectionContentContract.Presenter{

    @Override
    public void getCategory(Context context) {

    }
}

/*
 * Implements SpecialSectionContract.Presenter with an empty getData, so a call sends no request
 * and no view callback follows.
 */
package com.vallevan.gyyk.ui.home.hospital;

import android.content.Context;

import com.vallevan.gyyk.mvp.BasePresenterImpl;

public class SpecialSectionPresenter extends BasePresenterImpl<SpecialSectionContract.View> implements SpecialSectionContract.Presenter {

    @Override
    public void getData(Context context) {

    }
}

/*
 * Presenter for the detail contract; it holds its view through BasePresenterImpl, and getData
 * leaves that view untouched.
 */
package com.vallevan.gyyk.ui.home.tjzx;

import android.content.Context;

import com.vallevan.gyyk.mvp.BasePresenterImpl;

public class MedicalCenterDetailPresenter extends BasePresenterImpl<MedicalCenterDetailContract.View> implements MedicalCenterDetailContract.Presenter {
    @Override
    public void getData(Context activity) {

    }
}

/*
 * Receives the home address list's first-load, refresh and load-more requests, each with the
 * calling activity and the page number to fetch.
 */
package com.vallevan.gyyk.ui.my.myinformation.homeaddress;

import com.vallevan.gyyk.mvp.BasePresenterImpl;

public class HomeAddressPresenter extends BasePresenterImpl<HomeAddressContract.View> implements HomeAddressContract.Presenter {

    @Override
    public void getList(HomeAddressActivity activity, int page) {
    }

    @Override
    public void getListMore(HomeAddressActivity activity, int page) {
    }

    @Override
    public void getListRefresh(HomeAddressActivity activity, int page) {
    }
}

/*
 * Defines the home address list's view callbacks and presenter requests. First load, refresh and
 * load more each take the activity and a page. The view has a matching Success callback for each,
 * plus error callbacks for refresh and load more.
 */
package com.vallevan.gyyk.ui.my.myinformation.homeaddress;

import com.vallevan.gyyk.entity.AddressBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class HomeAddressContract {
    interface View extends BaseView {

        void Success(List<AddressBean> entityData);

        void SuccessRefresh(List<AddressBean> entityData);

        void SuccessMore(List<AddressBean> entityData);

        void ErrorRefresh(String error);

        void ErrorMore();

    }

    interface Presenter extends BasePresenter<View> {

        void getList(HomeAddressActivity activity, int page);

        void getListMore(HomeAddressActivity activity, int page);

        void getListRefresh(HomeAddressActivity activity, int page);

    }
}

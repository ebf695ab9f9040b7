/*
 * Pairs the address editor's view, which is told of a successful save, with a presenter that sends
 * the new address.
 */
package com.vallevan.gyyk.ui.my.myinformation.addressedit;

import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class AddressEditContract {
    interface View extends BaseView {
        void Success();

    }

    interface Presenter extends BasePresenter<View> {

        void setEdit(AddressEditActivity activity, String key);

    }
}

/*
 * Pairs the name and age editor's view, told when a save succeeds, with a presenter that sends one
 * field name and value.
 */
package com.vallevan.gyyk.ui.my.myinformation.editinfo;

import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class EditInfoContract {
    interface View extends BaseView {
        void Success();

    }

    interface Presenter extends BasePresenter<View> {

        void getModifyUser(EditInfoActivity activity, String key, String value);

    }
}

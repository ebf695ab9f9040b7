/*
 * Declares the contract between RapidInterrogationActivity and its presenter: getList takes the
 * activity itself, and the view receives a list of AccountBean groups.
 */
package com.vallevan.gyyk.ui.home.rapidinterrogation;

import com.vallevan.gyyk.entity.AccountBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class RapidInterrogationContract {

    interface Presenter extends BasePresenter<View> {
        void getList(RapidInterrogationActivity activity);
    }

    interface View extends BaseView {
        void Success(List<AccountBean> entity);

    }
}

/*
 * Pairs the presenter and view contracts for the online consultation list: the presenter fetches
 * on getList, and the view receives parsed DoctorOtoNewBean lists or an error code.
 */
package com.vallevan.gyyk.ui.home.onlineconsulation;

import android.content.Context;

import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class OnlineConsultationContract {

    interface Presenter extends BasePresenter<View> {
        void getList(Context activity);
    }

    public interface View extends BaseView {
        void Success(List<DoctorOtoNewBean> list);

        void Error(String errorNum);

        void SuccessRefresh(List<DoctorOtoNewBean> list);
    }
}

/*
 * Declares the presenter and view pair for the prescription list. The presenter loads a page
 * either as a first load or as a refresh, and the view receives the resulting rows or an error
 * message.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myprescription;

import android.content.Context;

import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class MyPrescriptionContract {
    /**
     * This interface is package-private, so only classes in this package, such as
     * MyPrescriptionPresenter, can implement it or refer to it.
     */
    interface Presenter extends BasePresenter<View> {
        void getList(Context activity, String status, String name, int pageNum);

        void getListRefresh(Context activity, String status, String name, int pageNum);
    }

    public interface View extends BaseView {
        void Success(List<PrescriptionDataBean> list);

        void SuccessRefresh(List<PrescriptionDataBean> list);

        void Error(String message);
    }
}

/*
 * Declares the view and presenter roles of a doctor search screen. The presenter runs a full
 * search or a pull-to-refresh search for a keyword. The view receives a non-empty DoctorBean list,
 * or ends a refresh with a message.
 */
package com.vallevan.gyyk.ui.famousdoctor.searchdoctor;

import com.vallevan.gyyk.entity.DoctorBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class DoctorSearchNewContract {
    public interface View extends BaseView {
        void Success(List<DoctorBean> data);

        void SuccessRefresh(List<DoctorBean> data);
        void ErrorRefresh(String message);
    }

    interface Presenter extends BasePresenter<DoctorSearchNewContract.View> {
        public void setSearch(SearchDoctorActivity activity, String content);
        public void setSearchRefresh(SearchDoctorActivity activity, String content);
    }
}

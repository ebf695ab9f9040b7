/*
 * Contract used by SearchDoctorActivity. Its presenter runs a full or pull-to-refresh search for a
 * keyword. The view gets a non-empty doctor list through Success or SuccessRefresh, or ends a
 * refresh through ErrorRefresh.
 */
package com.vallevan.gyyk.ui.famousdoctor.searchdoctor;

import com.vallevan.gyyk.entity.DoctorBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class SearchDoctorContract {
    interface View extends BaseView {
        void Success(List<DoctorBean> data);

        void SuccessRefresh(List<DoctorBean> data);
        void ErrorRefresh(String message);
    }

    interface Presenter extends BasePresenter<View> {
        public void setSearch(SearchDoctorActivity activity, String content);
        public void setSearchRefresh(SearchDoctorActivity activity, String content);
    }
}

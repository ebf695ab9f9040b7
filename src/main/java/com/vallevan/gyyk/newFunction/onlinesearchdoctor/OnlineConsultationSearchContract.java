package com.vallevan.gyyk.newFunction.onlinesearchdoctor;

import android.content.Context;

import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;
import com.vallevan.gyyk.newFunction.bean.OnlineConsultationInfo;

import java.util.ArrayList;

/**
 * 在线问诊-搜索医生
 */
public class OnlineConsultationSearchContract {
    /**
     * Implemented by the search screen; loading, success, empty and error states come from
     * BaseView, so this adds only the result list.
     */
    interface View extends BaseView {
        /**
         * Never empty: no doctor found goes to the base view's empty state.
         */
        void searchSuccess(ArrayList<OnlineConsultationInfo> list);
    }

    /**
     * A search that fails goes to showError on the view.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * depid -1 for every department; an empty name for every doctor.
         */
        void search(Context context, int depid, String name);
    }
}

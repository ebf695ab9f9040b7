/*
 * Pairs presenter calls with view callbacks for indicator entry. getDiseaseIndex loads a disease's
 * indicators, delivered through SuccessIndex. addMyDiseaseIndex carries the activity's JSON array
 * string in its second argument and is answered by SuccessAdd.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex.myindexadd;

import com.vallevan.gyyk.entity.DiseaseBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class MyIndexAddContract {
    interface Presenter extends BasePresenter<MyIndexAddContract.View> {
        void getDiseaseIndex(MyIndexAddActivity activity, String id);
        void addMyDiseaseIndex(MyIndexAddActivity activity, String type);

    }

    interface View extends BaseView {
        void SuccessIndex(List<DiseaseBean> list);
        void SuccessAdd( );

    }
}

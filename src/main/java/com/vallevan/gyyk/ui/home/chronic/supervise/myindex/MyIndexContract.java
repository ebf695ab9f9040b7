/*
 * The MVP contract: the presenter offers a full load and a pull-to-refresh load, each tied to
 * MyIndexActivity. The view receives either the parsed list or an error message.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex;

import com.vallevan.gyyk.entity.DiseaseBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class MyIndexContract {
    interface Presenter extends BasePresenter<MyIndexContract.View> {
         void setList(MyIndexActivity context);
         void setListRefresh(MyIndexActivity context);
    }
    interface View extends BaseView {
         void Success(List<DiseaseBean> data);
         void SuccessRefresh(List<DiseaseBean> data);
         void Error(String msg);
    }
}

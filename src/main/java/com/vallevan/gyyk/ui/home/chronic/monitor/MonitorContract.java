/*
 * Contract for the monitor list: getList loads the entries using the given activity, and the view
 * receives them through Success.
 */
package com.vallevan.gyyk.ui.home.chronic.monitor;

import com.vallevan.gyyk.entity.MonitorBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class MonitorContract {

    interface View extends BaseView {
        void Success(List<MonitorBean> list);

    }

    interface Presenter extends BasePresenter<View> {
        void getList(MonitorActivity monitorActivity);

    }

}

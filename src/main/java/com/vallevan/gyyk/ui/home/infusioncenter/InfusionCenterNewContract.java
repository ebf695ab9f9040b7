/*
 * Declares how the infusion center screen and its presenter exchange content: the presenter loads
 * with a Context, and the view gets the parsed list or a failure callback.
 */
package com.vallevan.gyyk.ui.home.infusioncenter;

import android.content.Context;

import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class InfusionCenterNewContract {
    public interface View extends BaseView {
        void getDataSuccess(List<InfusionCenterContentBean> list);

        void getDataFail(List<InfusionCenterContentBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void getData(Context context);
    }
}

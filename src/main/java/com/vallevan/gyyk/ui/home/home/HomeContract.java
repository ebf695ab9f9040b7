/*
 * Declares the presenter and view interfaces for the home screen. Each presenter request takes the
 * Fragment it works for, and the view receives results through callbacks. Separate success and
 * failure callbacks are declared for opening and ending the wait, the video wait and the pop-up
 * activity.
 */
package com.vallevan.gyyk.ui.home.home;

import android.support.v4.app.Fragment;

import com.vallevan.gyyk.entity.HomeBean;
import com.vallevan.gyyk.entity.HomePhoneBean;
import com.vallevan.gyyk.entity.PopUpActBean;
import com.vallevan.gyyk.entity.UserBean;
import com.vallevan.gyyk.entity.VideoWaitBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class HomeContract {
    interface Presenter extends BasePresenter<View> {
        void getHome(Fragment fragment);

        void getUser(Fragment fragment);

        void getHomeRefresh(Fragment fragment);

        void getCustomerServicePhone(Fragment fragment);

        void openWaiting(Fragment fragment);

        void endWaiting(Fragment fragment);

        void getVideoWait(Fragment fragment);

        void getPopUpAct(Fragment fragment);

    }

    /**
     * Package-private like Presenter, so only code in this package can implement it.
     * getVideoWaitSuccess also carries a boolean flag alongside its bean.
     */
    interface View extends BaseView {
        void Success(HomeBean bean);

        void SuccessUser(UserBean user);

        void Error();

        void getCustomerServicePhoneSuccess(HomePhoneBean bean);

        void openWaitingSuccess();

        void openWaitingFail(String message);

        void endWaitingSuccess();

        void endWaitingFail();

        void getVideoWaitSuccess(boolean flag, VideoWaitBean bean);

        void getVideoWaitFail();

        void getPopUpActSuccess(PopUpActBean bean);

        void getPopUpActFail(String message);

    }
}

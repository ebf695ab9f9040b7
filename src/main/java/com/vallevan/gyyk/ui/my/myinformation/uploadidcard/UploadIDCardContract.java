/*
 * Pairs the ID-card screen with its presenter: the view asks for getModifyUser, and the presenter
 * calls Success back once the server accepts the number.
 */
package com.vallevan.gyyk.ui.my.myinformation.uploadidcard;

import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

/**
 * description：上传身份证
 */
public class UploadIDCardContract {

    interface Presenter extends BasePresenter<UploadIDCardContract.View> {

        void getModifyUser(UploadIDCardActivity activity,String id);
    }

    interface View extends BaseView {

        void Success();
    }
}

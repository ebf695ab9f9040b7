/*
 * Pairs the feedback screen with its presenter: the view calls submitFeedback with text, location
 * and images, and expects Success back when submission succeeds.
 */
package com.vallevan.gyyk.ui.my.setup.feedback;

import com.vallevan.gyyk.entity.UploadBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

/**
 * description：意见反馈
 */
public class FeedbackContract {

    interface Presenter extends BasePresenter<View> {
        //提交意见反馈
        void submitFeedback(FeedbackActivity activity, String content, String lng_lat, List<UploadBean> list);
    }

    interface View extends BaseView {

        /**
         * The only callback to the view; FeedbackActivity shows a toast and finishes on it.
         */
        void Success();
    }
}

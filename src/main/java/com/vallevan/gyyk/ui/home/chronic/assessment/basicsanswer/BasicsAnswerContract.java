package com.vallevan.gyyk.ui.home.chronic.assessment.basicsanswer;

import com.vallevan.gyyk.entity.AnswerBean;
import com.vallevan.gyyk.entity.ResultBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

/**
 * Declares the view and presenter pair for the questionnaire: fetching the question list,
 * submitting the chosen option ids, and the callbacks for the loaded list and for submit success
 * or failure.
 */
public class BasicsAnswerContract {

    interface View extends BaseView {

        void Success(List<AnswerBean> result);

        void SuccessSubmit(ResultBean result);

        void ErrorSubmit();
    }

    interface Presenter extends BasePresenter<View> {

        void getProblemList(BasicsAnswerActivity activity, String problem_id);

        /**
         * option_list is the JSON array text of selected option ids, built by
         * BasicsAnswerActivity.
         */
        void submitEstimate(BasicsAnswerActivity activity, String problem_id,String option_list);

    }


}

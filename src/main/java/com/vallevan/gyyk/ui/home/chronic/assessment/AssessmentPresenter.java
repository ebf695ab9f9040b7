/*
 * Loads hospital data for AssessmentActivity over HTTP and reports each stage to the view. before
 * shows loading. success marks the view successful, parses the body into a HospitalBean and
 * forwards it only when parsing yields a bean. fail shows the error message.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.HospitalBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

public class AssessmentPresenter extends BasePresenterImpl<AssessmentContract.View>
        implements AssessmentContract.Presenter {

    @Override
    public void getHospital(final AssessmentActivity activity, String hospital_id) {

        HttpPost.getStringData(activity, HomeApi.getHospital(hospital_id), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean result) {
                // showSuccess runs before parsing, so a null parse still leaves the success state
                // shown, with no data delivered.
                getMView().showSuccess();
                // The activity is passed so the parser has a context.
                HospitalBean hospitalBean = FastJsonTo.StringToObject(activity, result, HospitalBean.class);
                if (hospitalBean != null) {

                    getMView().Success(hospitalBean);
                }
            }

            @Override
            public void fail(String errorMsg) {

                // The second showError argument is left empty.
                getMView().showError(errorMsg, "");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }
}

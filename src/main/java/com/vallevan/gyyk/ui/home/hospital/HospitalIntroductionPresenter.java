/*
 * Fetches the hospital article by POST and the image record by GET, parsing each into a single
 * object rather than a list. Both requests follow one pattern. Loading is shown before sending and
 * content is shown on any response. A null parse result switches to the empty state, and a failure
 * shows the error state with the message.
 */
package com.vallevan.gyyk.ui.home.hospital;

import android.content.Context;

import com.vallevan.gyyk.api.NcdApi;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.entity.GYMYHospitalImg;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

public class HospitalIntroductionPresenter extends BasePresenterImpl<HospitalIntroductionContract.View> implements HospitalIntroductionContract.Presenter{

    @Override
    public void getData(Context context, String aid) {
        // The article goes through HttpPost, unlike the image record below; aid is passed to
        // NcdApi to build the request.
        HttpPost.getStringData(context, NcdApi.getNcdHospitalArticle(aid), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean entityBean) {
                getMView().showSuccess();
                ArticleBean article = FastJsonTo.StringToObject(context,entityBean,ArticleBean.class);
                if(article!=null){
                    getMView().getDataSuccess(article);
                }else {
                    getMView().showEmpty("",0);
                }
            }

            @Override
            public void fail(String message) {
                getMView().showError(message,"");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }

    @Override
    public void getGymyImg(Context context) {
        HttpGet.getStringData(context,NcdApi.getGymyImg(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean entityBean) {
                // As in getData, the content state is set before parsing, so a null result
                // replaces it with the empty state.
                getMView().showSuccess();
                GYMYHospitalImg gymyImg = FastJsonTo.StringToObject(context,entityBean,GYMYHospitalImg.class);
                if(gymyImg!=null){
                    getMView().getGymyImgSuccess(gymyImg);
                }else {
                    getMView().showEmpty("",0);
                }
            }

            @Override
            public void fail(String message) {
                getMView().showError(message,"");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }
}

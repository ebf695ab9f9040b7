/*
 * Fetches the policy categories for NationalPolicyActivity. A loading state is shown before the
 * request. On success the response is parsed into a TitleBean list and passed to Success only if
 * it holds at least one entry. Otherwise an empty state is shown. On failure the error message is
 * passed to showError.
 */
package com.vallevan.gyyk.ui.home.chronic.nationalpolicy;

import com.vallevan.gyyk.api.NcdApi;
import com.vallevan.gyyk.entity.TitleBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class NationalPolicyPresenter extends BasePresenterImpl<NationalPolicyContract.View> implements NationalPolicyContract.Presenter {

    @Override
    public void getTitle(NationalPolicyActivity activity) {
        HttpPost.getStringData(activity, NcdApi.getPolicyCategory(),new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean data) {
                getMView().showSuccess();
                List<TitleBean> list=FastJsonTo.StringToList(activity,data,TitleBean.class);
                // An empty list is treated like a null one, so the screen shows its empty state
                // instead of a pager with no pages.
                if (list!=null&&list.size()>0){
                    getMView().Success(list);
                }else {
                    getMView().showEmpty("",0);
                }
            }

            @Override
            public void fail(String msg) {
                getMView().showError(msg,"");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }

}

/*
 * Requests entries for a type and id through UserApi.usedGoods and routes the response to the
 * view's loading, content, empty or error state. The success payload is converted to a TitleBean
 * list. A null or empty list shows the empty state instead of calling Success.
 */
package com.vallevan.gyyk.ui.my.myfiles.myfileslist;

import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.entity.TitleBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class MyFilesListPresenter extends BasePresenterImpl<MyFilesListContract.View> implements MyFilesListContract.Presenter {

    @Override
    public void getInfo(final MyFilesListFragment fragment,int type,String id) {
        // The fragment's activity is read when the request starts and again inside success, where
        // it is the context for parsing.
        HttpPost.getStringData(fragment.getActivity(), UserApi.usedGoods(type,id), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean data) {
                getMView().showSuccess();
                List<TitleBean> titleBean = FastJsonTo.StringToList(fragment.getActivity(), data, TitleBean.class);
                if (titleBean != null && titleBean.size() > 0) {
                    getMView().Success(titleBean);
                } else {
                    getMView().showEmpty("",0);
                }
            }

            @Override
            public void fail(String data) {
                getMView().showError(data,"");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }
}

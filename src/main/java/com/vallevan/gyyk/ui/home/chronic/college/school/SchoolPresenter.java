/*
 * Loads one page of articles for a category id and passes the parsed result to the view in three
 * ways. getList is the first load and drives the full-screen loading, content, empty and error
 * states. getListRefresh and getListMore use the refresh-or-more request path and report only
 * through Success, SuccessMore, Error and ErrorMore. Each response is parsed from the EntityBean
 * into ArticleBean objects before the outcome is chosen.
 */
package com.vallevan.gyyk.ui.home.chronic.college.school;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.List;

/**
 * 慢病学院学校列表界面的业务逻辑处理
 */
public class SchoolPresenter extends BasePresenterImpl<SchoolContract.View> implements SchoolContract.Presenter {


  @Override
  public void getList(final SchoolActivity activity, String id, int page) {
    HttpPost.getStringData(activity, HomeApi.getArticleList(id, page), new SuccessLoadingListenter() {
      @Override
      public void success(EntityBean entityBean) {
        // The content state is shown before parsing; a null or empty list then switches the screen
        // to the empty state instead.
        getMView().showSuccess();
        List<ArticleBean> articleBeanList = FastJsonTo.StringToList(activity, entityBean, ArticleBean.class);
        if (articleBeanList != null && articleBeanList.size()>0) {
          getMView().Success(articleBeanList);
        } else {
          getMView().showEmpty("", 0);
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

  @Override
  public void getListRefresh(final SchoolActivity activity, String id, int page) {
    HttpPost.getStringRefreshMore(getMView(), activity, HomeApi.getArticleList(id, page), new SuccessLoadingMoreListenter() {
      @Override
      public void success(EntityBean entityBean) {
        List<ArticleBean> articleBeanList = FastJsonTo.StringToList(activity, entityBean, ArticleBean.class);
        // On refresh an empty result counts as a failure, so the old rows stay and only the
        // indicator stops.
        if (articleBeanList != null && articleBeanList.size()>0) {
          getMView().Success(articleBeanList);
        } else {
          getMView().Error();
        }
      }

      @Override
      public void fail(String msg) {
        // Failure text is shown as a toast rather than as an error screen.
        ToastUtil.toastMsg(msg);
        getMView().Error();
      }
    });
  }

  @Override
  public void getListMore(final SchoolActivity activity, String id, int page) {
    HttpPost.getStringRefreshMore(getMView(), activity, HomeApi.getArticleList(id, page), new SuccessLoadingMoreListenter() {
      @Override
      public void success(EntityBean entityBean) {
        List<ArticleBean> articleBeanList = FastJsonTo.StringToList(activity, entityBean, ArticleBean.class);
        // An empty list still goes to SuccessMore, which ends paging; only a null parse result
        // counts as a failure and rolls the page back.
        if (articleBeanList != null) {
          getMView().SuccessMore(articleBeanList);
        } else {
          getMView().ErrorMore();
        }
      }

      @Override
      public void fail(String msg) {
        ToastUtil.toastMsg(msg);
        getMView().ErrorMore();
      }
    });
  }

}

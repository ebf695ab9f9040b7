/*
 * Declares both sides of the school article list: three presenter fetch calls, each taking the
 * activity, category id and page, and view callbacks for a replaced list, an appended page and two
 * failure cases.
 */
package com.vallevan.gyyk.ui.home.chronic.college.school;

import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

/**
 * 慢病学院学校列表界面的契约
 */
public class SchoolContract {

  /**
   * 慢病学院学校列表对应的p层的接口
   */
  interface Presenter extends BasePresenter<View> {
    void getList(SchoolActivity schoolActivity,String id, int page);
    void getListRefresh(SchoolActivity schoolActivity,String id, int page);
    void getListMore(SchoolActivity schoolActivity,String id, int page);
  }

  /**
   * 慢病学院学校列表对应的v层的接口
   */
  interface View extends BaseView {
    void Success(List<ArticleBean> articleBeanList);
    void SuccessMore(List<ArticleBean> articleBeanList);
    void Error();
    void ErrorMore();
  }
}

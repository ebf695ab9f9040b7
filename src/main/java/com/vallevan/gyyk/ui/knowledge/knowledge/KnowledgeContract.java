/*
 * Defines the category contract between KnowledgePresenter and KnowledgeFragment: getCategory
 * takes the fragment itself rather than a Context, and the view receives the parsed TitleBean
 * list.
 */
package com.vallevan.gyyk.ui.knowledge.knowledge;

import com.vallevan.gyyk.entity.TitleBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class KnowledgeContract {
    interface Presenter extends BasePresenter<View> {
        void getCategory(KnowledgeFragment activity);
    }

    interface View extends BaseView {
        void getSuccess(List<TitleBean> dataList);
    }
}

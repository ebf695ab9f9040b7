/*
 * Pairs the list fragment's view, which receives the TitleBean entries through Success, with a
 * presenter whose getInfo loads those entries by type and id.
 */
package com.vallevan.gyyk.ui.my.myfiles.myfileslist;

import com.vallevan.gyyk.entity.TitleBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class MyFilesListContract {
    interface View extends BaseView {
        void Success(List<TitleBean> titleList);
    }

    interface Presenter extends BasePresenter<View> {
        void getInfo(MyFilesListFragment fragment,int type,String id);
    }
}

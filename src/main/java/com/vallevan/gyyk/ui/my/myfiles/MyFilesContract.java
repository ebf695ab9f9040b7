/*
 * Pairs the archive screen's view, which receives a loaded ArchivesBean through Success, with a
 * presenter that fetches one by id for the activity.
 */
package com.vallevan.gyyk.ui.my.myfiles;

import com.vallevan.gyyk.entity.ArchivesBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class MyFilesContract {
    interface View extends BaseView {
        void Success(ArchivesBean archivesBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getArchives(MyFilesActivity activity, String id);
    }
}

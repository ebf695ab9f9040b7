/*
 * Declares empty view and presenter roles that only tie the menu screen into the shared MVP base
 * types.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise;

import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class SuperviseContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}

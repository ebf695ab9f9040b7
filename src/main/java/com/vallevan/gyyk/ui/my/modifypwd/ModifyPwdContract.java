/*
 * Pairs a password-change view, told through Success when the change succeeds, with a presenter
 * whose modify sends the old and new passwords.
 */
package com.vallevan.gyyk.ui.my.modifypwd;

import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class ModifyPwdContract {
    interface View extends BaseView{
        void Success();
    }
    interface Presenter extends BasePresenter<View>{
        void modify(ModifyPwdActivity mContext,String oldpwd,String newpwd);
    }
}

/*
 * Declares the contract for the channel list screen. The presenter fetches a HealthMyChannelBean
 * and submits an ids string for editing. The view receives the parsed bean, the raw reply on
 * failure, or the reply of a successful edit.
 */
package com.vallevan.gyyk.ui.jkxy;

import android.content.Context;

import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class HealthItemListContract {
    interface Presenter extends BasePresenter<View> {

        void getData(Context activity);

        void editChannel(Context activity, String ids);
    }

    public interface View extends BaseView {
        void onSuccess(HealthMyChannelBean healthMyChannelBean);
        void onFail(EntityBean entityBean);

        void editChannelSuccess(EntityBean bean);
    }
}

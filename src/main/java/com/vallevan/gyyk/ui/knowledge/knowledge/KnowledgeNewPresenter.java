/*
 * Implements KnowledgeNewContract on the shared presenter base; getData has an empty body, so
 * calling it sends no request and notifies no view.
 */
package com.vallevan.gyyk.ui.knowledge.knowledge;

import android.content.Context;

import com.vallevan.gyyk.mvp.BasePresenterImpl;

public class KnowledgeNewPresenter extends BasePresenterImpl<KnowledgeNewContract.View> implements KnowledgeNewContract.Presenter {
    @Override
    public void getData(Context activity) {
    }
}

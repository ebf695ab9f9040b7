/*
 * Gives a fragment the presenter named by its second type argument, attached in onCreate and
 * detached in onDestroy, so request callbacks that arrive later find a null view.
 */
package com.vallevan.gyyk.mvp;

import android.os.Bundle;

import com.vallevan.gyyk.base.BaseFragmet;

/**
 * A fragment with a presenter, made and attached in onCreate, before BaseFragmet's
 * onViewCreated runs intView and loadData.
 */
public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends BaseFragmet implements BaseView {

    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reflection search stops at the superclass that parameterizes MVPBaseFragment; the
        // result is null only when no such superclass exists.
        mPresenter = MVPBaseActivity.newPresenter(getClass(), MVPBaseFragment.class);
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public T getMPresenter() {
        return mPresenter;
    }
}

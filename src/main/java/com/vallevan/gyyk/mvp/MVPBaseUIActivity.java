package com.vallevan.gyyk.mvp;

import android.os.Bundle;
import android.view.View;

import com.vallevan.gyyk.base.BaseNoActivity;

import lib.ubiznet.et.base.view.NormalTitleBar;

/**
 * A screen of BaseNoActivity (back only closes it) with a presenter. BaseNoActivity.onCreate
 * calls initViewsAndEvents and loadData itself, so the presenter is made and attached first.
 */
public abstract class MVPBaseUIActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends BaseNoActivity implements BaseView {

    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must stay above super.onCreate. Moved below it, loadData would run with a null
        // mPresenter.
        mPresenter = MVPBaseActivity.newPresenter(getClass(), MVPBaseUIActivity.class);
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detached after super, so callbacks arriving after this see a null view.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public T getMPresenter() {
        return mPresenter;
    }

    public NormalTitleBar getNormalTitleBar() {
        // normalTitleBar comes from BaseNoActivity; this exposes it to code outside the subclass.
        return normalTitleBar;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }
}

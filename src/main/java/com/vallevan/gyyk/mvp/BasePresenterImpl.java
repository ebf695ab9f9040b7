package com.vallevan.gyyk.mvp;

/**
 * Holds the attached view; getMView() is null once the view is detached.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        // A second attach replaces the view without detaching the old one.
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * Callbacks that arrive after onDestroy must check this for null before using it.
     */
    public V getMView() {
        return mView;
    }
}

package com.vallevan.gyyk.mvp;

/**
 * A presenter is attached to its view when the screen is created and detached when it is
 * destroyed.
 */
public interface BasePresenter<V extends BaseView> {

    /**
     * The presenter keeps the view until detachView, so every screen must detach in onDestroy.
     */
    void attachView(V view);

    void detachView();
}

package com.vallevan.gyyk.mvp;

/**
 * What every screen shows for a presenter: loading, content, an error with a retry button, or an
 * empty state (id is the picture, 0 for the default one).
 */
public interface BaseView {

    void showLoading();

    /**
     * Presenters here call this before handing over content and also before showEmpty.
     */
    void showSuccess();

    void showError(String msg, String errorCode);

    void showEmpty(String msg, int id);
}

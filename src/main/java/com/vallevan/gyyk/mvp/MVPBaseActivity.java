package com.vallevan.gyyk.mvp;

import android.os.Bundle;
import android.view.View;

import com.vallevan.gyyk.base.BaseActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A screen with the title bar of BaseActivity and a presenter: the presenter named by the second
 * type argument is made and attached after the layout is bound, then initViewsAndEvents and
 * loadData run once.
 */
public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends BaseActivity implements BaseView {

    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing MVPBaseActivity.class makes the search match this class's own type arguments and
        // no other generic base.
        mPresenter = newPresenter(getClass(), MVPBaseActivity.class);
        // Null when no ancestor extends MVPBaseActivity with type arguments, as with a raw
        // subclass; the screen then has no presenter.
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        initViewsAndEvents(savedInstanceState);
        loadData();
    }

    @Override
    protected void onDestroy() {
        // After this, presenter callbacks see a null view and must drop their result.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public T getMPresenter() {
        return mPresenter;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * A new instance of the presenter class that the given MVP base class is parameterized with
     * (its second type argument) in the screen's class hierarchy.
     */
    @SuppressWarnings("unchecked")
    static <P> P newPresenter(Class<?> screen, Class<?> mvpBase) {
        // Walks up from the concrete class, so a screen may sit several levels below the generic
        // base.
        for (Class<?> c = screen; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == mvpBase) {
                // Index 1 is T; for MVPBaseUIActivity<DateSearchContract.View,
                // DateSearchPresenter> it is DateSearchPresenter.
                Type presenter = ((ParameterizedType) type).getActualTypeArguments()[1];
                // For a generic presenter such as P<X>, the raw class P is the one instantiated.
                if (presenter instanceof ParameterizedType) {
                    presenter = ((ParameterizedType) presenter).getRawType();
                }
                try {
                    // The presenter needs an accessible no-argument constructor. A type variable
                    // in place of a concrete class fails the cast and also ends as
                    // IllegalStateException.
                    return (P) ((Class<?>) presenter).newInstance();
                } catch (ReflectiveOperationException | ClassCastException e) {
                    throw new IllegalStateException("cannot make the presenter of " + screen.getName(), e);
                }
            }
        }
        return null;
    }
}

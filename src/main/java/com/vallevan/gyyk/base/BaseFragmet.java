/*
 * Base fragment that puts a subclass layout inside the common fragment_base frame and lays
 * loading, error and empty states over it. onCreateView only inflates the frame. onViewCreated
 * then inflates the subclass layout into rl_content_fragment, binds ButterKnife, adds the overlay
 * and calls intView and then loadData, so the overlay exists before either runs. onDestroyView
 * releases the binding and cancels OkGo requests tagged with this fragment. The readyGo helpers
 * start other activities, optionally with extras, a request code, or finishing the host activity.
 */
package com.vallevan.gyyk.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.http.ErrorUtils;
import com.vallevan.gyyk.mvp.BaseView;

import lib.ubiznet.et.base.view.ProgressRelativeLayout;

public abstract class BaseFragmet extends Fragment implements BaseView {

    protected ProgressRelativeLayout emptyLayout;

    private LayoutInflater mInflater;

    protected View view;

    protected RelativeLayout rl_content;

    /**
     * Kept from onCreateView for subclasses, since intView takes no bundle; it is null on a first
     * creation.
     */
    Bundle savedInstanceState = null;

    private Unbinder unbinder;

    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData();
        }
    };

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData();
        }
    };

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_base, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onCreatBase();

    }

    private void onCreatBase() {
        // The subclass layout goes in before binding so ButterKnife can find its views; the
        // unbinder returned here is released in onDestroyView.
        BaseSetContentView(getLayout());
        unbinder = ButterKnife.bind(this, view);
        //设置加载状态布局
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        emptyLayout = new ProgressRelativeLayout(getActivity());
        // With no target, the overlay is placed in rl_content's parent. Otherwise it goes in the
        // target's parent, which must already be a ViewGroup.
        if (getLoadingTargetView() == null) {
             // 根据你的需求，是添加到父容器上，还是覆盖在控件上
            ViewGroup viewGroup = (ViewGroup) rl_content.getParent();
            viewGroup.addView(emptyLayout, params);
            emptyLayout.bindView(rl_content);
        } else {
            ViewGroup viewGroup = (ViewGroup) getLoadingTargetView().getParent();
            viewGroup.addView(emptyLayout, params);
            emptyLayout.bindView(getLoadingTargetView());
        }


        // Called from onViewCreated, so intView and loadData run each time the fragment's view is
        // created, including when it comes back from the back stack.
        intView();
        loadData();
    }

    public void BaseSetContentView(int layoutResID) {
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content_fragment);
        mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root drops the layout_ attributes of the inflated root; the MATCH_PARENT params
        // replace them.
        View psLayout = mInflater.inflate(layoutResID, null);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl_content.addView(psLayout, layoutParams);
    }

    protected abstract int getLayout();

    protected abstract void intView();

    protected abstract void loadData();

    protected abstract View getLoadingTargetView();

    protected void readyGo(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        // A null bundle is skipped, so the target gets an intent with no extras.
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
        // finish is called on the host activity, which closes the whole screen that holds this
        // fragment.
        getActivity().finish();
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        getActivity().finish();
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // OkGo.cancelTag drops only requests that were tagged with this fragment instance.
        unbinder.unbind();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void showLoading() {
        emptyLayout.showLoading();
    }

    @Override
    public void showError(String msg, String errorCode) {
        // Same defaults as the activities: a blank message becomes error_un_know and a blank
        // errorCode becomes try_to_again. A retry tap calls loadData.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.error_un_know);
        }
        if (TextUtils.isEmpty(errorCode)) {
            errorCode = getString(R.string.try_to_again);
        }
        emptyLayout.showError(ErrorUtils.getErrorImag(getActivity(), msg), "", msg, errorCode, errorClickListener);
    }

    @Override
    public void showEmpty(String msg, int id) {
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.empty_msg);
        }
        // A zero id selects no_content_tip; showEmpty() below applies both defaults.
        if (id == 0) {
            id = R.drawable.no_content_tip;
        }
        emptyLayout.showEmpty(id, "", msg, emptyClickListener);
    }
    public void showEmpty() {
        showEmpty("", 0);
    }
    @Override
    public void showSuccess() {
        emptyLayout.showContent();
    }
}

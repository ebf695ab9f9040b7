/*
 * Base activity with a title bar and state overlay, where the title bar's left button simply
 * finishes this screen. onCreate loads activity_base and styles the status bar unless
 * setOtherStatusBar returns true. It then inflates the subclass layout into rl_content, binds
 * ButterKnife and builds the overlay, and afterwards calls initViewsAndEvents and loadData itself,
 * in that order. The error and empty states share one listener that reloads through loadData. The
 * title bar helpers change the shared normalTitleBar and only work after onCreate.
 */
package com.vallevan.gyyk.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.http.ErrorUtils;
import com.vallevan.gyyk.mvp.BaseView;

import lib.ubiznet.et.base.view.NormalTitleBar;
import lib.ubiznet.et.base.view.ProgressRelativeLayout;
import lib.ubiznet.et.base.view.StatusBarUtil;

/**
 * DESC:点击返回就直接关闭界面
 */

public abstract class BaseNoActivity extends BaseAppCompatActivity implements BaseView {

    /**
     * Null until setEmptyView runs in onCreate; every show method depends on it.
     */
    protected ProgressRelativeLayout emptyLayout;
    protected NormalTitleBar normalTitleBar;
    protected RelativeLayout rl_top_title;
    protected RelativeLayout rl_content;


    /**
     * Used by both the error and the empty state, so a tap on either reloads.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData();
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The override below fills normalTitleBar and rl_top_title, which the status bar step
        // needs.
        setContentView(R.layout.activity_base);
        if (!setOtherStatusBar()) {
            StatusBarUtil.setTransparentForImageView(this, rl_top_title);
            StatusBarUtil.setStatusBarLightMode(this,StatusBarUtil.setStatusBarLightMode(this));
        }
        // The subclass layout is inflated before binding so ButterKnife sees its views.
        BaseSetContentView(setLayout());
        ButterKnife.bind(this);
        setEmptyView();
        // Runs only after the overlay exists, so initViewsAndEvents and loadData may call
        // showLoading or the other state methods.
        initViewsAndEvents(savedInstanceState);
        loadData();

    }

 @Override
 protected abstract void initViewsAndEvents(Bundle savedInstanceState) ;

  @Override
  protected abstract void loadData() ;

   protected abstract  View getLoadingTargetView();

    @Override
    protected abstract void getBundleExtras(Bundle extras);

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        normalTitleBar = ButterKnife.findById(this, R.id.ntb_title_bar);
        rl_top_title = ButterKnife.findById(normalTitleBar, R.id.rl_top_title);
        normalTitleBar.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this activity, with no check on what remains in the task.
                finish();
            }
        });
    }

    public void BaseSetContentView(int layoutResID) {
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the inflated root's layout_ attributes are dropped in favor of the
        // MATCH_PARENT params below.
        View psLayout = layoutInflater.inflate(layoutResID, null);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl_content.addView(psLayout, layoutParams);
    }

    private void setEmptyView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        emptyLayout = new ProgressRelativeLayout(this);
        // The view from getLoadingTargetView must already sit in a parent ViewGroup and should be
        // the same on each of the calls here. With no target, the overlay is added to rl_content's
        // parent instead.
        if (getLoadingTargetView() != null) {
            ViewGroup viewGroup = (ViewGroup) getLoadingTargetView().getParent();
            viewGroup.addView(emptyLayout, params);
            emptyLayout.bindView(getLoadingTargetView());
        } else {
            ViewGroup viewGroup = (ViewGroup) rl_content.getParent();
            viewGroup.addView(emptyLayout, params);
            emptyLayout.bindView(rl_content);
        }
    }

    @Override
    public void showLoading() {
        emptyLayout.showLoading();
    }

    @Override
    public void showError(String msg, String errorCode) {
        // A blank message and code fall back to error_un_know and try_to_again; ErrorUtils picks
        // the image from the final message.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.error_un_know);
        }
        if (TextUtils.isEmpty(errorCode)) {
            errorCode = getString(R.string.try_to_again);
        }
        emptyLayout.showError(ErrorUtils.getErrorImag(this, msg), "", msg, errorCode, errorClickListener);
    }

    @Override
    public void showEmpty(String msg, int id) {
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.empty_msg);
        }
        // Zero means no image was given, so no_content_tip is used. The tap listener is the reload
        // listener shared with the error state.
        if (id == 0) {
            id = R.drawable.no_content_tip;
        }
        emptyLayout.showEmpty(id, "", msg, errorClickListener);
    }
  public void showEmpty() {
       showEmpty("", 0);
    }
    @Override
    public void showSuccess() {
        emptyLayout.showContent();
    }

    public void setWhiteBg(String titleTxt) {
        normalTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        normalTitleBar.getTvTitle().setText(titleTxt);
        normalTitleBar.getTvRight().setTextColor(getResources().getColor(R.color.black_2));
        normalTitleBar.getTvTitle().setTextColor(getResources().getColor(R.color.main_text_color));
        normalTitleBar.getIvLeft().setImageResource(R.mipmap.ic_back_black);
    }

    public void setWhiteBgRight(String titleTxt, String rightTxt) {
        normalTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        normalTitleBar.getTvTitle().setText(titleTxt);
        normalTitleBar.getTvRight().setTextColor(getResources().getColor(R.color.black_2));
        normalTitleBar.getTvRight().setVisibility(View.VISIBLE);
        normalTitleBar.getTvRight().setText(rightTxt);
        normalTitleBar.getTvTitle().setTextColor(getResources().getColor(R.color.main_text_color));
        normalTitleBar.getIvLeft().setImageResource(R.mipmap.ic_back_black);
    }

    /**
     * Hides the back icon and shows the right text; the title text is left unchanged.
     */
    public void setWhiteRight(String rightTxt) {
        normalTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        normalTitleBar.getIvLeft().setVisibility(View.GONE);
        normalTitleBar.getTvRight().setTextColor(getResources().getColor(R.color.black_2));
        normalTitleBar.getTvRight().setVisibility(View.VISIBLE);
        normalTitleBar.getTvRight().setText(rightTxt);
        normalTitleBar.getTvTitle().setTextColor(getResources().getColor(R.color.main_text_color));
        normalTitleBar.getIvLeft().setImageResource(R.mipmap.ic_back_black);
    }

    /**
     * Gray content background with black_2 title and right text.
     */
    public void setGrayBg(String titleTxt) {
        normalTitleBar.setBackgroundColor(getResources().getColor(R.color.content_bg));
        normalTitleBar.getTvTitle().setText(titleTxt);
        normalTitleBar.getTvRight().setTextColor(getResources().getColor(R.color.black_2));
        normalTitleBar.getTvTitle().setTextColor(getResources().getColor(R.color.black_2));
        normalTitleBar.getIvLeft().setImageResource(R.mipmap.ic_back_black);
    }

    /**
     * Layout resource put into rl_content during onCreate.
     */
    protected abstract int setLayout();

    /**
     * Return true to skip the transparent, light-mode status bar styling in onCreate.
     */
    protected abstract boolean setOtherStatusBar();
}

/*
 * Base screen for activities with a shared title bar and a loading, error and empty overlay.
 * onCreate loads the common activity_base frame; the overridden setContentView finds the title bar
 * there and wires its left button to backToMain. onCreate then styles the status bar unless the
 * subclass opts out, inflates the subclass layout into rl_content, binds ButterKnife and builds
 * the overlay. The BaseView callbacks switch that overlay between states, and a tap on the error
 * or empty state calls loadData again. The title bar helpers restyle the same normalTitleBar, so
 * they only work once onCreate has run.
 */
package com.vallevan.gyyk.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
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
import com.vallevan.gyyk.ui.other.WelcomeActivity;

import lib.ubiznet.et.base.view.NormalTitleBar;
import lib.ubiznet.et.base.view.ProgressRelativeLayout;
import lib.ubiznet.et.base.view.StatusBarUtil;

/**
 * 主要功能:
 * <p>
 * 有头
 */
public abstract class BaseActivity extends BaseAppCompatActivity implements BaseView {

    /**
     * State overlay built in setEmptyView; it stays null until onCreate reaches that step, so the
     * show methods must not run earlier.
     */
    protected ProgressRelativeLayout emptyLayout;
    protected NormalTitleBar normalTitleBar;
    /**
     * Looked up inside the title bar by setContentView and handed to the status bar utility in
     * onCreate.
     */
    protected RelativeLayout rl_top_title;
    /**
     * Container in activity_base that receives the subclass layout; it is also the overlay target
     * when getLoadingTargetView returns null.
     */
    protected RelativeLayout rl_content;


    /**
     * A retry tap on the error state reruns loadData, so the subclass's loadData has to cope with
     * being called more than once.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData();
        }
    };

    /**
     * A tap on the empty state also reloads through loadData.
     */
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because the overridden setContentView below fills normalTitleBar and
        // rl_top_title, which the status bar step uses.
        setContentView(R.layout.activity_base);
        // Subclasses that return true keep their own status bar setup and skip the transparent,
        // light-mode styling.
        if (!setOtherStatusBar()) {
            StatusBarUtil.setTransparentForImageView(this, rl_top_title);
            StatusBarUtil.setStatusBarLightMode(this,StatusBarUtil.setStatusBarLightMode(this));
        }
        // The subclass layout is inflated before ButterKnife.bind so its views exist when the
        // annotated fields are bound.
        BaseSetContentView(setLayout());
        ButterKnife.bind(this);
        // Runs after binding, so a getLoadingTargetView that returns a bound field gets a non-null
        // view.
        setEmptyView();
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
    /**
     * 监听返回--是否返回主页
     */
    protected void backToMain() {
        // getRunningTasks(1) gives the top task, and numActivities counts the activities in it.
        // For example, with a count of 1 the welcome screen is started in a fresh task, while with
        // 3 this screen just finishes and the previous one shows.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int runNum = activityManager.getRunningTasks(1).get(0).numActivities;
        if (runNum == 1) {
            Intent intent = new Intent(BaseActivity.this, WelcomeActivity.class);
            // CLEAR_TASK together with NEW_TASK drops what is left of the current task, so the
            // welcome screen becomes its root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Runs in both cases, after the welcome screen has been started when needed.
        finish();
    }

    @Override
    protected abstract void getBundleExtras(Bundle extras);

    @Override
    protected abstract void initViewsAndEvents(Bundle savedInstanceState);

    @Override
    protected abstract void loadData();

    protected abstract View getLoadingTargetView();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Any layout passed here must contain ntb_title_bar, because the left listener is set on
        // the lookup result with no null check.
        super.setContentView(layoutResID);
        normalTitleBar = ButterKnife.findById(this, R.id.ntb_title_bar);
        rl_top_title = ButterKnife.findById(normalTitleBar, R.id.rl_top_title);
        normalTitleBar.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMain();
            }
        });
    }

    public void BaseSetContentView(int layoutResID) {
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means the layout_ attributes on the subclass layout's root
        // are not applied; the MATCH_PARENT RelativeLayout params below take their place.
        View psLayout = layoutInflater.inflate(layoutResID, null);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl_content.addView(psLayout, layoutParams);
    }

    private void setEmptyView() {
        // Full-size, centered params make the overlay cover the parent it is added to.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        emptyLayout = new ProgressRelativeLayout(this);
        // getLoadingTargetView is called up to three times here, so it should return the same view
        // each time. That view must already have a parent ViewGroup, and the overlay is added to
        // that parent.
        if (getLoadingTargetView() != null) {
            ViewGroup viewGroup = (ViewGroup) getLoadingTargetView().getParent();
            viewGroup.addView(emptyLayout, params);
            emptyLayout.bindView(getLoadingTargetView());
        } else {
            // With no target, the overlay is added to rl_content's parent and bound to rl_content.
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
        // Blank text falls back to string resources. For example, showError(null, "") passes
        // error_un_know as the message and try_to_again as the fourth argument. ErrorUtils picks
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
        // A zero id means no image was given, so no_content_tip is used.
        if (id == 0) {
            id = R.drawable.no_content_tip;
        }
        emptyLayout.showEmpty(id, "", msg, emptyClickListener);
    }

    public void showEmpty() {
        // The empty string and 0 trigger both defaults above.
        showEmpty("", 0);
    }

    @Override
    public void showSuccess() {
        emptyLayout.showContent();
    }

    /**
     * Each title style sets only the parts it names. For example, setWhiteBg and setMainBg leave
     * the right text's visibility as it was.
     */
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
     * Hides the back icon and shows only the right text; the title text itself is not changed.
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

    public void setMainBg(String titleTxt) {
        normalTitleBar.setBackgroundColor(getResources().getColor(R.color.main_color));
        normalTitleBar.getTvTitle().setTextColor(getResources().getColor(R.color.white));
        normalTitleBar.getTvTitle().setText(titleTxt);
        normalTitleBar.getTvRight().setTextColor(getResources().getColor(R.color.white));
        normalTitleBar.getIvLeft().setImageResource(R.mipmap.ic_back_white);
    }

    public void setGrayBg(String titleTxt) {
        normalTitleBar.setBackgroundColor(getResources().getColor(R.color.content_bg));
        normalTitleBar.getTvTitle().setText(titleTxt);
        normalTitleBar.getTvRight().setTextColor(getResources().getColor(R.color.black_2));
        normalTitleBar.getTvTitle().setTextColor(getResources().getColor(R.color.black_2));
        normalTitleBar.getIvLeft().setImageResource(R.mipmap.ic_back_black);
    }

    /**
     * Layout resource inflated into rl_content during onCreate.
     */
    protected abstract int setLayout();

    /**
     * Return true to skip the default status bar styling in onCreate.
     */
    protected abstract boolean setOtherStatusBar();
}

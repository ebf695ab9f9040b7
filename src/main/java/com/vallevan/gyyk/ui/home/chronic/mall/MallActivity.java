/*
 * Shows a mall screen that only sets its title from the launch extras and shows a
 * MixTextProgressBar at 30 out of 100. loadData is empty and no loading target view is given, so
 * no data is requested.
 */
package com.vallevan.gyyk.ui.home.chronic.mall;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.view.MixTextProgressBar;

public class MallActivity extends MVPBaseActivity<MallContract.View, MallPresenter> implements MallContract.View {


    @BindView(R.id.bar_mall_progressBar)
    MixTextProgressBar barMallProgressBar;
    private String title;


    @Override
    protected int setLayout() {
        return R.layout.activity_mall;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Stored here and later passed to setWhiteBg in initViewsAndEvents.
        title = extras.getString("title");


    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(title);
        // With the max of 100 set on the next line, the bar shows 30 percent.
        barMallProgressBar.setProgress(30);
        barMallProgressBar.setMax(100);
    }

    @Override
    protected View getLoadingTargetView() {
        // Returning null offers no view as a loading target.
        return null;
    }

    @Override
    protected void loadData() {

    }


}

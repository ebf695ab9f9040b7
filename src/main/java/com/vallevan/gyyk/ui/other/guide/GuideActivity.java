/*
 * Shows a three-page swipeable introduction that leads into login. On start it saves a flag in
 * user storage and inflates one view per layout into a shared list, which it hands to
 * ViewPagerAdapter. A page listener shows the register label only on the final page. Tapping that
 * label opens LoginActivity and closes this screen.
 */
package com.vallevan.gyyk.ui.other.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.base.BaseNoActivity;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.ui.other.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseNoActivity implements View.OnClickListener {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    private List<View> mViewList = new ArrayList<>();
    /**
     * Page order follows this array, and its last index is the one the page listener treats as the
     * final page.
     */
    private int[] mLayouts = new int[]{R.layout.guide_view_one, R.layout.guide_view_two, R.layout.guide_view_three};

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        normalTitleBar.setVisibility(View.GONE);
        tvRegister.setVisibility(View.GONE);
        // The flag is saved as soon as the guide is created, before the user swipes or taps
        // anything.
        GetData.saveUserInfo(GuideActivity.this, MyConstants.THE_FIRST_KEY, true);
        // The adapter keeps this same list reference. Filling the list in the loop below, before
        // setAdapter, makes getCount report three pages.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(mViewList, GuideActivity.this);
        for (int i = 0; i < mLayouts.length; i++) {
            View view = View.inflate(GuideActivity.this, mLayouts[i], null);
            mViewList.add(view);
        }
        vpGuide.setAdapter(viewPagerAdapter);
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the third and last layout in mLayouts. If pages are added or removed,
                // this number must change, or the label will appear on a middle page or never.
                if (position == 2) {
                    tvRegister.setVisibility(View.VISIBLE);
                } else {
                    tvRegister.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvRegister.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_register) {
            // finish removes the guide from the back stack, so Back from login does not return
            // here.
            readyGo(LoginActivity.class);
            finish();
        }
    }
}

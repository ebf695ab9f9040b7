/*
 * Shows policy articles in tabs, one tab per category. The header text comes from the "title"
 * extra. loadData asks the presenter for the categories, and Success stores them in mDataList,
 * gives the pager one NationalPolicyListFragment per category, and then builds the tab strip. The
 * tab adapter reads mDataList when it counts and draws tabs, and ViewPagerHelper keeps the tab
 * selection and the pager in step. Because of this, the list must be set and the pager adapter
 * attached before initMagicIndicator runs.
 */
package com.vallevan.gyyk.ui.home.chronic.nationalpolicy;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.adapter.ComFragmentAdapter;
import com.vallevan.gyyk.entity.TitleBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.home.chronic.nationalpolicy.nationalpolicylist.NationalPolicyListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class NationalPolicyActivity extends MVPBaseActivity<NationalPolicyContract.View, NationalPolicyPresenter> implements NationalPolicyContract.View {

    @BindView(R.id.mag_national_policy_title)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_national_policy_viewPager)
    ViewPager viewPager;
    /**
     * Empty until Success replaces it with the presenter's list; it is never appended to.
     */
    private List<TitleBean> mDataList=new ArrayList<>();
    private String title;

    @Override
    protected int setLayout() {
        return R.layout.activity_national_policy;
    }

@Override
    protected boolean setOtherStatusBar() {
        return false;
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
        // Read only for the header text set in initViewsAndEvents.
        title=extras.getString("title");
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(title);

    }

    @Override
    protected void loadData() {
        getMPresenter().getTitle(this);
    }


    //viewPager页面
    private List<Fragment> getFragments(List<TitleBean> title) {
        // Fragment i gets category i's id under key "id", so page positions match tab positions
        // one for one.
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < title.size(); i++) {
            NationalPolicyListFragment fragment = new NationalPolicyListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", title.get(i).getId());
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        return list;
    }

    //分类标题指示器
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, tabs keep their own widths and the strip scrolls instead of being
        // split evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs rather than a crash.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own view holding a label and an image that marks the
                // selected tab.
                View view= LayoutInflater.from(context).inflate(R.layout.item_national_policy_title,null);
                TextView  titleText = (TextView) view.findViewById(R.id.tv_national_policy_titleText);
                ImageView imageView=(ImageView)view.findViewById(R.id.iv_national_policy);
                titleText.setText(mDataList.get(index).getName());
                commonPagerTitleView.setContentView(view);
                //点击事件
                titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is this tab's position, so tapping the label moves the pager to
                        // the matching page.
                        viewPager.setCurrentItem(index);
                    }
                });
                //状态改变
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(ContextCompat.getColor(NationalPolicyActivity.this, R.color.black_2));
                        titleText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        // Unit 2 is sp, so the selected tab shows 16sp bold black_2 text with its
                        // marker image visible.
                        titleText.setTextSize(2, 16);
                        imageView.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(ContextCompat.getColor(NationalPolicyActivity.this, R.color.black_93));
                        titleText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                        // A deselected tab goes back to 14sp normal black_93 text and hides its
                        // marker image.
                        titleText.setTextSize(2, 14);
                        imageView.setVisibility(View.GONE);

                    }

                    // onLeave and onEnter do nothing, so the styles switch all at once on
                    // selection instead of fading during a swipe.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn, so the per-tab image is the only selection mark.
                return null;
            }


        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding sends pager scrolls and page changes to the indicator, which calls the select
        // and deselect callbacks above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void Success(List<TitleBean> titleBeans) {
        // The list has to be stored first, because getFragments and the tab adapter both read it.
        mDataList=titleBeans;
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments(mDataList)));
        //缓存界面数
        viewPager.setOffscreenPageLimit(3);
        // Runs after the pager has its adapter, so the tabs and pages are built from the same
        // list.
        initMagicIndicator();

    }


}

/*
 * Fragment that shows article categories as swipeable pages under a tab strip. loadData asks the
 * presenter for categories. When getSuccess receives the list, it builds one knowledgeListFragment
 * per entry, each given its category id under the "id" argument, and installs them in the
 * ViewPager. It then builds a MagicIndicator navigator whose tabs read the same list.
 * ViewPagerHelper links the strip and the pager, so swiping moves the selected tab and tapping a
 * tab pages the ViewPager.
 */
package com.vallevan.gyyk.ui.knowledge.knowledge;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.adapter.ComFragmentAdapter;
import com.vallevan.gyyk.entity.TitleBean;
import com.vallevan.gyyk.mvp.MVPBaseFragment;
import com.vallevan.gyyk.ui.knowledge.knowledgelist.knowledgeListFragment;

import java.util.ArrayList;
import java.util.List;

import lib.ubiznet.et.base.utils.ScreenUtils;
import lib.ubiznet.et.base.view.StatusBarUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class KnowledgeFragment extends MVPBaseFragment<KnowledgeContract.View, KnowledgePresenter> implements KnowledgeContract.View {


    @BindView(R.id.view_knowledge_magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_knowledge_viewpager)
    ViewPager viewPager;
    /**
     * Replaced in getSuccess; the navigator adapter reads this field on every count and title
     * request, so it must hold the list the pager was built from.
     */
    private List<TitleBean> mDataList = new ArrayList<>();
    @BindView(R.id.tv_konwledge_back)
    TextView backView;
    @BindView(R.id.rl_title_bar_layout)
    RelativeLayout rl_title_bar_layout;

    @Override
    protected void intView() {
        StatusBarUtil.addStatusView(getActivity(), rl_title_bar_layout);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The back view closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void loadData() {
        getMPresenter().getCategory(this);
    }

    @Override
    public void getSuccess(List<TitleBean> dataList) {
        // Assigned before initMagicIndicator so that the adapter's getCount and getTitleView read
        // the new list.
        this.mDataList = dataList;
        viewPager.setAdapter(new ComFragmentAdapter(getChildFragmentManager(), getFragments(dataList)));
        // Keeps up to 10 pages on each side of the current one alive. With 8 categories, for
        // example, all 8 list fragments are created at once and none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(10);
        initMagicIndicator();
    }

    private List<Fragment> getFragments(List<TitleBean> dataList) {
        List<Fragment> fragmentList = new ArrayList<>();
        // Pages follow dataList order, so tab index i and page i refer to the same category.
        for (int i = 0; i < dataList.size(); i++) {
            knowledgeListFragment fragment = new knowledgeListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", dataList.get(i).getId());
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        return fragmentList;
    }


    private void initMagicIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adds 10dp of horizontal padding on each side, converted to pixels for the screen
        // density.
        commonNavigator.setPadding(ScreenUtils.dip2px(getActivity(), 10), 0, ScreenUtils.dip2px(getActivity(), 10), 0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates item_tab_title with no parent. titleText and iv_selection are
                // captured as final, so the listeners below restyle only this tab.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.item_tab_title, null);
                final TextView titleText = (TextView) customLayout.findViewById(R.id.tv_titleText);
                final ImageView iv_selection = (ImageView) customLayout.findViewById(R.id.iv_selection);
                titleText.setText(mDataList.get(index).getName());
                commonPagerTitleView.setContentView(customLayout);
                // Tapping the title pages the ViewPager to this index, and the bound helper then
                // reports the change back to the tab strip.
                titleText.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.black_2));
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        titleText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        titleText.setBackgroundResource(R.drawable.bg_circle30_tran);
                        iv_selection.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.black_93));
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        titleText.setBackgroundResource(R.drawable.bg_circle30_tran);
                        titleText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                        iv_selection.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null gives the strip no indicator; the selection shows only through
                // the tab styling above.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_knowledge;
    }

    @Override
    protected android.view.View getLoadingTargetView() {
        return null;
    }
}

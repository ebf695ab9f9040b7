/*
 * Health college screen combining a banner, a row of channel tabs and a two-column article grid
 * under a pull-to-refresh layout. loadData and each pull refresh send three separate presenter
 * requests for banner data, articles and channels, and each result lands on its own view callback.
 * The fields articleCID and articlePage are the paging state shared by refresh, load-more, tab
 * clicks and the return from the channel editor: "0" means no channel chosen, and page 1 means the
 * grid is replaced rather than extended. Coming back from the channel editor with request code
 * 10066 resets that state and reloads articles and tabs.
 */
package com.vallevan.gyyk.ui.jkxy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.entity.AdBean;
import com.vallevan.gyyk.entity.StudyHomeBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.mvp.MVPBaseFragment;
import com.vallevan.gyyk.ui.knowledge.knowledgeinfo.KnowledgeInfoActivity;
import com.vallevan.gyyk.ui.other.login.LoginActivity;
import com.vallevan.gyyk.utils.HomeClickUtil;
import com.vallevan.gyyk.view.recyclerview.RecyclerGridDecoration;

import java.util.ArrayList;
import java.util.List;

import lib.ubiznet.et.base.banner.CustomBanner;
import lib.ubiznet.et.base.banner.DensityUtils;
import lib.ubiznet.et.base.imageview.RoundedImageView;
import lib.ubiznet.et.base.utils.ScreenUtils;
import lib.ubiznet.et.base.view.StatusBarUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HealthCollegeFragment extends MVPBaseFragment<HealthCollegeContract.View, HealthCollegePresenter>
        implements HealthCollegeContract.View, View.OnClickListener {
    private static final String TAG = HealthCollegeFragment.class.getSimpleName();
    @BindView(R.id.smart_refresh_layout_health_collage)
    SmartRefreshLayout smart_refresh_layout_health_collage;
    /**
     * Article rows shown in the grid; the item click reads titles and ids from it by position, and
     * article results clear or extend it before notifyDataSetChanged.
     */
    private List<DetailHealthCollegeBean> mRecyclerViewDataList = new ArrayList<>();
    /**
     * Channel entries behind the tab row; the navigator's getCount and getTitleView read this
     * field, and getChannelListSuccess refills it before rebuilding the navigator.
     */
    private List<ChannelListBean> mDataList = new ArrayList<>();

    private DetailHealthCollegeAdapter detailAdapter;
    @BindView(R.id.rv_health_collage_bottom)
    RecyclerView rv_health_collage_bottom;
    /**
     * Channel id sent with article requests; while it holds "0", meaning no channel chosen,
     * load-more ends at once instead of asking for another page.
     */
    private String articleCID = "0";
    /**
     * Page number of the article request in flight; only load-more raises it, and resets put it
     * back to 1. The result callback compares it to 1 to choose between replacing and appending,
     * using the value current when the response arrives.
     */
    private int articlePage = 1;
    @BindView(R.id.mi_health_college_magicIndicator)
    MagicIndicator mi_health_college_magicIndicator;
    @BindView(R.id.iv_switch_channel_list)
    ImageView iv_switch_channel_list;
    @BindView(R.id.rl_title_bar_layout)
    RelativeLayout rl_title_bar_layout;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.ber_college_article)
    CustomBanner<AdBean> banner;

    @Override
    protected int getLayout() {
        return R.layout.activity_college;
    }

    @Override
    protected void intView() {
        StatusBarUtil.addStatusView(getActivity(), rl_title_bar_layout);
        tv_common_title.setText(getResources().getString(R.string.college_health));
        //实例化GridLayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        //为rv绑定manager
        rv_health_collage_bottom.setLayoutManager(gridLayoutManager);
        // The 15 dp grid spacing is converted to pixels before being given to the decoration.
        RecyclerGridDecoration divider = new RecyclerGridDecoration(DensityUtils.dp2px(getContext(),15));
        rv_health_collage_bottom.addItemDecoration(divider);
        detailAdapter = new DetailHealthCollegeAdapter(getContext(), mRecyclerViewDataList);
        rv_health_collage_bottom.setAdapter(detailAdapter);
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转至详情
                Bundle bundle = new Bundle();
                // position indexes mRecyclerViewDataList directly, so that list must stay in the
                // same order as the adapter's rows.
                bundle.putString("title", mRecyclerViewDataList.get(position).getTitle());
                bundle.putString("id", mRecyclerViewDataList.get(position).getId());
                // Opens the article detail with its title and id under the keys "title" and "id".
                readyGo(KnowledgeInfoActivity.class, bundle);
            }
        });
        detailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //未选频道时不加载更多
                if (TextUtils.equals(articleCID, "0")) {
                    // With no channel chosen, no further page is requested; loadMoreEnd tells the
                    // adapter there is nothing more to load.
                    detailAdapter.loadMoreEnd();
                    return;
                }
                //添加请求数据
                articlePage++;
                // The page is raised before the request, so the result callback sees a value above
                // 1 and appends; e.g. after page 1 of channel "5", reaching the end of the grid
                // requests page 2 of channel "5".
                getMPresenter().getHealthArticleList(getContext(),articleCID, articlePage);
            }
        }, rv_health_collage_bottom);

        //初始化刷新布局
        smart_refresh_layout_health_collage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //添加请求数据 轮播图
                getMPresenter().getData(getContext());
                // A refresh goes back to the no-channel state at page 1, so the article result
                // replaces the grid instead of appending to it.
                articleCID = "0";
                articlePage = 1;
                //文章
                getMPresenter().getHealthArticleList(getContext(),articleCID, articlePage);
                //健康专栏
                getMPresenter().getChannelList(getContext());
            }
        });

        //轮播图
        AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 20)) / 2
        );
        // Banner height is half of the screen width minus 20 dp; e.g. a 1080 px wide screen at 3x
        // density gives (1080 - 60) / 2 = 510 px.
        banner.setLayoutParams(layoutParams);
        banner.setOnPageClickListener(new CustomBanner.OnPageClickListener<AdBean>() {
            @Override
            public void onPageClick(int page, AdBean object) {

                // Banner taps pass the clicked AdBean to HomeClickUtil, which handles where the
                // tap leads.
                HomeClickUtil.setClickBanner(getActivity(),object);
            }
        });

        iv_switch_channel_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty saved token sends the user to login; otherwise the channel editor opens
                // for a result with request code 10066, the code onActivityResult checks for.
                if( TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))){
                    readyGo(LoginActivity.class);
                }else{
                    readyGoForResult(HealthItemListActivity.class,10066);
                }
            }
        });
    }


    @Override
    protected void loadData() {
        // The first load uses the initial state of "0" and page 1, so the article result replaces
        // the empty grid; banner and channel requests answer on Success and getChannelListSuccess.
        getMPresenter().getData(getContext());
        //文章
        getMPresenter().getHealthArticleList(getContext(),articleCID, articlePage);
        //健康专栏
        getMPresenter().getChannelList(getContext());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void Success(StudyHomeBean mdata) {
        // A null or empty banner list hides the banner and skips setPages, so no pages are built
        // from nothing.
        if (mdata.getBanner() != null && mdata.getBanner().size() > 0) {
            setBean(mdata.getBanner());
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void SuccessRefresh(StudyHomeBean mdata) {

    }

    @Override
    public void getChannelListSuccess(List<ChannelListBean> mDataList) {
        // The parameter shadows the field of the same name, so this. selects the field, which the
        // navigator built next reads for its tab count and titles.
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        // A new navigator is built on every channel result, so tab views are recreated from the
        // updated list.
        initMagicIndicator();
    }

    @Override
    public void getHealthArticleListSuccess(List<DetailHealthCollegeBean> mDataList) {
        // Every article result ends the pull-refresh animation, including results from load-more
        // and tab clicks.
        smart_refresh_layout_health_collage.finishRefresh();
        // A page shorter than 10 items is taken as the last one; e.g. 7 items ends load-more,
        // while exactly 10 leaves room for another request.
        if (mDataList.size() < 10) {
            detailAdapter.loadMoreEnd();
        } else {
            detailAdapter.loadMoreComplete();
        }
        // Page 1 replaces the grid and later pages append; e.g. a tab click sets page 1, so its
        // result discards the previous channel's articles.
        if (articlePage == 1) mRecyclerViewDataList.clear();
        mRecyclerViewDataList.addAll(mDataList);
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void getChannelListFail(EntityBean entityBean) {
        // A failed channel request still stops the pull-refresh animation.
        smart_refresh_layout_health_collage.finishRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10066 matches the code used to open HealthItemListActivity; resultCode is not checked,
        // so tabs and articles reload however the editor closed.
        if(requestCode == 10066){
            //健康专栏
            articlePage = 1;
            articleCID = "0";
            // "0" is the same value just stored in articleCID, so load-more stays off until a tab
            // is chosen.
            getMPresenter().getHealthArticleList(getContext(),"0", articlePage);
            getMPresenter().getChannelList(getContext());
        }
    }

    private void setBean(List<AdBean> homeBannerBeans) {
        // Each banner page is a center-cropped RoundedImageView with a 10 dp corner radius;
        // updateUI loads the AdBean's image into it with Glide, and startTurning is then given an
        // interval of 2000 so the pages advance on their own.
        banner.setPages(new CustomBanner.ViewCreator<AdBean>() {
                            @Override
                            public View createView(Context context, int position) {
                                RoundedImageView iv = new RoundedImageView(context);
                                iv.setCornerRadius(ScreenUtils.dip2px(context, 10));
                                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                return iv;
                            }

                            @Override
                            public void updateUI(Context context, View view, int position, AdBean data) {
                                Glide.with(context).load(data.getImage()).into((RoundedImageView) view);
                            }
                        }
                , homeBannerBeans).startTurning(2000);
    }

    private void initMagicIndicator() {
        // Builds a fresh navigator with 10 dp of horizontal padding whose tabs come from
        // mDataList.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setPadding(ScreenUtils.dip2px(getContext(),10),0,ScreenUtils.dip2px(getContext(),10),0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of a NullPointerException.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                // Each tab inflates item_tab_title and wraps it in a CommonPagerTitleView, whose
                // selected and deselected callbacks restyle the text and show or hide the
                // selection image.
                View view = inflater.inflate(R.layout.item_tab_title, null);
                TextView tv_titleText = view.findViewById(R.id.tv_titleText);
                ImageView iv_selection = view.findViewById(R.id.iv_selection);
                tv_titleText.setText(mDataList.get(index).getName());
                commonPagerTitleView.setContentView(view);

                // The listener sits on the title text and captures index, so each tab requests its
                // own channel.
                tv_titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click resets to page 1 and stores the tab's id as the current
                        // channel, so its result replaces the grid and later load-more pages use
                        // that channel; e.g. a channel with id 5 sets articleCID to "5" and
                        // requests page 1.
                        articlePage = 1;
                        ChannelListBean channelListBean = mDataList.get(index);
                        articleCID = String.valueOf(channelListBean.getId());
                        getMPresenter().getHealthArticleList(getContext(), "" + channelListBean.getId(), articlePage);
                        // Selection is pushed to the indicator by hand here, and that is what
                        // fires the onSelected and onDeselected restyling.
                        mi_health_college_magicIndicator.onPageSelected(index);
                    }
                });

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected tab: black_2 color, 16 sp bold text and the selection image
                        // shown.
                        tv_titleText.setTextColor(ContextCompat.getColor(getContext(),
                                R.color.black_2));
                        tv_titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tv_titleText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        tv_titleText.setBackgroundResource(R.drawable.bg_circle30_tran);
                        iv_selection.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Deselected tab: black_93 color, 14 sp normal weight and the image
                        // hidden; the background is the same in both states.
                        tv_titleText.setTextColor(ContextCompat.getColor(getContext(),
                                R.color.black_93));
                        tv_titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tv_titleText.setBackgroundResource(R.drawable.bg_circle30_tran);
                        tv_titleText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                        iv_selection.setVisibility(View.GONE);
                    }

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
                // No indicator line is drawn; the selection image inside each tab marks the chosen
                // one instead.
                return null;
            }
        });
        // Setting the new navigator on the indicator shows tabs for the current contents of
        // mDataList.
        mi_health_college_magicIndicator.setNavigator(commonNavigator);
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}

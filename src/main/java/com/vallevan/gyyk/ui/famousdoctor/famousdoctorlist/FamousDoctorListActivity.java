/*
 * Builds a date-tabbed doctor list for one department. makeTabs fills times and titles in step,
 * one entry per tab; initViewsAndEvents then creates one FamousDoctorListFragment per time, with
 * that time, the department id and the type, and puts them in a ViewPager. The MagicIndicator
 * navigator draws a tab per title, switches the page on tap and restyles the tabs when
 * ViewPagerHelper reports a page change. The screen uses its own header in place of the base title
 * bar, with its back and search views handled in onClick.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctorlist;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.adapter.ComFragmentAdapter;
import com.vallevan.gyyk.base.BaseNoActivity;
import com.vallevan.gyyk.ui.famousdoctor.searchdoctor.SearchDoctorActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import lib.ubiznet.et.base.utils.ScreenUtils;
import lib.ubiznet.et.base.view.StatusBarUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * A department's doctors, one FamousDoctorListFragment page per date tab: "全部" first, then the
 * next seven days. Started with "id" and "title" (the department), and "type" = "doctor" from the
 * special departments, which every page passes on unchanged.
 */
public class FamousDoctorListActivity extends BaseNoActivity implements View.OnClickListener {

    /** The first tab; FamousDoctorListFragment compares its "time" with this text. */
    private static final String ALL = "全部";
    /**
     * With the leading all tab this makes eight pages: today and the six days after it, counted
     * from the device clock when the screen is built.
     */
    private static final int DAYS = 7;

    MagicIndicator magicIndicator;
    ViewPager viewPager;
    TextView tvFamousDoctorBack;
    ImageView ivFamousDoctorSearch;

    private String id;
    private String title;
    private String type;
    /** "全部", then the dates as sent to the server (yyyy-MM-dd). */
    private final List<String> times = new ArrayList<>();
    /** The tab texts, in the order of times. */
    private final List<String> titles = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any missing extra is stored as null.
        id = extras.getString("id");
        title = extras.getString("title");
        type = extras.getString("type");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_famous_doctor_list;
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
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The base title bar is hidden in favour of the layout's own header, which gets a
        // status-bar spacer so its content sits below the status bar.
        normalTitleBar.setVisibility(View.GONE);
        StatusBarUtil.addStatusView(this, findViewById(R.id.rl_famous_doctor_list_title));
        // The back text doubles as the header title, showing the department name.
        tvFamousDoctorBack.setText(title);
        tvFamousDoctorBack.setOnClickListener(this);
        ivFamousDoctorSearch.setOnClickListener(this);

        // Must run before the fragment loop, which builds one page per entry of times; the lists
        // are only appended to, so a second call would double every tab.
        makeTabs();
        List<Fragment> fragments = new ArrayList<>();
        for (String time : times) {
            FamousDoctorListFragment fragment = new FamousDoctorListFragment();
            Bundle bundle = new Bundle();
            // The page receives the server date, or 全部 for the first tab.
            bundle.putString("time", time);
            bundle.putString("id", id);
            // Left null when absent: with "全部" that selects the department list request.
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), fragments));
        // Keeps one page on each side of the current one, so a neighbouring date is ready when
        // swiped to while farther pages can be released.
        viewPager.setOffscreenPageLimit(1);
        initMagicIndicator();
    }

    @Override
    protected void loadData() {
        // Each page loads its own doctors.
    }

    private void makeTabs() {
        // yyyy-MM-dd is the request value, while the tab shows the weekday above MM-dd;
        // Locale.CHINA makes EEE a Chinese weekday name whatever the device language.
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat day = new SimpleDateFormat("MM-dd", Locale.CHINA);
        SimpleDateFormat week = new SimpleDateFormat("EEE", Locale.CHINA);
        times.add(ALL);
        titles.add(ALL);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < DAYS; i++) {
            times.add(date.format(calendar.getTime()));
            titles.add(week.format(calendar.getTime()) + "\n" + day.format(calendar.getTime()));
            // Adding a day rolls over month and year ends, so the last day of a month is followed
            // by the 1st of the next.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // 10dp of space before the first tab and after the last one.
        commonNavigator.setPadding(ScreenUtils.dip2px(this, 10), 0, ScreenUtils.dip2px(this, 10), 0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Inflated without a parent, so any layout parameters on the layout's root are
                // ignored.
                View view = LayoutInflater.from(context).inflate(R.layout.item_tab_title, null);
                final TextView tvTitleText = view.findViewById(R.id.tv_titleText);
                final ImageView ivSelection = view.findViewById(R.id.iv_selection);
                tvTitleText.setText(titles.get(index));
                tvTitleText.setGravity(Gravity.CENTER);
                commonPagerTitleView.setContentView(view);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    // The selected tab is bold 13sp in the dark colour with its selection mark
                    // shown; onDeselected restores 12sp, normal weight and the lighter colour and
                    // hides the mark.
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tvTitleText.setTextColor(ContextCompat.getColor(FamousDoctorListActivity.this, R.color.black_2));
                        tvTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        tvTitleText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        ivSelection.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvTitleText.setTextColor(ContextCompat.getColor(FamousDoctorListActivity.this, R.color.black_93));
                        tvTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        tvTitleText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                        ivSelection.setVisibility(View.GONE);
                    }

                    // No styling during a swipe; the change happens at once on selection.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page change then reaches the tabs through the binding below, which
                        // restyles them.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No moving indicator: each tab's iv_selection image marks the current page
                // instead.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Relays the pager's scrolling and page selection to the navigator, which calls onSelected
        // and onDeselected.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v == tvFamousDoctorBack) {
            finish();
        } else if (v == ivFamousDoctorSearch) {
            // Started with no extras, so the department is not passed on to the search.
            readyGo(SearchDoctorActivity.class);
        }
    }
}

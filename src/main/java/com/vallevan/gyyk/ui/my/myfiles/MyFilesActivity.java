/*
 * Shows one archive record, loaded by the id from the launching extras, as a header line plus a
 * three-page ViewPager with a row of tabs above it. loadData requests the record; Success builds
 * the header from name, sex and age and only then installs the pager adapter, because the first
 * page is built from the loaded record. The tab TextViews and the pager share position: a tap
 * moves the pager, and each page selection stores the index and calls setTitle to restyle the
 * tabs.
 */
package com.vallevan.gyyk.ui.my.myfiles;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.adapter.ComFragmentAdapter;
import com.vallevan.gyyk.entity.ArchivesBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.my.myfiles.myfileslist.MyArchivesFragment;
import com.vallevan.gyyk.ui.my.myfiles.myfileslist.MyFilesListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFilesActivity extends MVPBaseActivity<MyFilesContract.View, MyFilesPresenter> implements MyFilesContract.View, View.OnClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_my_files_name)
    TextView tvMyFilesName;

    @BindView(R.id.vp_my_files_viewPager)
    ViewPager viewPager;

    @BindView(R.id.tv_my_files_basic_registration)
    TextView tvMyFilesBasicRegistration;
    @BindView(R.id.tv_my_files_commonly_used_drugs)
    TextView tvMyFilesCommonlyUsedDrugs;
    @BindView(R.id.tv_my_files_common_health_products)
    TextView tvMyFilesCommonHealthProducts;

    @BindView(R.id.iv_my_files_basic_registration)
    ImageView ivMyFilesBasicRegistration;

    @BindView(R.id.iv_my_files_commonly_used_drugs)
    ImageView ivMyFilesCommonlyUsedDrugs;

    @BindView(R.id.iv_my_files_common_health_products)
    ImageView ivMyFilesCommonHealthProducts;

    @BindView(R.id.tv_my_files_return_visit)
    TextView tvMyFilesReturnVisit;

    @BindView(R.id.ll_my_files_title)
    LinearLayout llMyFilesTitle;

    /**
     * Index of the selected tab, 0 to 2, matching the page order built by getFragments.
     */
    private int position = 0;
    /**
     * Record id from the extras; it is used for the archive request and passed to both list pages.
     */
    private String id = "";
    private String title = "";
    /**
     * Null until Success stores the loaded record; getFragments reads it, so the pager must not be
     * built earlier.
     */
    private ArchivesBean archivesBean;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_files;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key makes getString return null, which replaces the empty-string defaults.
        id = extras.getString("id");
        title = extras.getString("title");
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setGrayBg( title);
        // position is still 0 here, so the first tab starts styled as selected.
        setTitle();
        tvMyFilesBasicRegistration.setOnClickListener(this);
        tvMyFilesCommonlyUsedDrugs.setOnClickListener(this);
        tvMyFilesCommonHealthProducts.setOnClickListener(this);
        // Swiping between pages also reaches onPageSelected, which keeps the tab styles in step
        // with the pager.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void loadData() {
        getMPresenter().getArchives(this, id);
    }

    @Override
    public void Success(ArchivesBean archivesBean) {
        this.archivesBean = archivesBean;
        // Parts are joined with "  ·  " only when text already precedes them. With name "A", sex 1
        // and age 30 the header is "A  ·  女  ·  30岁"; with no name, sex 0 and age 5 it is just
        // "5岁".
        String name = "";
        if (!TextUtils.isEmpty(this.archivesBean.getName())) {
            name = this.archivesBean.getName();
        }
        // Only sex values 2 and 1 add a label; any other value adds nothing.
        if (2 == this.archivesBean.getSex()) {
            if (!TextUtils.isEmpty(name))
                name = name + "  ·  ";
            name = name + "男";
        } else if (1 == this.archivesBean.getSex()) {
            if (!TextUtils.isEmpty(name))
                name = name + "  ·  ";
            name = name + "女";
        }

        // Negative ages are skipped as well, since only values above zero are appended.
        if (this.archivesBean.getAge() > 0) {//0岁什么都不显示
            if (!TextUtils.isEmpty(name))
                name = name + "  ·  ";
            name = name + this.archivesBean.getAge() + "岁";
        }


        tvMyFilesName.setText(name);

        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));
        // A limit of 3 covers every page, since there are only three, so no page is destroyed
        // while switching tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onClick(View v) {
        // The tab styles change in onPageSelected, which setCurrentItem triggers when the page
        // actually changes; tapping the tab that is already selected changes nothing.
        if (v == tvMyFilesBasicRegistration) {
            position = 0;
            viewPager.setCurrentItem(position);
        } else if (v == tvMyFilesCommonlyUsedDrugs) {
            position = 1;
            viewPager.setCurrentItem(position);
        } else if (v == tvMyFilesCommonHealthProducts) {
            position = 2;
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Styles all three tabs from position: the selected tab gets color black_2, 16sp bold text and
     * a visible indicator image, and the other two get black_93, 13sp normal text and a GONE
     * indicator.
     */
    private void setTitle() {
        tvMyFilesBasicRegistration.setTextColor(position == 0 ? getResources().getColor(R.color.black_2) : getResources().getColor(R.color.black_93));
        tvMyFilesCommonlyUsedDrugs.setTextColor(position == 1 ? getResources().getColor(R.color.black_2) : getResources().getColor(R.color.black_93));
        tvMyFilesCommonHealthProducts.setTextColor(position == 2 ? getResources().getColor(R.color.black_2) : getResources().getColor(R.color.black_93));

        ivMyFilesBasicRegistration.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        ivMyFilesCommonlyUsedDrugs.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        ivMyFilesCommonHealthProducts.setVisibility(position == 2 ? View.VISIBLE : View.GONE);

        tvMyFilesBasicRegistration.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 0 ? 16 : 13);
        tvMyFilesCommonlyUsedDrugs.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 1 ? 16 : 13);
        tvMyFilesCommonHealthProducts.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 2 ? 16 : 13);

        tvMyFilesBasicRegistration.setTypeface(position == 0 ? Typeface.DEFAULT_BOLD : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvMyFilesCommonlyUsedDrugs.setTypeface(position == 1 ? Typeface.DEFAULT_BOLD : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvMyFilesCommonHealthProducts.setTypeface(position == 2 ? Typeface.DEFAULT_BOLD : Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Builds the pages in tab order. Page 0 is a MyArchivesFragment given the record's archives as
     * a JSON string under "data"; pages 1 and 2 are MyFilesListFragment instances given "type"
     * equal to their index plus the record id, so tab 2 lists type 2.
     */
    private List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (0 == i) {
                MyArchivesFragment fragment = new MyArchivesFragment();
                Bundle bundle = new Bundle();
                bundle.putString("data", JSON.toJSONString(archivesBean.getArchives()));
                fragment.setArguments(bundle);
                list.add(fragment);
            } else {
                MyFilesListFragment fragment = new MyFilesListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", i);
                bundle.putString("id", id);
                fragment.setArguments(bundle);
                list.add(fragment);
            }

        }
        return list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        setTitle();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }
}

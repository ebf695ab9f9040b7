/*
 * Shows one physical-check package. The id read from the extras goes to the presenter in loadData,
 * and getPhysicalSuccess fills the picture, note, prices, title and HTML description from the
 * package and its page bean. initViewsAndEvents sets the title bar, strikes through the market
 * price and makes the reserve button open the check-centre screen. An empty title or description
 * hides its view instead of showing a blank one.
 */
package com.vallevan.gyyk.newFunction;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;
import com.vallevan.gyyk.mvp.MVPBaseUIActivity;
import com.vallevan.gyyk.newFunction.bean.Physical;
import com.vallevan.gyyk.ui.home.tjzx.MedicalCenterActivity;
import com.vallevan.gyyk.ui.home.tjzx.PhysicalBean;

/**
 * 体检套餐详情
 * Extra "id" = Physical.checkid (PhysicalAdapter). Shows the package's picture, note, market and
 * offer prices and its description page; "去预约" opens the physical-check centre, which books
 * through the mini program or the H5 shop.
 */
public class PhysicalDetailActivity extends MVPBaseUIActivity<PhysicalDetailContract.View, PhysicalDetailPresenter> implements PhysicalDetailContract.View {

    @BindView(R.id.sv_physical_detail)
    ScrollView svPhysicalDetail;
    @BindView(R.id.iv_physical_detail_img)
    ImageView ivPhysicalDetailImg;
    @BindView(R.id.tv_physical_detail_note)
    TextView tvPhysicalDetailNote;
    @BindView(R.id.tv_physical_detail_now_price)
    TextView tvPhysicalDetailNowPrice;
    @BindView(R.id.tv_physical_detail_price)
    TextView tvPhysicalDetailPrice;
    @BindView(R.id.tv_physical_detail_title)
    TextView tvPhysicalDetailTitle;
    @BindView(R.id.wv_physical_detail_content)
    WebView wvPhysicalDetailContent;
    @BindView(R.id.tv_physical_detail_reserve)
    TextView tvPhysicalDetailReserve;

    private String id = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "id" extra leaves the empty default, which loadData sends to the presenter
        // unchanged.
        id = extras.getString("id", "");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_physical_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns the whole scrolling detail area as the base activity's loading target.
        return svPhysicalDetail;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg("体检套餐详情");
        // 市场价 is shown struck through next to the offer price.
        tvPhysicalDetailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // No package id goes along to MedicalCenterActivity, so it opens the same way from any
        // package.
        tvPhysicalDetailReserve.setOnClickListener(v -> readyGo(MedicalCenterActivity.class));
    }

    @Override
    protected void loadData() {
        getMPresenter().getPhysicalDetail(this, id);
    }

    @Override
    public void getPhysicalSuccess(Physical physical, PhysicalBean page) {
        ILFactory.getLoader().loadNet(ivPhysicalDetailImg, physical.getCheckpic(), new ILoader.Options(R.mipmap.default_01, R.mipmap.default_01));
        // The note falls back to the page title when checknote is null or empty, so the line has
        // text whenever the page has a title.
        tvPhysicalDetailNote.setText(TextUtils.isEmpty(physical.getChecknote()) ? page.getTitle() : physical.getChecknote());
        // A null discount leaves only the label and currency sign, "优惠价：￥"; a discount "199" gives
        // "优惠价：￥199". The market price line below works the same way.
        tvPhysicalDetailNowPrice.setText("优惠价：￥" + (physical.getDiscount() == null ? "" : physical.getDiscount()));
        tvPhysicalDetailPrice.setText("市场价：￥" + (physical.getMoney() == null ? "" : physical.getMoney()));
        // The title and the description each use GONE when empty, so their space collapses instead
        // of leaving a gap.
        if (!TextUtils.isEmpty(page.getTitle())) {
            tvPhysicalDetailTitle.setVisibility(View.VISIBLE);
            tvPhysicalDetailTitle.setText(page.getTitle());
        } else {
            tvPhysicalDetailTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(page.getContent())) {
            wvPhysicalDetailContent.setVisibility(View.VISIBLE);
            // Pictures in the description are fitted to the screen width.
            String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                    + "<style>img{max-width:100%;height:auto;}body{margin:12px;}</style></head><body>"
                    + page.getContent() + "</body></html>";
            // Loading the HTML as data renders the server's fragment inside the wrapper built
            // above, and UTF-8 lets the Chinese text show correctly.
            wvPhysicalDetailContent.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
        } else {
            wvPhysicalDetailContent.setVisibility(View.GONE);
        }
    }
}

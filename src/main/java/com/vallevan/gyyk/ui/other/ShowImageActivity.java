/*
 * Full-screen viewer for one network image in a zoomable PhotoView, with its own back icon in
 * place of the shared title bar. The image comes from the launching intent's extras: the
 * image_string URL is loaded only when image_source is empty and image_string is not, so an intent
 * that carries image_source shows no image here.
 */
package com.vallevan.gyyk.ui.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.base.BaseNoActivity;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.view.photoview.PhotoView;

import lib.ubiznet.et.base.view.StatusBarUtil;

public class ShowImageActivity extends BaseNoActivity {
    @BindView(R.id.iv_show_image)
    PhotoView iv_show_image;
    @BindView(R.id.iv_back_showimage)
    ImageView iv_back_showimage;
    @BindView(R.id.rl_title_bar_layout_showimage)
    RelativeLayout rl_title_bar_layout_showimage;
    @Override
    protected int setLayout() {
        return R.layout.activity_show_iamge;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The shared title bar is hidden; the layout's own bar holds the back icon, and the status
        // bar view is added into that bar.
        normalTitleBar.setVisibility(View.GONE);
        /*初始化状态栏*/
        StatusBarUtil.addStatusView(this, rl_title_bar_layout_showimage);
        final Bundle extras = getIntent().getExtras();
        // With no extras the viewer opens with no image, but the back icon still works.
        if (extras != null) {
            String localImages = extras.getString("image_source");
            String imageUrls = extras.getString("image_string");
            if (TextUtils.isEmpty(localImages)&&!TextUtils.isEmpty(imageUrls)) {
                if (imageUrls != null) {
                    ILFactory.getLoader().loadNet(iv_show_image, imageUrls, null);
                }
            }
        }
        iv_back_showimage.setVisibility(View.VISIBLE);
        iv_back_showimage.setOnClickListener(v -> finish());
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void loadData() {

    }
}

/*
 * Full-screen pager for browsing a list of image strings passed as the PHOTOLIST string array,
 * opening at the POSITION index, with a row of dot indicators beneath it. initDot builds one dot
 * per image and highlights the start position. The page-change listener re-highlights the dot for
 * each newly selected page. The adapter's close callback finishes the screen, and its download
 * callback records the page and asks for external storage write permission when it has not been
 * granted.
 */
package com.vallevan.gyyk.ui.pictureEnlarge;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.base.BaseNoActivity;
import com.vallevan.gyyk.view.photoenlarge.ViewPagerFixed;

import java.util.ArrayList;

/**
 * 描述：图片放大浏览
 */

public class PhotoEnlargeActivity extends BaseNoActivity {

    private static final int MY_PERMISSIONS_REQUEST_DOWNLOAD_IMG = 1001;

    @BindView(R.id.viewpage_photoenlarge)
    ViewPagerFixed viewpage_photoenlarge;
    @BindView(R.id.ll_photoenlarge)
    LinearLayout ll_photoenlarge;
    private ArrayList<String> photolist;
    /**
     * Index of the page shown first, read from the POSITION extra. Bundle.getInt yields 0 when the
     * key is absent.
     */
    private int position = 0;
    private PhotoEnlargePagerAdapter adapter;
    private ArrayList<View> dotList;
    /**
     * Page index last reported by the adapter's download callback.
     */
    private int post;

    @Override
    protected int setLayout() {
        return R.layout.activity_photoenlarge;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            photolist = extras.getStringArrayList("PHOTOLIST");
            position = extras.getInt("POSITION");
        }
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        normalTitleBar.setVisibility(View.GONE);
        adapter = new PhotoEnlargePagerAdapter(this);
        if (photolist != null && photolist.size() > 0) {
            adapter.setImgList(photolist);
        }
        // The dots are built before the adapter is attached, so they use the position field rather
        // than the pager's current item to pick the highlighted dot.
        initDot();
        viewpage_photoenlarge.setAdapter(adapter);
        viewpage_photoenlarge.setCurrentItem(position);
        viewpage_photoenlarge.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotList.size(); i++) {
                    // Taking the page index modulo the list size maps it into 0 to size-1. With 3
                    // images, page 4 lights dot 1 and every other dot turns transparent.
                    if (i == position % photolist.size()) {
                        dotList.get(i).setBackgroundResource(R.drawable.bg_banner_white);
                    } else {
                        dotList.get(i).setBackgroundResource(R.drawable.bg_banner_tran_white);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter.setOnCloseListener(new PhotoEnlargePagerAdapter.onCloseListener() {
            @Override
            public void close() {
                finish();
            }

            @Override
            public void onDownloadPictures(int position) {
                post = position;
                // Permission is requested only when WRITE_EXTERNAL_STORAGE is not yet granted, and
                // the request carries code 1001.
                if (ContextCompat.checkSelfPermission(PhotoEnlargeActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PhotoEnlargeActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_DOWNLOAD_IMG);
                }
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }


    /**
     * Each dot is a 20 by 5 pixel ImageView with 8-pixel side margins and 5-pixel top and bottom
     * margins. Only dotList is recreated here, so calling this again adds more dots to
     * ll_photoenlarge unless that layout is cleared first.
     */
    public void initDot() {
        dotList = new ArrayList<View>();
        dotList.clear();
        for (int i = 0; i < photolist.size(); i++) {
            ImageView img_dot = new ImageView(this);
            if (i == position) {
                img_dot.setBackgroundResource(R.drawable.bg_banner_white);
            } else {
                img_dot.setBackgroundResource(R.drawable.bg_banner_tran_white);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 5);
            layoutParams.setMargins(8, 5, 8, 5);
            dotList.add(img_dot);
            ll_photoenlarge.addView(img_dot, layoutParams);
        }

    }
    /**
     * Only passes the result on to the superclass, whatever the request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}

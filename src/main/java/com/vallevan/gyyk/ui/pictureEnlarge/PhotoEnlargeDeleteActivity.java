/*
 * Full-screen pager over a list of uploaded images that lets the user delete pictures and returns
 * the remaining list to the caller. The list arrives as a JSON string in the PHOTOLIST extra and
 * is parsed into UploadBean objects that are given to the adapter. Whenever the screen closes, the
 * list is written back as JSON under the same key with result code 200. That happens through the
 * adapter's close callback, a back press, or deleting the last picture. The dot indicators mirror
 * the pages and are rebuilt after each deletion.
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
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.base.BaseNoActivity;
import com.vallevan.gyyk.entity.UploadBean;
import com.vallevan.gyyk.view.photoenlarge.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class PhotoEnlargeDeleteActivity extends BaseNoActivity implements View.OnClickListener {

    private static final int MY_PERMISSIONS_REQUEST_DOWNLOAD_IMG = 1001;

    @BindView(R.id.viewpage_photoenlarge)
    ViewPagerFixed viewpage_photoenlarge;
    @BindView(R.id.ll_photoenlarge)
    LinearLayout ll_photoenlarge;
    @BindView(R.id.tv_photoenlarge_delete)
    TextView tvPhotoenlargeDelete;
    /**
     * Parsed with fastjson from the PHOTOLIST extra. Deletions remove entries from this list, and
     * this list is what goes back to the caller.
     */
    private List<UploadBean> photolist;
    private int position = 0;
    private PhotoEnlargeDeleteAdapter adapter;
    private ArrayList<View> dotList;
    private int post;

    @Override
    protected int setLayout() {
        return R.layout.activity_photoenlarge_delete;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            photolist = JSON.parseArray(extras.getString("PHOTOLIST"), UploadBean.class);

            position = extras.getInt("POSITION");
        }
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        normalTitleBar.setVisibility(View.GONE);
        adapter = new PhotoEnlargeDeleteAdapter(this);
        if (photolist != null && photolist.size() > 0) {
            adapter.setImgList(photolist);
        }
        viewpage_photoenlarge.setAdapter(adapter);
        // Unlike the view-only screen, the current item is set before initDot runs, so initDot can
        // highlight the pager's actual current item.
        viewpage_photoenlarge.setCurrentItem(position);
        initDot();
        viewpage_photoenlarge.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotList.size(); i++) {
                    // Same modulo mapping as the view-only screen, using the list's size at the
                    // time of each page change.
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
        adapter.setOnCloseListener(new PhotoEnlargeDeleteAdapter.onCloseListener() {
            @Override
            public void close() {
                // Closing from the adapter returns the list in its current state, including any
                // earlier deletions, as JSON under PHOTOLIST with code 200.
                Bundle bd = new Bundle();
                bd.putString("PHOTOLIST", JSON.toJSONString(photolist));
                readyGoBackResult(200, bd);
                finish();
            }

            @Override
            public void onDownloadPictures(int position) {
                post = position;
                if (ContextCompat.checkSelfPermission(PhotoEnlargeDeleteActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PhotoEnlargeDeleteActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_DOWNLOAD_IMG);
                }
            }
        });
        tvPhotoenlargeDelete.setOnClickListener(this);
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


    public void initDot() {
        // A fresh dot list on every call. Old dot views stay in ll_photoenlarge unless the caller
        // clears it first, as the delete path does.
        dotList = new ArrayList<>();
        dotList.clear();
        for (int i = 0; i < photolist.size(); i++) {
            ImageView img_dot = new ImageView(this);
            // Reads the pager's current item, so the highlight follows wherever the pager stands
            // when this runs, both at start-up and after a deletion.
            if (i == viewpage_photoenlarge.getCurrentItem()) {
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        if (v == tvPhotoenlargeDelete) {
            //判断只有一张
            if (photolist.size() == 1) {
                photolist.remove(0);
                adapter.notifyDataSetChanged();
                Bundle bd = new Bundle();
                bd.putString("PHOTOLIST", JSON.toJSONString(photolist));
                readyGoBackResult(200, bd);
                finish();
            } else {
                // Otherwise, the current page's entry is removed, the pager's child views are
                // cleared, and the same adapter is attached again so the pager builds its pages
                // anew. The dot row is then emptied before initDot draws one dot per remaining
                // picture; for example, deleting one page of 3 leaves 2 entries and 2 dots.
                photolist.remove(viewpage_photoenlarge.getCurrentItem());
                viewpage_photoenlarge.removeAllViews();
                ll_photoenlarge.removeAllViews();
                viewpage_photoenlarge.setAdapter(adapter);
                initDot();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Bundle bd = new Bundle();
        bd.putString("PHOTOLIST", JSON.toJSONString(photolist));
        readyGoBackResult(200, bd);
        finish();
    }
}

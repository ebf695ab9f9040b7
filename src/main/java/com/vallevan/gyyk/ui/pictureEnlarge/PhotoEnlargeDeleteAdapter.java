/*
 * Feeds a ViewPager with zoomable photos, one page per UploadBean, each loaded from the item's
 * image URL. Each page is a newly inflated layout that is added to the container and also returned
 * as the page key, so isViewFromObject compares the view with that key and destroyItem removes it.
 * Taps and long presses on a photo go to the one onCloseListener, which has to be set before any
 * page is created.
 */
package com.vallevan.gyyk.ui.pictureEnlarge;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.UploadBean;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.view.photoenlarge.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class PhotoEnlargeDeleteAdapter extends PagerAdapter {
    /**
     * Starts empty, so getCount is 0 until setImgList is called.
     */
    private List<UploadBean> imgList = new ArrayList<>();
    private Context mContext;
    public onCloseListener listener;

    public PhotoEnlargeDeleteAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself, so later changes by the caller show in getCount; the pager
     * only notices them after notifyDataSetChanged.
     */
    public void setImgList(List<UploadBean> imgList) {
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent so that addView below attaches it exactly once.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_photoenlarge_pager, null);
        PhotoView view = ButterKnife.findById(item, R.id.photoView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.close();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // position is fixed when the page is built, so it is this photo's index in
                // imgList. Returning false leaves the long press unconsumed.
                listener.onDownloadPictures(position);
                return false;
            }
        });

        // Needs imgList to still hold an item at this position.
        ILFactory.getLoader().loadNet(view, imgList.get(position).getImg_url(), null);
        container.addView(item);
        return item;
    }

    public void setOnCloseListener(onCloseListener listener) {
        this.listener = listener;
    }

    public interface onCloseListener {
        void close();

        void onDownloadPictures(int position);
    }
}

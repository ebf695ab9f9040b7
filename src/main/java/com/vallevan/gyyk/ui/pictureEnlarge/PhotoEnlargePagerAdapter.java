/*
 * Feeds a ViewPager with zoomable photos taken straight from a list of URL strings, one page per
 * string. Each page is a newly inflated layout that is added to the container and returned as its
 * own key, which is what isViewFromObject and destroyItem rely on. Taps ask the onCloseListener to
 * close, and long presses pass the page's position to it for downloading, so the listener must be
 * set first.
 */
package com.vallevan.gyyk.ui.pictureEnlarge;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.view.photoenlarge.PhotoView;

import java.util.ArrayList;

public class PhotoEnlargePagerAdapter extends PagerAdapter {
    public onCloseListener listener;
    /**
     * Empty until setImgList, giving a page count of 0.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private Context mContext;

    public PhotoEnlargePagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the given list without copying it; call notifyDataSetChanged on the adapter after
     * changing it.
     */
    public void setImgList(ArrayList<String> imgList) {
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
        // No parent is passed, so the view is attached only by addView below.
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
                // position is the page's index in imgList, fixed when this page was created.
                listener.onDownloadPictures(position);
                return false;
            }
        });

        // The string at this position is used directly as the image URL.
        ILFactory.getLoader().loadNet(view, imgList.get(position), null);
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

/*
 * Serves pre-inflated views to a ViewPager by position. It adds a page's view to the container
 * when the page is created and removes that same view when the page is dropped, so each page keeps
 * reusing its own view from the list.
 */
package com.vallevan.gyyk.ui.other.guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList;
    private Context mContext;

    public ViewPagerAdapter(List<View> viewList, Context context) {
        mViewList = viewList;
        mContext = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by the view itself, because instantiateItem returns the view as its
        // key object.
        return view == object;
    }
}

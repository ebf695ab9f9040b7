/*
 * Pages a list of PhysicalBean items in a ViewPager, each page being a web view that renders the
 * item's content as HTML. instantiateItem inflates a page, prepares its web view, adds it to the
 * container and returns the page view itself as the key object; destroyItem removes that same
 * view. The list is kept by reference, so its size at each getCount call sets the number of pages.
 */
package com.vallevan.gyyk.ui.home.tjzx;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.utils.WebViewUtil;
import com.vallevan.gyyk.view.MyWebView;

import java.util.List;

public class MedicalCenterPageAdapter extends PagerAdapter {
    private List<PhysicalBean> list;
    private Context context;

    public MedicalCenterPageAdapter(Context context, List<PhysicalBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The key from instantiateItem is the inflated view, so an identity check is enough.
        return view==o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view= LayoutInflater.from(context).inflate(R.layout.vp_medical_center_web,null,false);
        MyWebView webView=view.findViewById(R.id.wb_medical_center_item);
        // The cast requires the constructor's Context to be an Activity; any other Context throws
        // ClassCastException here.
        WebViewUtil.initWebView(webView,(Activity)context);
        webView.loadDataWithBaseURL("", WebViewUtil.getHtmlData(list.get(position).getContent()), "text/html", "utf-8", "");
        container.addView(view);
        return view;
    }
}

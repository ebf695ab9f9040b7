/*
 * Supplies one page per InfusionCenterContentBean to a ViewPager, each page showing that item's
 * picture scaled to the screen width. instantiateItem inflates a page and downloads the picture
 * with Glide to learn its size. It then sets the ImageView height from the picture's aspect ratio
 * and loads the image into the view. Items without a picture show the app logo. imgheights keeps
 * the computed height for each position and is resized in getCount.
 */
package com.vallevan.gyyk.ui.home.infusioncenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.base.MyApplication;
import com.vallevan.gyyk.imageloader.ILFactory;

import java.util.List;

import lib.ubiznet.et.base.utils.ScreenUtils;

public class InfusionCenterPageAdapter extends PagerAdapter {

    private List<InfusionCenterContentBean> list;

    private Context context;

    /**
     * Computed pixel height of each page's image, indexed by position; an entry stays 0 until that
     * page's picture has loaded.
     */
    private int[] imgheights;

    public InfusionCenterPageAdapter(Context context, List<InfusionCenterContentBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reallocates whenever the list size changes, which discards every stored height; for
        // example, going from 3 to 4 items gives a new array of four zeros.
        if (imgheights == null || imgheights.length != list.size()) {
            imgheights = null;
            imgheights = new int[list.size()];
        }
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page object is the inflated view itself, as returned by instantiateItem.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.infusion_center_image, null,  false);
        final ImageView iamgeView = contentView.findViewById(R.id.iv_image);
        if (!TextUtils.isEmpty(list.get(position).getPicture())) {
            Glide.with(MyApplication.instance()).load(list.get(position).getPicture()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Aspect ratio is height over width; for example, a picture 600 wide and 400
                    // high gives 0.667, so on a screen 1080 pixels wide the page height is 720.
                    float height = resource.getIntrinsicHeight();
                    float width = resource.getIntrinsicWidth();
                    float res  = height / width;

                    int wid = ScreenUtils.getScreenWidth(context);
                    imgheights[position] = (int) (res * wid);
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, imgheights[position]);
                    iamgeView.setLayoutParams(rl);

                    // Loads the picture a second time through the app's image loader, now into the
                    // resized view; the Glide download served only to read the size.
                    ILFactory.getLoader().loadNet(iamgeView, list.get(position).getPicture(), null);


                }
            });
        } else {
            iamgeView.setBackground(context.getResources().getDrawable(R.mipmap.icon_logo));
        }

        // The page is added to the container before it is returned, as PagerAdapter requires.
        container.addView(contentView);

        return contentView;
    }
}

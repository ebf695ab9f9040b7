/*
 * Shows each photo URL string as one image cell, loading it from the network into
 * iv_single_imageview.
 */
package com.vallevan.gyyk.ui.my.bingli;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;

import java.util.List;

public class BingLiPhotoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public BingLiPhotoAdapter(@Nullable List<String> data) {
        super(R.layout.item_bingli_photo_imageview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_single_imageview);
        // Both image options are given R.mipmap.icon_logo; the loader comes from
        // ILFactory.getLoader().
        ILFactory.getLoader().loadNet(imageView,item,new ILoader.Options(R.mipmap.icon_logo,R.mipmap.icon_logo));
    }
}

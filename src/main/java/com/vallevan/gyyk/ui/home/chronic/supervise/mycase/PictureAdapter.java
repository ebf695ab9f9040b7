/*
 * Shows a list of image URLs as square rounded thumbnails and opens an enlarged view of the whole
 * set on tap. Each holder sizes its image once from the screen width so three fit in a row. Each
 * bind loads one URL through the image loader, and a tap copies every URL into the extras along
 * with the tapped index.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.mycase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.ui.pictureEnlarge.PhotoEnlargeActivity;

import java.util.ArrayList;

import lib.ubiznet.et.base.imageview.RoundedImageView;
import lib.ubiznet.et.base.utils.ScreenUtils;

public class PictureAdapter extends SimpleRecAdapter<String, PictureAdapter.ViewHolder> {
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture_item_pic)
        RoundedImageView ivPictureItemPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //每行三张，按屏幕宽度计算正方形边长
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPictureItemPic.getLayoutParams();
            // The cast above needs the image's parent in item_picture to be a LinearLayout. The
            // side is the screen width minus the 100 dp converted by dip2px, divided by three with
            // integer division: a 1080 px screen where dip2px yields 300 gives (1080 - 300) / 3 =
            // 260 px.
            layoutParams.width = (ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,100)) /3;
            layoutParams.height =layoutParams.width;
            ivPictureItemPic.setLayoutParams(layoutParams);
        }
    }


    public PictureAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_picture;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With no data set, the cell is left as created or as last bound.
        if (data == null) return;
        ILFactory.getLoader().loadNet(holder.ivPictureItemPic, data.get(position), null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy is made at tap time, so the viewer gets the adapter's data as it is
                // when tapped, not as it was at bind time.
                ArrayList<String> imgUrls = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    imgUrls.add(data.get(i));
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("PHOTOLIST",imgUrls);
                // The bind-time position is the tapped picture's index in PHOTOLIST; with three
                // URLs and the middle one tapped, it is 1.
                bundle.putInt("POSITION",position);
                Intent intent = new Intent(context,PhotoEnlargeActivity.class);
                intent.putExtras(bundle);
                // context is the one passed in from MyCaseAdapter, which receives it from
                // MyCaseActivity, so the launch starts from an activity context.
                context.startActivity(intent);
            }
        });
    }

    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(int position);
    }
}

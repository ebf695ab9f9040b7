/*
 * Binds each doctor of a department to a row with labelled name, title and hospital fields, a
 * collapsible introduction and a network avatar. The ExpandTextView gets its width and three-line
 * limit before setCloseText fills it.
 */
package com.vallevan.gyyk.ui.home.hospital;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.DoctorGroupDocListBean;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;
import com.vallevan.gyyk.view.ExpandTextView;

import java.util.List;

import lib.ubiznet.et.base.utils.ScreenUtils;

public class GroupDocListAdapter extends BaseQuickAdapter<DoctorGroupDocListBean.DoclistBean,BaseViewHolder> {
    private Context context;
    public GroupDocListAdapter(Context context, int layoutResId, @Nullable List<DoctorGroupDocListBean.DoclistBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DoctorGroupDocListBean.DoclistBean item) {
        holder.setText(R.id.tv_head_name,"姓名："+item.getName());
        holder.setText(R.id.tv_zhicheng,"职称："+item.getTitle());
        holder.setText(R.id.tv_group_name,"专科："+item.getHosname());
        ExpandTextView expandTextView = holder.getView(R.id.tv_content_text);
        // The text width is the screen width minus 150dp in pixels. On a 1080px-wide screen at
        // density 3 that is about 1080 - 450 = 630px.
        expandTextView.initWidth(ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,150));
        expandTextView.setMaxLines(3);

        // A null marks value gets the bare prefix instead of the concatenated text "null".
        if(item.getMarks()!= null){
            expandTextView.setCloseText("医生介绍："+item.getMarks());
        }else {
            expandTextView.setCloseText("医生介绍：");
        }
        ImageView doctorImg =  holder.getView(R.id.iv_doc_list_avator);
        ILFactory.getLoader().loadNet(doctorImg, item.getIcon(), new ILoader.Options(R.mipmap.icon_logo, R.mipmap.icon_logo));
    }
}

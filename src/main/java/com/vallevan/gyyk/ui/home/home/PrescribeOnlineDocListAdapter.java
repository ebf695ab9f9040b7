/*
 * Binds each doctor entry of a PrescribeOnlineDocList to one list row: name, hospital, skill,
 * background, title, department, avatar and two fee views. The clinic-fee text uses the first
 * non-empty value of fee and talkfee, and falls back to a plain label when both are empty. The
 * video view shows its price when one is present; when the doctor has no video service it is
 * greyed, disabled and relabelled. Taps on both fee views are registered with the base adapter, so
 * the host screen receives them as child clicks identified by view id.
 */
package com.vallevan.gyyk.ui.home.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.PrescribeOnlineDocList;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;

import java.util.List;

public class PrescribeOnlineDocListAdapter extends BaseQuickAdapter<PrescribeOnlineDocList.DoclistBean,BaseViewHolder> {

    /**
     * Used inside convert to read string and color resources for every row.
     */
    private Context context;

    public PrescribeOnlineDocListAdapter(Context context, int layoutResId, @Nullable List<PrescribeOnlineDocList.DoclistBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PrescribeOnlineDocList.DoclistBean item) {
        holder.setText(R.id.tv_doctor_name,item.getName());
        holder.setText(R.id.tv_hospital_name,item.getHosname());
        ((TextView)holder.getView(R.id.tv_profession)).setText(TextUtils.isEmpty(item.getSkill())?"擅长：":"擅长："+item.getSkill());

        holder.setText(R.id.tv_doctor_disease,item.getBackground());

        // Fee takes priority over talkfee. With fee empty and talkfee set, talkfee fills the
        // format string; with both empty, the unformatted label is shown.
        if(TextUtils.isEmpty(item.getFee())){
            if(TextUtils.isEmpty(item.getTalkfee())){
                holder.setText(R.id.tv_clinic_fee,context.getResources().getString(R.string.tuwen_zixun_text));
            }else {
                holder.setText(R.id.tv_clinic_fee,String.format(context.getResources().getString(R.string.tuwen_zixun), item.getTalkfee()));
            }

         }else {
            holder.setText(R.id.tv_clinic_fee,String.format(context.getResources().getString(R.string.tuwen_zixun), item.getFee()));
        }

        TextView textView = holder.getView(R.id.tv_video_consultation_fee);
        if(!TextUtils.isEmpty(item.getVideomoney())){
            textView.setText(String.format(context.getResources().getString(R.string.video_kanzhen_and),item.getVideomoney()));
        }else {
            textView.setText(context.getResources().getString(R.string.video_kanzhen));
        }
        // Both branches set the enabled state and background, because recycled rows keep the
        // previous row's settings. This runs after the price text is set, so for a doctor without
        // video the price is replaced by the "no video" string whatever videomoney holds.
        if(item.getVideo()){
            textView.setEnabled(true);
            textView.setBackgroundColor(context.getResources().getColor(R.color.blue_169BD5));
        }else{
            textView.setBackgroundColor(context.getResources().getColor(R.color.gray_db));
            textView.setEnabled(false);//设置不可点击
            textView.setText(context.getResources().getString(R.string.video_kanzhen_no));
        }

        holder.setText(R.id.tv_title,item.getTitle());
        holder.setText(R.id.tv_department,item.getDepname());

        ImageView doctorImg = holder.getView(R.id.iv_doctor_logo);
        holder.getView(R.id.tv_video_consultation_fee).setVisibility(View.VISIBLE);

        // The same icon_logo image serves as both placeholder and error image while the avatar
        // loads.
        ILFactory.getLoader().loadNet(doctorImg, item.getIcon(), new ILoader.Options(R.mipmap.icon_logo, R.mipmap.icon_logo));
        // Child-click registration lets the host tell the clinic button from the video button by
        // id.
        holder.addOnClickListener(R.id.tv_clinic_fee);
        holder.addOnClickListener(R.id.tv_video_consultation_fee);
    }
}

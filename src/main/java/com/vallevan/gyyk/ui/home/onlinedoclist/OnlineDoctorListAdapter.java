/*
 * Binds each PrescribeOnlineDocList.DoclistBean to one row of a doctor list: text fields, a
 * consultation fee label, a video consultation label whose enabled state and colour follow the
 * doctor's video flag, and a network avatar. Clicks on the two consultation labels are registered
 * as child clicks, so the owning screen handles them through the base adapter's child-click
 * listener.
 */
package com.vallevan.gyyk.ui.home.onlinedoclist;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.PrescribeOnlineDocList;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;

import java.util.List;

public class OnlineDoctorListAdapter extends BaseQuickAdapter<PrescribeOnlineDocList.DoclistBean, BaseViewHolder> {

    /**
     * Used only to read string and colour resources during binding.
     */
    private Context context;

    public OnlineDoctorListAdapter(Context context, int layoutResId, @Nullable List<PrescribeOnlineDocList.DoclistBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrescribeOnlineDocList.DoclistBean item) {
        helper.setText(R.id.item_prescribe_online_doc_item_name_tv, item.getName());
        helper.setText(R.id.item_prescribe_online_doc_item_zyyy_tv, item.getHosname());
        TextView tvSkill = helper.getView(R.id.item_prescribe_online_doc_item_skill_tv);
        if (!TextUtils.isEmpty(item.getSkill())) {
            tvSkill.setText("擅长：" + item.getSkill());
        } else {
            tvSkill.setText("擅长：");
        }
        helper.setText(R.id.item_prescribe_online_doc_item_background_tv, item.getBackground());
        // The fee label prefers getFee, falls back to getTalkfee, and uses the plain text resource
        // when both are empty; for example, with fee empty and talkfee "20", tuwen_zixun is
        // formatted with "20".
        if (TextUtils.isEmpty(item.getFee())) {
            if (TextUtils.isEmpty(item.getTalkfee())) {
                helper.setText(R.id.item_prescribe_online_doc_item_chuyi_tv, context.getResources().getString(R.string.tuwen_zixun_text));
            } else {
                helper.setText(R.id.item_prescribe_online_doc_item_chuyi_tv, String.format(context.getResources().getString(R.string.tuwen_zixun), item.getTalkfee()));
            }
        } else {
            helper.setText(R.id.item_prescribe_online_doc_item_chuyi_tv, String.format(context.getResources().getString(R.string.tuwen_zixun), item.getFee()));
        }
        TextView videoConsult = helper.getView(R.id.item_prescribe_online_doc_item_video_consult_tv);
        // The price text is chosen first; when getVideo is false it is overwritten below with the
        // unavailable text.
        if (!TextUtils.isEmpty(item.getVideomoney())) {
            videoConsult.setText(String.format(context.getResources().getString(R.string.video_kanzhen_and), item.getVideomoney()));
        } else {
            videoConsult.setText(context.getResources().getString(R.string.video_kanzhen));
        }
        // Both branches set background and enabled state, so a recycled row never keeps the
        // previous doctor's appearance.
        if (item.getVideo()) {
            videoConsult.setEnabled(true);
            videoConsult.setBackgroundColor(context.getResources().getColor(R.color.blue_169BD5));
        } else {
            videoConsult.setBackgroundColor(context.getResources().getColor(R.color.gray_db));
            videoConsult.setEnabled(false);
            videoConsult.setText(context.getResources().getString(R.string.video_kanzhen_no));
        }
        helper.setText(R.id.item_prescribe_online_doc_aboutme_tv, item.getTitle());
        helper.setText(R.id.item_prescribe_online_doc_ksmc_tv, item.getDepname());
        ImageView imageView = helper.getView(R.id.iv_head);
        // The app logo serves as both placeholder and error image for the avatar.
        ILFactory.getLoader().loadNet(imageView, item.getIcon(), new ILoader.Options(R.mipmap.icon_logo, R.mipmap.icon_logo));
        // Registers child clicks for both labels; a disabled video label does not deliver clicks,
        // because Android ignores clicks on disabled views.
        helper.addOnClickListener(R.id.item_prescribe_online_doc_item_chuyi_tv);
        helper.addOnClickListener(R.id.item_prescribe_online_doc_item_video_consult_tv);
    }
}

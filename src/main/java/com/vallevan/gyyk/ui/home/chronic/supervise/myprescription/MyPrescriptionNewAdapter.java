/*
 * Fills each prescription row of a list from a PrescriptionDataBean, using BaseQuickAdapter for
 * layout inflation and view holders. The list-wide type string set through setType picks one of
 * three row styles. The style decides the label, colours and background of the action button,
 * whether the contact-doctor button is enabled, and whether the infusion count is shown. The host
 * must call setType before any row is bound, and it handles taps on the two buttons through
 * BaseQuickAdapter's child-click callback.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myprescription;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.utils.BaseTools;

import java.util.List;

public class MyPrescriptionNewAdapter extends BaseQuickAdapter<PrescriptionDataBean, BaseViewHolder> {
    private Context context;
    /**
     * This value is shared by every row. Switching on it in convert throws NullPointerException
     * while it is still null, so setType has to run before the first bind.
     */
    private String type;

    /**
     * layoutResId is handed to BaseQuickAdapter for inflating rows; context is kept for reading
     * strings, colours and drawables.
     */
    public MyPrescriptionNewAdapter( Context context,int layoutResId, @Nullable List<PrescriptionDataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrescriptionDataBean item) {
        helper.setText(R.id.tv_doctor_name, String.format(context.getString(R.string.main_doctor),item.getDoctorName()));
        helper.setText(R.id.tv_drug_type, item.getDrugtypeName());
        helper.setText(R.id.tv_symptom, String.format(context.getString(R.string.symptom),item.getName()));
        // String concatenation turns a null createDate into the text "null" before
        // BaseTools.stampToDate receives it.
        helper.setText(R.id.tv_create_date, BaseTools.stampToDate(item.getCreateDate() + ""));
        // A null or empty canprice is replaced by the Integer 0, so the price format receives
        // either that number or the raw price string.
        helper.setText(R.id.tv_pay_price, String.format(context.getResources().getString(R.string.my_prescription_price) , TextUtils.isEmpty(item.getCanprice()) ? 0 : item.getCanprice()));
        TextView textView = helper.getView(R.id.tv_pay_status);
        TextView priceText = helper.getView(R.id.tv_pay_price);
        // The values "1", "2" and "3" each restyle the action button; any other value leaves all
        // these views as the recycled holder had them.
        switch (type) {

            case "1":

                // Only unpaid rows (isPay 0) get a button style here. State "1" shows the expired
                // marker with a green "在线开药" button and a grey, disabled contact-doctor button;
                // any other state shows the "立即支付" pay button.
                if (item.getIsPay() == 0) {

                    if (TextUtils.equals(item.getState(), "1")) {
                        helper.getView(R.id.tv_expired).setVisibility(View.VISIBLE);
                        textView.setTextColor(context.getResources().getColor(R.color.black_333));
                        helper.setText(R.id.tv_pay_status, "在线开药");
                        helper.getView(R.id.tv_pay_status).setEnabled(true);
                        helper.getView(R.id.tv_pay_status).setBackgroundResource(R.drawable.bg_wdcf_szyy_green);
                        helper.getView(R.id.tv_contact_doc).setBackgroundResource(R.drawable.bg_wdcf_lxys_btn_gray);
                        helper.getView(R.id.tv_contact_doc).setEnabled(false);

                    } else {
                        // 待付款
                        helper.getView(R.id.tv_expired).setVisibility(View.GONE);
                        textView.setTextColor(context.getResources().getColor(R.color.white));
                        helper.setText(R.id.tv_pay_status, "立即支付");
                        helper.getView(R.id.tv_pay_status).setEnabled(true);
                        helper.getView(R.id.tv_pay_status).setBackgroundResource(R.drawable.bg_circle5_tag);
                        helper.getView(R.id.tv_contact_doc).setBackgroundResource(R.drawable.bg_wdcf_lxys_btn);
                        helper.getView(R.id.tv_contact_doc).setEnabled(true);

                    }
                }

                // The infusion count views are hidden here and in case "2" and shown only in case
                // "3". Prices are drawn red here and in case "3", and blue in case "2".
                helper.getView(R.id.tv_infusion_count_content).setVisibility(View.GONE);
                helper.getView(R.id.tv_infusion_count).setVisibility(View.GONE);
                priceText.setTextColor(context.getResources().getColor(R.color.my_precription_pay_price_red));
                break;
            // Rows in this list get a "查看处方" button and both buttons enabled, whatever isPay or
            // state hold.
            case "2": //已支付
                helper.getView(R.id.tv_expired).setVisibility(View.GONE);
                textView.setTextColor(context.getResources().getColor(R.color.black_333));
                helper.setText(R.id.tv_pay_status, "查看处方");
                textView.setEnabled(true);
                textView.setBackgroundResource(R.drawable.bg_wdcf_szyy_green);
                helper.getView(R.id.tv_contact_doc).setBackgroundResource(R.drawable.bg_wdcf_lxys_btn);
                helper.getView(R.id.tv_contact_doc).setEnabled(true);

                helper.getView(R.id.tv_infusion_count_content).setVisibility(View.GONE);
                helper.getView(R.id.tv_infusion_count).setVisibility(View.GONE);
                priceText.setTextColor(context.getResources().getColor(R.color.my_precription_pay_price_blue));
                break;

            // This style shows the green "输注预约" button plus the infusion count, so for an
            // infusionCount of 2 the count view reads "2".
            case "3":
                helper.getView(R.id.tv_expired).setVisibility(View.GONE);
                textView.setTextColor(context.getResources().getColor(R.color.black_333));
                helper.setText(R.id.tv_pay_status, "输注预约");
                helper.getView(R.id.tv_pay_status).setEnabled(true);
                helper.getView(R.id.tv_pay_status).setBackgroundResource(R.drawable.bg_wdcf_szyy_green);
                helper.getView(R.id.tv_contact_doc).setBackgroundResource(R.drawable.bg_wdcf_lxys_btn);
                helper.getView(R.id.tv_contact_doc).setEnabled(true);

                helper.getView(R.id.tv_infusion_count_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_infusion_count).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_infusion_count, item.getInfusionCount() + "");
                priceText.setTextColor(context.getResources().getColor(R.color.my_precription_pay_price_red));
                break;

            default:
                break;
        }
        // Bean type 4 shows the extra icon. Both branches set visibility, so a recycled holder
        // never keeps the icon from an earlier row.
        if (item.getType() == 4) {
            helper.getView(R.id.tv_shuzhu_icon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_shuzhu_icon).setVisibility(View.GONE);
        }
        // Registers both buttons as child views, so taps on them reach BaseQuickAdapter's
        // item-child-click listener with the row position rather than firing the row's item click.
        helper.addOnClickListener(R.id.tv_contact_doc);
        helper.addOnClickListener(R.id.tv_pay_status);
    }

    /**
     * Takes effect only for rows bound afterwards; rows already on screen keep their style until
     * the adapter rebinds them.
     */
    public void setType(String type) {
        this.type = type;
    }
}

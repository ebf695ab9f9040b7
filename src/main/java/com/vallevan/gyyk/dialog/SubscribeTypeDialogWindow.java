/*
 * Builds a full-screen popup anchored at the bottom of the activity, where the user picks an
 * appointment date and a time slot, enters a name and phone number, and submits an OrderBean
 * through a callback. The constructor inflates the layout, wires two horizontal lists and
 * configures the PopupWindow. setDate must then fill the lists and create the OrderBean before
 * showAsDropDown displays the popup. Picking a date in the upper list replaces the time list's
 * data. Confirming validates the input before filling the order, and showing dims the host window
 * to 0.6 alpha while dismissal restores it to 1.
 */
package com.vallevan.gyyk.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.adapter.SubscribeTimeAdapter;
import com.vallevan.gyyk.entity.DoctorInfoBean;
import com.vallevan.gyyk.entity.OrderBean;
import com.vallevan.gyyk.entity.OrderTimeBean;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoDateAdapter;
import com.vallevan.gyyk.utils.SystemUtil;
import com.vallevan.gyyk.utils.ToastUtil;

import lib.ubiznet.et.base.view.ClearEditText;

public class SubscribeTypeDialogWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    private Activity context;
    private View view;
    TextView tvDialogSubscribeType;
    RecyclerView rvDialogSubscribeTitle;
    RecyclerView rvDialogSubscribeTime;
    ClearEditText etDialogSubscribeName;
    ClearEditText etDialogSubscribeContactNumber;
    TextView tvDialogSubscribeConfirm;
    ImageView ivDialogSubscribeClose;
    private PopupWindow popupWindow;
    private SubscribeTimeAdapter timeAdapter;
    private FamousDoctorInfoDateAdapter titleAdapter;
    /**
     * Created fresh by each setDate call and filled in on confirm, so setDate must run before a
     * confirm reaches the listener.
     */
    OrderBean orderBean;
    private onItemClickListener listener;

    @Override
    public void onDismiss() {
        // Runs on each dismissal, whether from the close button, the confirm path or the window
        // itself, undoing the dim applied when showing.
        backgroundAlpha(1f);
    }

    public SubscribeTypeDialogWindow(Activity context) {
        this.context = context;

        view = LayoutInflater.from(context).inflate(R.layout.dialog_subscribe, null);

        tvDialogSubscribeType = (TextView) view.findViewById(R.id.tv_dialog_subscribe_type);
        tvDialogSubscribeType.setVisibility(View.VISIBLE);

        rvDialogSubscribeTitle = (RecyclerView) view.findViewById(R.id.rv_dialog_subscribe_title);

        rvDialogSubscribeTime = (RecyclerView) view.findViewById(R.id.rv_dialog_subscribe_time);

        etDialogSubscribeName = (ClearEditText) view.findViewById(R.id.et_dialog_subscribe_name);
        etDialogSubscribeContactNumber = (ClearEditText) view.findViewById(R.id.et_dialog_subscribe_contact_number);

        tvDialogSubscribeConfirm = (TextView) view.findViewById(R.id.tv_dialog_subscribe_confirm);
        ivDialogSubscribeClose = (ImageView) view.findViewById(R.id.iv_dialog_subscribe_close);

        rvDialogSubscribeTime.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        timeAdapter = new SubscribeTimeAdapter(context);
        rvDialogSubscribeTime.setAdapter(timeAdapter);

        rvDialogSubscribeTitle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        titleAdapter = new FamousDoctorInfoDateAdapter(context);
        rvDialogSubscribeTitle.setAdapter(titleAdapter);
        titleAdapter.setOnClickListener(new FamousDoctorInfoDateAdapter.OnClickListener() {
            @Override
            public void onItemClick(int positoin) {
                // The old slot selection is cleared first, so a time picked under one date can't
                // be submitted with another date.
                timeAdapter.setTime(null);
                timeAdapter.setData(titleAdapter.getDataSource().get(positoin).getTimeList());
                timeAdapter.notifyDataSetChanged();
            }
        });

        tvDialogSubscribeConfirm.setOnClickListener(this);
        ivDialogSubscribeClose.setOnClickListener(this);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        // Focusable lets the edit texts inside the popup take keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
    }

    /**
     * Precondition: the doctor info has a non-null iatro and a non-empty order list, because the
     * first date's time slots are shown by default.
     */
    public void setDate(DoctorInfoBean doctorInfoBean) {

        orderBean = new OrderBean();
        orderBean.setDoctor(doctorInfoBean.getIatro());
        tvDialogSubscribeType.setText(doctorInfoBean.getIatro().getName());
        titleAdapter.setData(doctorInfoBean.getOrderList());
        titleAdapter.notifyDataSetChanged();
        timeAdapter.setData(doctorInfoBean.getOrderList().get(0).getTimeList());
        timeAdapter.notifyDataSetChanged();

        tvDialogSubscribeConfirm.setText("立即预约");
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: time slot, then name, then number. The first failure shows a toast
        // and returns, leaving the popup open with its input kept.
        if (v == tvDialogSubscribeConfirm) {
            SystemUtil.closeKeyBord(context);
            OrderTimeBean timeBean = timeAdapter.timeBean;
            if (timeBean == null) {
                ToastUtil.toastMsg("请选择预约时间");
                return;
            }
            String name = etDialogSubscribeName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.toastMsg("请输入姓名");
                return;
            }
            String contactNumber = etDialogSubscribeContactNumber.getText().toString();
            if (TextUtils.isEmpty(contactNumber)) {
                ToastUtil.toastMsg("请输入手机号");
                return;
            }

            // The trimmed text must be 11 characters long and start with 1. For example, "1"
            // followed by ten digits passes even with surrounding spaces, while a 10-character
            // entry fails. The untrimmed text is what gets stored.
            if (contactNumber.trim().length() == 11 && contactNumber.trim().substring(0, 1).equals("1")) {

            } else {
                ToastUtil.toastMsg(context.getString(R.string.incorrect_format_mobile_number));
                return;
            }
            // Without a listener nothing is submitted and the popup stays open; with one, it
            // closes before the order is filled and handed over.
            if (listener != null) {
                popupWindow.dismiss();
                orderBean.setTimeBean(timeBean);
                orderBean.setOrder_name(name);
                orderBean.setOrder_mobile(contactNumber);
                // The date comes from the title adapter's current position, the same list whose
                // entry supplied the time slots.
                orderBean.setDate(titleAdapter.getDataSource().get(titleAdapter.getPos()).getDate());
                listener.onClickItemSubscribe(orderBean);
            }
        } else if (v == ivDialogSubscribeClose) {
            SystemUtil.closeKeyBord(context);

            popupWindow.dismiss();
        }

    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onClickItemSubscribe(OrderBean doctorBean);
    }

    /**
     * Shows at the bottom of the activity's decor view rather than below an anchor; being
     * match-parent, the popup covers the screen.
     */
    public void showAsDropDown() {
        backgroundAlpha(0.6f);
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Changes the alpha of the whole activity window. FLAG_DIM_BEHIND is added on each call and
     * never cleared here.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //添加FLAG_DIM_BEHIND，窗口之后所有内容变暗；
        context.getWindow().setAttributes(lp);
    }

}

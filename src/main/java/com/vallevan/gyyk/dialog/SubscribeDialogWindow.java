/*
 * Collects an appointment booking in a full-screen, focusable popup. A horizontal list of dates
 * drives a horizontal list of time slots, and two text fields take the patient's name and mobile
 * number. setDate seeds both lists from a DoctorInfoBean, a date index and a slot. Picking a date
 * drops the slot selection and reloads the slots, and picking a slot updates the price on the
 * confirm button. Confirm validates the slot, name and number, fills the dialog's OrderBean and
 * passes it to the listener. Show and dismiss dim and restore the activity window.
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

public class SubscribeDialogWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    /**
     * One OrderBean is reused across confirms. Each confirm overwrites its time, name, mobile and
     * date; the doctor comes from setDate. The listener receives this same instance every time.
     */
    OrderBean orderBean = new OrderBean();
    private OrderBean title;
    private onItemClickListener listener;

    public SubscribeDialogWindow(final Activity context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_subscribe, null);

        rvDialogSubscribeTitle = (RecyclerView) view.findViewById(R.id.rv_dialog_subscribe_title);
        tvDialogSubscribeType = (TextView) view.findViewById(R.id.tv_dialog_subscribe_type);
        rvDialogSubscribeTime = (RecyclerView) view.findViewById(R.id.rv_dialog_subscribe_time);
        etDialogSubscribeName = (ClearEditText) view.findViewById(R.id.et_dialog_subscribe_name);
        etDialogSubscribeContactNumber = (ClearEditText) view.findViewById(R.id.et_dialog_subscribe_contact_number);
        tvDialogSubscribeConfirm = (TextView) view.findViewById(R.id.tv_dialog_subscribe_confirm);
        ivDialogSubscribeClose = (ImageView) view.findViewById(R.id.iv_dialog_subscribe_close);

        // The type row stays hidden in this dialog.
        tvDialogSubscribeType.setVisibility(View.GONE);
        rvDialogSubscribeTime.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        timeAdapter = new SubscribeTimeAdapter(context);
        rvDialogSubscribeTime.setAdapter(timeAdapter);
        // Choosing a slot only relabels the button, for example money "100" gives "立即预约(￥100)".
        // The slot itself is read from timeAdapter.timeBean when confirm is tapped.
        timeAdapter.setOnClickListener(new SubscribeTimeAdapter.OnClickListener() {
            @Override
            public void onItemClick(OrderTimeBean bean) {
                tvDialogSubscribeConfirm.setText("立即预约(￥" + bean.getMoney() + ")");
            }
        });

        rvDialogSubscribeTitle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        titleAdapter = new FamousDoctorInfoDateAdapter(context);
        rvDialogSubscribeTitle.setAdapter(titleAdapter);

        titleAdapter.setOnClickListener(new FamousDoctorInfoDateAdapter.OnClickListener() {
            @Override
            public void onItemClick(int pos) {
                title = titleAdapter.getDataSource().get(pos);
                // Passing null to setTime drops the slot chosen for the previous date before the
                // new date's slots are loaded.
                timeAdapter.setTime(null);
                timeAdapter.setData(titleAdapter.getDataSource().get(pos).getTimeList());
                timeAdapter.notifyDataSetChanged();
            }
        });

        tvDialogSubscribeConfirm.setOnClickListener(this);
        ivDialogSubscribeClose.setOnClickListener(this);

        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        // Focusable so the two ClearEditText fields can take keyboard input; this also lets the
        // back key dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
    }

    RecyclerView rvDialogSubscribeTitle;
    TextView tvDialogSubscribeType;
    RecyclerView rvDialogSubscribeTime;
    ClearEditText etDialogSubscribeName;
    ClearEditText etDialogSubscribeContactNumber;
    TextView tvDialogSubscribeConfirm;
    ImageView ivDialogSubscribeClose;

    private SubscribeTimeAdapter timeAdapter;
    private FamousDoctorInfoDateAdapter titleAdapter;
    private View view;
    private PopupWindow popupWindow;
    private Activity context;


    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    /**
     * pos must be a valid index into bean.getOrderList() and timeBean must be non-null, since both
     * are dereferenced. titleAdapter keeps pos, and confirm later reads the date at that position.
     */
    public void setDate(DoctorInfoBean bean, int pos, OrderTimeBean timeBean) {
        titleAdapter.setData(bean.getOrderList());
        titleAdapter.setPos(pos);
        titleAdapter.notifyDataSetChanged();

        timeAdapter.setTime(timeBean);
        timeAdapter.setData(bean.getOrderList().get(pos).getTimeList());
        timeAdapter.notifyDataSetChanged();

        // Only the doctor is set here; time, name, mobile and date are filled when confirm passes
        // validation.
        orderBean.setDoctor(bean.getDoctor());
        tvDialogSubscribeConfirm.setText("立即预约(￥" + timeBean.getMoney() + ")");
    }

    @Override
    public void onClick(View v) {
        if (v == tvDialogSubscribeConfirm) {
            // The keyboard is closed first, whichever check below fails.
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
            // The trimmed number must be exactly 11 characters and start with "1". Eleven
            // characters starting with "1" pass; ten characters, or eleven starting with "2",
            // fail.
            if (contactNumber.trim().length() != 11 || !contactNumber.trim().substring(0, 1).equals("1")) {
                ToastUtil.toastMsg(context.getString(R.string.incorrect_format_mobile_number));
                return;
            }
            // If validation passes without a listener, the popup stays open and the order is left
            // untouched.
            if (listener != null) {
                popupWindow.dismiss();
                orderBean.setTimeBean(timeBean);
                orderBean.setOrder_name(name);
                // The number is stored as typed, untrimmed, although validation used the trimmed
                // value.
                orderBean.setOrder_mobile(contactNumber);
                // The date is taken from the date entry at titleAdapter's current position, not
                // from the selected slot.
                orderBean.setDate(titleAdapter.getDataSource().get(titleAdapter.getPos()).getDate());
                listener.onClickItemSubscribe(orderBean);
            }
        } else if (v == ivDialogSubscribeClose) {
            SystemUtil.closeKeyBord(context);
            popupWindow.dismiss();
        }
    }

    /**
     * 定义一个回调接口
     */
    public interface onItemClickListener {
        /**
         * Called with the dialog's own OrderBean after validation and dismissal.
         */
        void onClickItemSubscribe(OrderBean orderBean);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * v only identifies the window; the popup is pinned to its bottom edge after the activity is
     * dimmed to 0.6.
     */
    public void showAsDropDown(View v) {
        backgroundAlpha(0.6f);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Adds FLAG_DIM_BEHIND on each call without clearing it, then re-applies the window attributes
     * with the new alpha.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}

/*
 * A bottom popup that lists EditsBean fields in a RecyclerView for the user to fill in, with the
 * list panel sized to half the screen height. setDate replaces the adapter's rows. Confirm checks
 * that every row has a non-empty value. If so, it dismisses and passes the rows to
 * onItemClickListener; otherwise it shows a toast and stays open. The close icon dismisses without
 * notifying anyone. onDismiss restores the activity's opacity.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.adapter.EnrollAdapter;
import com.vallevan.gyyk.entity.EditsBean;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.List;

import lib.ubiznet.et.base.utils.ScreenUtils;

public class EnrollDialogWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private Activity context;
    private PopupWindow popupWindow;
    private View view;
    private onItemClickListener listener;
    private EnrollAdapter adapter;

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    ImageView ivDialogEnrollClose;
    LinearLayout llDialogEnroll;
    RecyclerView rvDialogEnrollList;
    TextView tvDialogEnrollConfirm;

    public EnrollDialogWindow(Activity context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_enroll, null);
        ivDialogEnrollClose = view.findViewById(R.id.iv_dialog_enroll_close);
        llDialogEnroll = view.findViewById(R.id.ll_dialog_enroll);
        rvDialogEnrollList = view.findViewById(R.id.rv_dialog_enroll_list);
        tvDialogEnrollConfirm = view.findViewById(R.id.tv_dialog_enroll_confirm);
        rvDialogEnrollList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new EnrollAdapter(context);
        rvDialogEnrollList.setAdapter(adapter);
        // The cast requires ll_dialog_enroll to sit in a RelativeLayout in dialog_enroll; any
        // other parent type throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llDialogEnroll.getLayoutParams();
        // Example: on a 1920-pixel-high screen the panel becomes 960 pixels tall, whatever the
        // number of rows.
        layoutParams.height = ScreenUtils.getScreenHeight(context) / 2;
        llDialogEnroll.setLayoutParams(layoutParams);
        tvDialogEnrollConfirm.setOnClickListener(this);
        ivDialogEnrollClose.setOnClickListener(this);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        popupWindow.setFocusable(true);
        // Focusable plus outside-touchable, with a background set, lets a tap outside close the
        // popup, and that also runs onDismiss.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
    }

    public void setDate(List<EditsBean> inquiryModelsBeans) {
        // notifyDataSetChanged redraws every row after the replacement.
        adapter.setData(inquiryModelsBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == tvDialogEnrollConfirm) {//确定
            // When no listener is set, confirm does nothing at all, not even validation.
            if (listener != null) {
                boolean isIntegral = true;
                // The loop stops at the first row whose value is null or empty. An empty list
                // passes, so confirming with no rows sends an empty list.
                for (int i = 0; i < adapter.getDataSource().size(); i++) {
                    if (TextUtils.isEmpty(((EditsBean) adapter.getDataSource().get(i)).getValue())) {
                        isIntegral = false;
                        break;
                    }
                }
                if (isIntegral) {
                    // dismiss runs first, so the alpha is restored before the listener receives
                    // the filled-in rows.
                    popupWindow.dismiss();
                    listener.onClickItemSubscribe(adapter.getDataSource());
                } else {
                    ToastUtil.toastMsg("请填写相关信息");
                }
            }

        } else if (v == ivDialogEnrollClose) {
            popupWindow.dismiss();
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void showAsDropDown() {
        backgroundAlpha(0.6f);
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Alpha is 0.6 while the list shows and 1 once any dismissal fires onDismiss.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public interface onItemClickListener {
        void onClickItemSubscribe(List<EditsBean> inquiryModelsBeans);
    }
}

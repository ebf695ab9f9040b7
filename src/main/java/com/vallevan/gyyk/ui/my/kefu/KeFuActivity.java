/*
 * Shows the customer-service contact rows. loadData asks the presenter for them, and the presenter
 * answers through getCustomServicesSuccess or getCustomServicesFail. On success each of the three
 * rows is shown or hidden by its own value, and the empty state covers the page when all three are
 * empty. The two phone rows take clicks, and the handler reads the number back from the row's
 * TextView, so what is dialled is exactly what is displayed.
 */
package com.vallevan.gyyk.ui.my.kefu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.utils.BaseTools;

/**
 * 联系客服: the customer-service phones and web address of User/myCustomer; tapping a phone row
 * dials it. Needs no login (MyFragment opens it without a token check).
 */
public class KeFuActivity extends MVPBaseActivity<KeFuContract.View, KeFuPresenter> implements KeFuContract.View, View.OnClickListener {

    /**
     * Each LinearLayout is the row that is hidden or shown and takes the click; the TextView
     * beside it holds that row's value.
     */
    private LinearLayout llKefuNetPhone;
    private TextView tvKefuNetPhone;
    private LinearLayout llKefuDoorPhone;
    private TextView tvKefuDoorPhone;
    private LinearLayout llKefuUrl;
    private TextView tvKefuUrl;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_kefu;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg("联系客服");
        llKefuNetPhone = findViewById(R.id.ll_kefu_net_phone);
        tvKefuNetPhone = findViewById(R.id.tv_kefu_net_phone);
        llKefuDoorPhone = findViewById(R.id.ll_kefu_door_phone);
        tvKefuDoorPhone = findViewById(R.id.tv_kefu_door_phone);
        llKefuUrl = findViewById(R.id.ll_kefu_url);
        tvKefuUrl = findViewById(R.id.tv_kefu_url);
        // Only the two phone rows get the listener; the web-address row is displayed but not
        // clickable.
        llKefuNetPhone.setOnClickListener(this);
        llKefuDoorPhone.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        showLoading();
        // Passing this lets the presenter call back the View methods below; the loading state is
        // replaced there by showSuccess, showEmpty or showError.
        mPresenter.getCustomServices(this);
    }

    @Override
    public void getCustomServicesSuccess(KeFuServiceBean kefuBean) {
        showSuccess();
        show(llKefuNetPhone, tvKefuNetPhone, kefuBean.getNetPhone());
        show(llKefuDoorPhone, tvKefuDoorPhone, kefuBean.getDoorPhone());
        show(llKefuUrl, tvKefuUrl, kefuBean.getUrl());
        // Example: all three values null hides every row, and showEmpty then covers the page; only
        // a door phone set shows that single row and no empty state.
        if (TextUtils.isEmpty(kefuBean.getNetPhone()) && TextUtils.isEmpty(kefuBean.getDoorPhone())
                && TextUtils.isEmpty(kefuBean.getUrl())) {
            showEmpty();
        }
    }

    @Override
    public void getCustomServicesFail(String error) {
        // The error state's button calls loadData again.
        showError(error, "");
    }

    /** A row is shown only when its value is there. */
    private void show(View row, TextView text, String value) {
        // TextUtils.isEmpty treats both null and "" as missing, so either one hides the row.
        row.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        text.setText(value);
    }

    @Override
    public void onClick(View v) {
        if (v == llKefuNetPhone) {
            // Dials the displayed text; if it is empty, dialPhone shows a toast instead of opening
            // the dialler.
            BaseTools.dialPhone(this, tvKefuNetPhone.getText().toString());
        } else if (v == llKefuDoorPhone) {
            BaseTools.dialPhone(this, tvKefuDoorPhone.getText().toString());
        }
    }
}

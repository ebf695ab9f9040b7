/*
 * Shows the amount and prescription number it was given, lets the user copy the number, and shows
 * the saved health manager's number as a tappable line only when one is stored. The three
 * clickable texts share one listener that tells them apart by reference; the OK text only closes
 * the screen.
 */
package com.vallevan.gyyk.newFunction;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.base.BaseNoActivity;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.utils.BaseTools;
import com.vallevan.gyyk.utils.ToastUtil;

import java.text.DecimalFormat;

/**
 * 处方线下支付
 * Extras "money" (Double, the total PayCenterActivity worked out) and "recipeId" (String). The
 * server has no offline-payment call: the screen tells how to pay at the hospital with the
 * prescription number, which can be copied.
 */
public class OfflinePayActivity extends BaseNoActivity implements View.OnClickListener {

    @BindView(R.id.tv_offline_pay_money)
    TextView tvOfflinePayMoney;
    @BindView(R.id.tv_offline_pay_recipe_id)
    TextView tvOfflinePayRecipeId;
    @BindView(R.id.tv_offline_pay_copy)
    TextView tvOfflinePayCopy;
    @BindView(R.id.tv_offline_pay_manager)
    TextView tvOfflinePayManager;
    @BindView(R.id.tv_offline_pay_ok)
    TextView tvOfflinePayOk;

    private double money = 0;
    private String recipeId = "";
    /**
     * Stays empty when no manager number is saved. The manager line is then hidden, so its click
     * never dials an empty number.
     */
    private String managerTel = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing extras give 0 and an empty number. getDouble also returns 0 when "money" was put
        // as another type, such as a String.
        money = extras.getDouble("money", 0);
        recipeId = extras.getString("recipeId", "");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_offline_pay;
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
        setWhiteBg("线下支付");
        tvOfflinePayCopy.setOnClickListener(this);
        tvOfflinePayManager.setOnClickListener(this);
        tvOfflinePayOk.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // The amount always shows two decimals and at least one integer digit: 12.5 shows as "￥
        // 12.50" and 0.456 as "￥ 0.46", rounded half-even by DecimalFormat's default.
        tvOfflinePayMoney.setText("￥ " + new DecimalFormat("######0.00").format(money));
        tvOfflinePayRecipeId.setText(recipeId);
        // The health manager's number, saved from the home page, when there is one.
        managerTel = GetData.getSaveStrKey("MANAGER_TEL_KEY");
        if (!TextUtils.isEmpty(managerTel)) {
            tvOfflinePayManager.setVisibility(View.VISIBLE);
            tvOfflinePayManager.setText("如有疑问请联系健康管家：" + managerTel);
        } else {
            tvOfflinePayManager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, so each branch matches exactly one bound text, and any
        // other view does nothing.
        if (v == tvOfflinePayCopy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the bare number without the label, even when it is empty.
            clipboard.setPrimaryClip(ClipData.newPlainText("recipeId", recipeId));
            ToastUtil.toastMsg("已复制处方单号");
        } else if (v == tvOfflinePayManager) {
            // This is reached only when the line is visible, which means managerTel is non-empty.
            BaseTools.dialPhone(this, managerTel);
        } else if (v == tvOfflinePayOk) {
            finish();
        }
    }
}

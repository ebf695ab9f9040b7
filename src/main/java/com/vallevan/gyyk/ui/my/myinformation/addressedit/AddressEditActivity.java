/*
 * Lets the user edit one detail address line and send it to the server. The text passed in under
 * "data" is shown in the field. Pressing the confirm title button sends non-empty text through the
 * presenter's setEdit. The presenter's Success callback then stores the text locally under
 * ADDRESS_KEY and closes the screen.
 */
package com.vallevan.gyyk.ui.my.myinformation.addressedit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.dialog.AddressWindow;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.utils.ToastUtil;

public class AddressEditActivity extends MVPBaseActivity<AddressEditContract.View, AddressEditPresenter> implements AddressEditContract.View, View.OnClickListener {


    @BindView(R.id.et_edit_address_detail)
    EditText etEditAddressDetail;
    /**
     * Starts empty, but getString yields null when "data" is absent, so readers must treat null
     * and empty alike, as loadData does with TextUtils.isEmpty.
     */
    private String address = "";
    private AddressWindow addressWindow;

    @Override
    protected void getBundleExtras(Bundle extras) {
        address = extras.getString("data");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_address_edit;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setGrayBg(getString(R.string.home_address));
        normalTitleBar.getTvRight().setVisibility(View.VISIBLE);
        normalTitleBar.getTvRight().setText(getString(R.string.confirm));
        normalTitleBar.getTvRight().setOnClickListener(this);
        addressWindow = new AddressWindow(this);
        addressWindow.setOnItemClickListener(new AddressWindow.onItemClickListener() {
            @Override
            public void onClickItem(int potion) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the right title button is handled here. The field's hint doubles as the message
        // shown when the field is empty, and nothing is sent for empty text.
        if (v == normalTitleBar.getTvRight()) {
            String input = etEditAddressDetail.getText().toString();
            if (TextUtils.isEmpty(input)) {
                ToastUtil.toastMsg(etEditAddressDetail.getHint().toString());
                return;
            } else {
                getMPresenter().setEdit(this, input);
            }
        }
    }

    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(address)) {
            etEditAddressDetail.setText(address);
        }
    }

    @Override
    public void Success() {
        // Reached only after the server answered with code "1".
        GetData.saveUserInfo(this, "ADDRESS_KEY", etEditAddressDetail.getText().toString());
        finish();
    }

}

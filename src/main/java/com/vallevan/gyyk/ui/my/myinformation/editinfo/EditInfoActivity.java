/*
 * Edits either the user's name or age, chosen by the integer "type" extra: 0 for name, 1 for age.
 * The type picks the title, the hint, the keyboard class, the field name sent through
 * getModifyUser and the local key saved in Success. All of these switches must stay in step when a
 * type is added.
 */
package com.vallevan.gyyk.ui.my.myinformation.editinfo;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.utils.ToastUtil;

import lib.ubiznet.et.base.view.ClearEditText;

public class EditInfoActivity extends MVPBaseActivity<EditInfoContract.View, EditInfoPresenter> implements EditInfoContract.View, View.OnClickListener {


    @BindView(R.id.et_edit_info_value)
    ClearEditText etEditInfoValue;
    private String value = "";
    /**
     * Bundle.getInt returns 0 when "type" is missing, so an absent extra edits the name. Any value
     * other than 0 or 1 gets no title, hint, request or saved key.
     */
    private int type = 0;

    @Override
    protected void getBundleExtras(Bundle extras) {
        value = extras.getString("data");
        type = extras.getInt("type");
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
        return R.layout.activity_edit_info;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        switch (type) {
            case 0:
                setWhiteBg(getString(R.string.name));
                break;
            case 1:
                setWhiteBg(getString(R.string.age));
                break;
        }
        normalTitleBar.getTvRight().setText(getString(R.string.keep));
        normalTitleBar.getTvRight().setVisibility(View.VISIBLE);
        normalTitleBar.getTvRight().setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == normalTitleBar.getTvRight()) {
            // The hint set in loadData is reused as the empty-input message. For example, type 1
            // with input "25" calls getModifyUser(this, "age", "25").
            String input = etEditInfoValue.getText().toString();
            if (TextUtils.isEmpty(input)) {
                ToastUtil.toastMsg(etEditInfoValue.getHint().toString());
            } else {
                switch (type) {
                    case 0:
                        getMPresenter().getModifyUser(this, "name", input);
                        break;
                    case 1:
                        getMPresenter().getModifyUser(this, "age", input);
                        break;
                }
            }
        }
    }

    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(value)) {
            etEditInfoValue.setText(value);
        }
        switch (type) {
            case 0:
                etEditInfoValue.setHint(getString(R.string.name));
                etEditInfoValue.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                etEditInfoValue.setHint(getString(R.string.age));
                // Asks for a numeric keyboard for the age, while the name gets plain text input.
                etEditInfoValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }

    @Override
    public void Success() {

        // Saves the field text under the key matching type, e.g. "25" under AGE_KEY for type 1,
        // and then closes whatever the type.
        switch (type) {
            case 0:
                GetData.saveUserInfo(this, "NAME_KEY", etEditInfoValue.getText().toString());
                break;
            case 1:
                GetData.saveUserInfo(this, "AGE_KEY", etEditInfoValue.getText().toString());
                break;
        }
        finish();
    }
}

/*
 * Lets the user enter and save an ID-card number. The number passed in under "id" prefills the
 * field, and the title bar's right-hand text acts as the save button. A number that is non-empty
 * and passes IDCardUtil.isIDCard goes to the presenter's getModifyUser. When the presenter calls
 * Success, the entered number is stored locally under "IDENTITY_KEY" and the screen closes.
 */
package com.vallevan.gyyk.ui.my.myinformation.uploadidcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.utils.idutil.IDCardUtil;

import lib.ubiznet.et.base.view.ClearEditText;

/**
 * description：上传身份证
 */
public class UploadIDCardActivity extends MVPBaseActivity<UploadIDCardContract.View, UploadIDCardPresenter> implements UploadIDCardContract.View, View.OnClickListener {

    @BindView(R.id.et_upload_id_number)
    ClearEditText etUploadIdNumber;
    @BindView(R.id.tv_upload_id_tips)
    TextView tvUploadIdTips;

    /**
     * Starts empty and is then replaced by the "id" extra; TextUtils.isEmpty in loadData treats
     * both null and "" as nothing to prefill.
     */
    private String id_number="";

    @Override
    protected int setLayout() {
        return R.layout.activity_upload_id_card;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        id_number = extras.getString("id");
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
    protected void initViewsAndEvents(Bundle state) {
        setWhiteBg(getString(R.string.identity_verification));

        normalTitleBar.getTvRight().setText(getString(R.string.keep));
        normalTitleBar.getTvRight().setVisibility(View.VISIBLE);
        normalTitleBar.getTvRight().setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        if(!TextUtils.isEmpty(id_number)){
            etUploadIdNumber.setText(id_number);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's right-hand text gets this listener, in initViewsAndEvents; the
        // check keeps any other view from submitting.
        if(view == normalTitleBar.getTvRight()){
            String id = etUploadIdNumber.getText().toString();

            if(TextUtils.isEmpty(id)){
                // An empty field shows the field's own hint as the toast, so the hint text doubles
                // as the prompt.
                ToastUtil.toastMsg(etUploadIdNumber.getHint().toString());
                return;
            }
            if (!IDCardUtil.isIDCard(id)) {
                ToastUtil.toastMsg("身份证号不正确");
                return;
            }
            getMPresenter().getModifyUser(this,id);
        }
    }

    @Override
    public void Success() {
        // Runs only after the server accepted the number, so the local copy is written only for
        // accepted values.
        GetData.saveUserInfo(this, "IDENTITY_KEY",etUploadIdNumber.getText().toString());
        finish();
    }
}

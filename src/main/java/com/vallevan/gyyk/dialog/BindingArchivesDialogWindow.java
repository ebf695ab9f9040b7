/*
 * Collects a name, sex and ID-card number for a new record in a bottom popup. Typing an
 * 18-character ID fills the age field through IDCardUtil. Sex is not picked here: the tap goes out
 * through CallBackListener, and its owner must answer by calling setSexTextPosition, which sets
 * both the label and sexType. Saving checks name, then sex, then ID, and stops at the first
 * failure with a toast. Otherwise it passes all four values as strings to onClickItemListener and
 * dismisses. ClearData resets the form between uses.
 */
package com.vallevan.gyyk.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.utils.idutil.IDCardUtil;

import lib.ubiznet.et.base.view.ClearEditText;

public class BindingArchivesDialogWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private ClearEditText etDialogAddArchivesName;
    private TextView etDialogSelectSex;
    private TextView etDialogAddAge;
    private TextView tvDialogAddArchivesAdd;
    private ClearEditText etDialogAddArchivesCode;
    private PopupWindow popupWindow;
    private onClickItemListener listener;
    /**
     * 0 means no sex chosen yet and blocks saving. Only setSexTextPosition changes it, to 1 or 2.
     */
    private int sexType = 0;//1-女  2-男

    public BindingArchivesDialogWindow(Activity context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_add_archives, null);
        etDialogAddArchivesName = view.findViewById(R.id.et_dialog_add_archives_name);
        etDialogSelectSex = view.findViewById(R.id.et_dialog_selecte_sex);
        etDialogAddAge = view.findViewById(R.id.et_dialog_add_age);
        tvDialogAddArchivesAdd = view.findViewById(R.id.tv_dialog_add_archives_add);
        etDialogAddArchivesCode = view.findViewById(R.id.et_dialog_add_archives_code);
        etDialogAddArchivesCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Age is shown only when the text is exactly 18 characters long. Any other length
                // blanks the field. The field is for display only, because save recomputes the age
                // from the ID.
                if (s.length() == 18) {
                    etDialogAddAge.setText("" + IDCardUtil.getAgeByIdCard(s.toString()));
                } else {
                    etDialogAddAge.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvDialogAddArchivesAdd.setText(context.getText(R.string.keep));
        tvDialogAddArchivesAdd.setOnClickListener(this);
        etDialogSelectSex.setOnClickListener(this);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    private Activity context;

    /**
     * The ID-card field is not reset here; sexType returns to 0, so sex must be chosen again
     * before saving.
     */
    public void ClearData() {
        etDialogSelectSex.setText("");
        sexType = 0;
        etDialogAddArchivesName.setText("");
        etDialogAddAge.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_dialog_selecte_sex:
                // Only forwards the tap. Nothing changes in this window until the callback's owner
                // calls setSexTextPosition.
                if (callBackListener != null) {
                    callBackListener.onClick();
                }
                break;
            case R.id.tv_dialog_add_archives_add:
                // With no listener set, none of the checks run and save only dismisses the popup.
                if (listener != null) {
                    String name = etDialogAddArchivesName.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.toastMsg("请输入真实姓名");
                        return;
                    }
                    if (sexType == 0) {
                        ToastUtil.toastMsg("请选择性别");
                        return;
                    }
                    // The age sent to the listener comes from the ID text itself, not from the age
                    // field, so the two cannot disagree.
                    String iDCard = etDialogAddArchivesCode.getText().toString();
                    if (IDCardUtil.isIDCard(iDCard)) {
                        int ageByIdCard = IDCardUtil.getAgeByIdCard(iDCard);
                        listener.onClickItem(name, sexType + "", iDCard, ageByIdCard + "");
                    } else {
                        // An invalid ID returns before dismiss, so the popup stays open with the
                        // entered values for correction.
                        ToastUtil.toastMsg(context.getString(R.string.please_input_verification_code));
                        return;
                    }
                }
                // Reached only after a successful callback, or when no listener is set.
                popupWindow.dismiss();
                break;
        }
    }

    private CallBackListener callBackListener;

    public interface CallBackListener {
        void onClick();
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * 1-女，其他-男
     */
    public void setSexTextPosition(int position) {
        if (etDialogSelectSex != null) {
            // Sets the visible label and sexType together, so the save check sees the same choice
            // the user sees.
            if (position == 1) {
                etDialogSelectSex.setText("女");
                sexType = 1;
            } else {
                etDialogSelectSex.setText("男");
                sexType = 2;
            }
        }
    }

    public void setOnClickItemListener(onClickItemListener listener) {
        this.listener = listener;
    }

    public void showAsDropDown(View view) {
        backgroundAlpha(0.6f);
        // The popup is anchored at the bottom of the given view's window. It was made focusable so
        // that its edit fields can take keyboard input.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Dims the activity to 0.6 on show. onDismiss sets it back to 1, whether the popup closed
     * through save or through an outside dismissal.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public interface onClickItemListener {
        /**
         * sexType arrives as "1" or "2", and age as a decimal string.
         */
        void onClickItem(String name, String sexType, String idCard, String age);
    }
}

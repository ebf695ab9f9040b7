/*
 * A centred full-screen popup showing a housekeeper's name and phone number. Both are read from
 * saved string values each time showAsDropDown runs, so values saved between showings appear on
 * the next one. Tapping the number dials it through BaseTools and closes the popup; the close icon
 * only dismisses. Dismissal from either path restores the activity's opacity.
 */
package com.vallevan.gyyk.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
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
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.utils.BaseTools;

import de.hdodenhof.circleimageview.CircleImageView;

public class HousekeeperDialogWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private PopupWindow popupWindow;
    private View view;
    private Activity context;

    TextView tvDialogHousekeeperName;
    TextView tvDialogHousekeeperPhone;
    CircleImageView ivDialogHousekeeperAvatar;
    ImageView ivDialogHousekeeperClose;

    public HousekeeperDialogWindow(Activity context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_housekeeper, null);
        tvDialogHousekeeperName = view.findViewById(R.id.tv_dialog_housekeeper_name);
        tvDialogHousekeeperPhone = view.findViewById(R.id.tv_dialog_housekeeper_phone);
        ivDialogHousekeeperAvatar = view.findViewById(R.id.iv_dialog_housekeeper_avatar);
        ivDialogHousekeeperClose = view.findViewById(R.id.iv_dialog_housekeeper_close);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        // Outside touches do not close it, so the close icon and a successful dial are the only
        // exits in this class.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
        tvDialogHousekeeperPhone.setOnClickListener(this);
        ivDialogHousekeeperClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvDialogHousekeeperPhone) {//拨打电话
            // An empty number leaves the popup open and dials nothing. The text comes from
            // MANAGER_TEL_KEY at show time.
            if (!TextUtils.isEmpty(tvDialogHousekeeperPhone.getText().toString())) {
                BaseTools.dialPhone(context, tvDialogHousekeeperPhone.getText().toString());
                popupWindow.dismiss();
            }

        } else if (v == ivDialogHousekeeperClose) {
            popupWindow.dismiss();
        }
    }

    public void showAsDropDown() {
        // Example: a saved name N shows as "管家N". An empty value clears the field, so text from an
        // earlier showing does not remain.
        if (!TextUtils.isEmpty(GetData.getSaveStrKey("MANAGER_NAME_KEY"))) {
            tvDialogHousekeeperName.setText("管家" + GetData.getSaveStrKey("MANAGER_NAME_KEY"));
        } else {
            tvDialogHousekeeperName.setText("");
        }
        // Cleared when empty, so the tap handler sees an empty number and does nothing.
        if (!TextUtils.isEmpty(GetData.getSaveStrKey("MANAGER_TEL_KEY"))) {
            tvDialogHousekeeperPhone.setText(GetData.getSaveStrKey("MANAGER_TEL_KEY"));
        } else {
            tvDialogHousekeeperPhone.setText("");
        }
        backgroundAlpha(0.6f);
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    /**
     * Alpha is 0.6 while the popup is shown and 1 after it is dismissed.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}

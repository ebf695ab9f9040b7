/*
 * A full-screen popup with two choices, each of which dismisses the popup and then calls the
 * matching listener method. It is built to be hard to leave any other way: outside touches are
 * off, and its content view swallows the back key while the popup shows. setIsShowing lets the
 * host check visibility. The popup is centred over the activity's decor view, with the activity
 * dimmed until it is dismissed.
 */
package com.vallevan.gyyk.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallevan.gyyk.R;

/*身份证对话框*/
public class IdentityCardDialogWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private Activity context;
    private PopupWindow popupWindow;
    private View view;
    private onItemClickListener listener;

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    TextView tvIdentityCardCenter;
    TextView tvIdentityCardToInput;
    LinearLayout ll_identity_card;

    public IdentityCardDialogWindow(Activity context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_identity_card, null);
        // The content must be focusable for the OnKeyListener below to receive key events.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        tvIdentityCardCenter = view.findViewById(R.id.tv_identity_card_center);
        tvIdentityCardToInput = view.findViewById(R.id.tv_identity_card_to_input);
        ll_identity_card = (LinearLayout) view.findViewById(R.id.ll_identity_card);
        popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(this);
        tvIdentityCardCenter.setOnClickListener(this);
        tvIdentityCardToInput.setOnClickListener(this);

        view.setOnKeyListener(new View.OnKeyListener() {// 点击back
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returns true to consume back while the popup shows. When it is hidden, or for
                // any other key, it returns false and normal handling goes on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Despite its name, this only reports whether the popup is currently showing.
     */
    public boolean setIsShowing(){
        return popupWindow.isShowing();
    }

    @Override
    public void onClick(View v) {
        if (v == tvIdentityCardCenter) {
            // With no listener set, both buttons do nothing and the popup stays up.
            if (listener != null) {
                popupWindow.dismiss();
                listener.onClickItemCenter();
            }
        } else if (v == tvIdentityCardToInput) {
            if (listener != null) {
                popupWindow.dismiss();
                listener.onClickItem();
            }
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void showAsDropDown() {
        backgroundAlpha(0.6f);
        if(context!=null) popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Alpha is 0.6 while shown, and onDismiss restores it to 1.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public interface onItemClickListener {
        void onClickItemCenter();
        void onClickItem();
    }
}

/*
 * Shows a one-button success dialog whose heading text is passed to the constructor and applied
 * once the layout is bound. onCreateView removes the window title and background before inflating,
 * binds the views, then calls initView, which sets the heading and makes the cancel area close the
 * dialog.
 */
package com.vallevan.gyyk.newFunction.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevan.gyyk.R;

@SuppressLint("ValidFragment")
public class ExchangeSuccessDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.rl_dialog_pay_success_cancel)
    RelativeLayout rl_dialog_pay_success_cancel;
    @BindView(R.id.tv_dialog_title)
    TextView tv_dialog_title;
    /**
     * 标题内容
     */
    private String title = "";

    /**
     * The title is kept in this field until initView writes it to the heading, so changing it
     * after the view is created has no visible effect.
     */
    public ExchangeSuccessDialog(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the layout is inflated and returned, since
        // window features must be set before the dialog's content is installed; the transparent
        // ColorDrawable removes the default dialog background so only the inflated layout is
        // drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_exchange_success, container);
        ButterKnife.bind(this, view);
        setCancelable(true);
        // Back press still cancels the dialog but a tap outside does not, so the cancel area is
        // the only way to close it by touch.
        getDialog().setCanceledOnTouchOutside(false);
        initView();
        return view;
    }

    private void initView() {
        rl_dialog_pay_success_cancel.setOnClickListener(this);
        tv_dialog_title.setText(title);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel area is registered with this listener, so any other id falls through
        // with no action.
        switch (view.getId()) {
            case R.id.rl_dialog_pay_success_cancel:
                dismiss();
                break;
        }
    }
}

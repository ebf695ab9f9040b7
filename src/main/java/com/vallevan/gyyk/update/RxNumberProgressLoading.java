/*
 * A dialog showing a numbered progress bar and a line of text, built from its own layout in the
 * constructor. Callers move the bar with setNumberProgress and change the text with
 * setLoadingText. The getters hand out the inflated views for further changes.
 */
package com.vallevan.gyyk.update;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.dialog.RxDialog;

public class RxNumberProgressLoading extends RxDialog {
    private NumberProgressBar numberProgressBar;
    private TextView mTextView;
    private View mDialogContentView;

    public RxNumberProgressLoading(Activity context) {
        super(context);
        // The views are found here, so the setters work as soon as the dialog is built.
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent; setContentView below hands the whole layout to the dialog.
        mDialogContentView = LayoutInflater.from(context).inflate(R.layout.dialog_number_progress_loading, null);
        numberProgressBar = (NumberProgressBar) mDialogContentView.findViewById(R.id.number_progress_bar_download);
        mTextView = (TextView) mDialogContentView.findViewById(R.id.name);
        setContentView(mDialogContentView);
    }

    public void setNumberProgress(int progress) {
        // The maximum is set to 100 on every call, so the value passed is taken as a count out of
        // 100.
        numberProgressBar.setMax(100);
        numberProgressBar.setProgress(progress);
    }

    public void setLoadingText(CharSequence text) {
        mTextView.setText(text);
    }


    public View getDialogContentView() {
        return mDialogContentView;
    }

    public TextView getTextView() {
        return mTextView;
    }

}

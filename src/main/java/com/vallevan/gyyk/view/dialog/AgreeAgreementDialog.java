/*
 * Builds the whole dialog in its constructor: the layout, a white rounded background drawn in code
 * and a window 80% of the screen wide. Its two buttons forward taps to whatever listeners are held
 * at tap time, so a tap does nothing while the matching listener is null.
 */
package com.vallevan.gyyk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallevan.gyyk.R;

/**
 * Asks the user to agree to the user agreement and privacy policy. The screen decides what
 * "同意" (setSureListener) and "不同意" (setCancelListener) do, closing the dialog included. The
 * listeners may be set after show().
 */
public class AgreeAgreementDialog extends Dialog {

    /**
     * Read on every tap rather than bound at construction, which is why a later setSureListener
     * call still takes effect.
     */
    private View.OnClickListener sureListener;
    private View.OnClickListener cancelListener;

    public AgreeAgreementDialog(Context context) {
        super(context, R.style.OwnViewsDialog);
        setContentView(R.layout.dialog_agree_agreement);
        View root = findViewById(R.id.ll_agree_agreement);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        // The radius is 8 dp in pixels, e.g. 8 × density 3.0 = 24 px.
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        root.setBackground(background);
        TextView tvSure = (TextView) findViewById(R.id.tv_agree_agreement_sure);
        TextView tvCancel = (TextView) findViewById(R.id.tv_agree_agreement_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view passed on is the tapped TextView.
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            // E.g. a 1080 px wide screen gives 864 px; the height follows the content.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setSureListener(View.OnClickListener sureListener) {
        this.sureListener = sureListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}

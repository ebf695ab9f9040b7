/*
 * Stand-in for lib.ubiznet.et's RxDialogSureCancel (a private library no registry serves): a
 * confirm dialog with a title (hidden while empty), a message and "cancel" / "sure" buttons. A
 * button calls its listener and leaves closing to the caller; without a listener it closes the
 * dialog. getCancel() returns the cancel label; Dialog.cancel() still closes it.
 */
package lib.ubiznet.et.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lib.ubiznet.et.R;

public class RxDialogSureCancel extends RxDialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView sureView;
    private final TextView cancelView;
    private View.OnClickListener sureListener;
    private View.OnClickListener cancelListener;

    public RxDialogSureCancel(Context context) {
        super(context);
        View root = View.inflate(context, R.layout.ubiznet_dialog_sure_cancel, null);
        setContentView(root);
        titleView = (TextView) root.findViewById(R.id.ubiznet_dialog_title);
        contentView = (TextView) root.findViewById(R.id.ubiznet_dialog_content);
        contentView.setMovementMethod(new ScrollingMovementMethod());
        sureView = (TextView) root.findViewById(R.id.ubiznet_dialog_sure);
        cancelView = (TextView) root.findViewById(R.id.ubiznet_dialog_cancel);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        if (getWindow() != null) {
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setTitleStr(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public String getTitleStr() {
        return titleView.getText().toString();
    }

    public void setContentStr(String content) {
        contentView.setText(content);
    }

    public String getContentStr() {
        return contentView.getText().toString();
    }

    public TextView getContentView() {
        return contentView;
    }

    public void setSure(String text) {
        sureView.setText(text);
    }

    public String getSure() {
        return sureView.getText().toString();
    }

    public void setCancel(String text) {
        cancelView.setText(text);
    }

    public String getCancel() {
        return cancelView.getText().toString();
    }

    public void setSureListener(View.OnClickListener listener) {
        sureListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }
}

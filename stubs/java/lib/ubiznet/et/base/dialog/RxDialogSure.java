/*
 * Stand-in for lib.ubiznet.et's RxDialogSure (a private library no registry serves): an alert
 * with a title (hidden while empty), a message and one "sure" button. The button calls its
 * listener and leaves closing to the caller; without a listener it closes the dialog.
 */
package lib.ubiznet.et.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lib.ubiznet.et.R;

public class RxDialogSure extends RxDialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView sureView;
    private View.OnClickListener sureListener;

    public RxDialogSure(Context context) {
        super(context);
        // The confirm layout, with its cancel button and the divider beside it removed.
        View root = View.inflate(context, R.layout.ubiznet_dialog_sure_cancel, null);
        root.findViewById(R.id.ubiznet_dialog_cancel).setVisibility(View.GONE);
        root.findViewById(R.id.ubiznet_dialog_button_divider).setVisibility(View.GONE);
        setContentView(root);
        titleView = (TextView) root.findViewById(R.id.ubiznet_dialog_title);
        contentView = (TextView) root.findViewById(R.id.ubiznet_dialog_content);
        contentView.setMovementMethod(new ScrollingMovementMethod());
        sureView = (TextView) root.findViewById(R.id.ubiznet_dialog_sure);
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

    public void setContent(String content) {
        contentView.setText(content);
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public TextView getContentView() {
        return contentView;
    }

    public void setSure(String text) {
        sureView.setText(text);
    }

    public void setSureListener(View.OnClickListener listener) {
        sureListener = listener;
    }
}

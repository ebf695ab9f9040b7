/*
 * Inflates dialog_list and routes taps on its three views: the two source views go through
 * choose(), which either hands the constant to the listener or closes the sheet, and the third
 * closes it. onStart then sets the window to the bottom at full width.
 */
package com.vallevan.gyyk.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.vallevan.gyyk.R;

/**
 * Bottom sheet to pick where a photo comes from: "从相册选择" calls onCamera(0) (gallery), "拍照"
 * onCamera(1) (camera). The caller closes the sheet (dismiss()) once it has handled the choice;
 * "取消", or a choice while no listener is set, closes it here.
 */
public class CameraDialog extends DialogFragment {

    /**
     * The argument is GALLERY or CAMERA, the only two values choose() is given.
     */
    public interface OnCameraListener {
        void onCamera(int i);
    }

    public static final int GALLERY = 0;
    public static final int CAMERA = 1;

    private OnCameraListener onCameraListener;

    public CameraDialog() {
    }

    public void setOnCameraListener(OnCameraListener onCameraListener) {
        this.onCameraListener = onCameraListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's title area; the look comes from OwnViewsBottomDialog.
        setStyle(STYLE_NO_TITLE, R.style.OwnViewsBottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        view.findViewById(R.id.xiangce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(GALLERY);
            }
        });
        view.findViewById(R.id.paizhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(CAMERA);
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    private void choose(int source) {
        // Exactly one branch runs: either the listener gets the source and the sheet stays up, or
        // the sheet closes without reporting.
        if (onCameraListener != null) {
            onCameraListener.onCamera(source);
        } else {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, hence the guard before
        // touching the window.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width, with the height of the inflated content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}

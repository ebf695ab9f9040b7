package com.vallevan.gyyk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.adapter.EnrollAdapter;
import com.vallevan.gyyk.entity.EditsBean;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import lib.ubiznet.et.base.utils.ScreenUtils;

/**
 * Bottom sheet with an event's sign-up form (dialog_enroll, rows by EnrollAdapter): one input per
 * EditsBean of setDataList (labelled with its name, filled into its value). "确定" needs every
 * field filled ("请填写相关信息" otherwise), then closes the sheet and hands the filled list to
 * onClickItemSubscribe.
 */
public class MakeAppointmentDialog extends DialogFragment {

    /**
     * The list handed over is the same list and beans given to setDataList, now holding the typed
     * values.
     */
    public interface onItemClickListener {
        void onClickItemSubscribe(List<EditsBean> list);
    }

    private List<EditsBean> dataList = new ArrayList<>();
    private onItemClickListener listener;

    public MakeAppointmentDialog() {
    }

    /** The form's fields (context: the screen; the sheet uses its own); a null list is an empty form. */
    public void setDataList(Context context, List<EditsBean> dataList) {
        // The list is kept, not copied, so the adapter's typing ends up in the caller's beans. It
        // is read when the view is built.
        this.dataList = dataList == null ? new ArrayList<EditsBean>() : dataList;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.OwnViewsBottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        View view = inflater.inflate(R.layout.dialog_enroll, container, false);
        LinearLayout llDialogEnroll = view.findViewById(R.id.ll_dialog_enroll);
        RecyclerView rvDialogEnrollList = view.findViewById(R.id.rv_dialog_enroll_list);
        rvDialogEnrollList.setLayoutManager(new LinearLayoutManager(ctx, RecyclerView.VERTICAL, false));
        // The adapter gets the sheet's own context, not the one passed to setDataList.
        EnrollAdapter adapter = new EnrollAdapter(ctx);
        rvDialogEnrollList.setAdapter(adapter);
        // The adapter writes what is typed into the beans of dataList, which submit() checks.
        adapter.setData(dataList);
        // Caps the form at half the screen height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llDialogEnroll.getLayoutParams();
        // Half the screen height, e.g. 960 px on a 1920 px screen. The cast above needs
        // ll_dialog_enroll's layout params to be RelativeLayout params.
        layoutParams.height = ScreenUtils.getScreenHeight(ctx) / 2;
        llDialogEnroll.setLayoutParams(layoutParams);
        view.findViewById(R.id.iv_dialog_enroll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_dialog_enroll_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    private void submit() {
        // Stops at the first field whose value is null or "" and keeps the sheet open; whitespace
        // counts as filled. An empty form passes straight through.
        for (EditsBean bean : dataList) {
            if (TextUtils.isEmpty(bean.getValue())) {
                ToastUtil.toastMsg("请填写相关信息");
                return;
            }
        }
        // Closes before the callback, so the callback sees the finished form with the sheet gone.
        dismiss();
        if (listener != null) {
            listener.onClickItemSubscribe(dataList);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The window resizes above the soft keyboard so the inputs it would cover can still be
            // reached.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}

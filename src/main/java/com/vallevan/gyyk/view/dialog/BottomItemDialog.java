/*
 * Builds its whole view in code: a grey column with a height-capped scroll view of white rows
 * split by 1 dp gaps where the grey shows, then a cancel row. Rows are made from dataList when the
 * view is created, so setDataList must be called before showing, and onStart pins the window to
 * the bottom.
 */
package com.vallevan.gyyk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.MemberInfoBean;

import java.util.ArrayList;
import java.util.List;

import lib.ubiznet.et.base.utils.ScreenUtils;

/**
 * Bottom sheet listing the items of setDataList (family members), with "取消" under them. An item
 * shows its getName(). Tapping an item closes the sheet and passes its position to the
 * DialogCallBack.
 */
public class BottomItemDialog<T extends MemberInfoBean> extends DialogFragment {

    /**
     * Receives the index in the list given to setDataList, not the item itself.
     */
    public interface DialogCallBack {
        void onItemClick(int position);
    }

    private List<T> dataList = new ArrayList<>();
    private DialogCallBack dialogCallBack;

    public BottomItemDialog() {
    }

    public void setDataList(List<T> dataList) {
        // A null list becomes a fresh empty list; a non-null list is kept as given, not copied.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.OwnViewsBottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // E.g. a 1920 px tall screen caps the list at 1152 px.
        final int maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));

        // a long list scrolls instead of growing past 60% of the screen
        ScrollView scroll = new ScrollView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Replacing the height spec with AT_MOST maxHeight lets a short list wrap its rows
                // while a long one stops at the cap and scrolls.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            }
        };
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < dataList.size(); i++) {
            // A 1 dp spacer goes before each row but the first, so n items get n - 1 gaps.
            if (i > 0) {
                list.addView(new View(context), new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 1)));
            }
            TextView item = row(context, dataList.get(i).getName(), "#333333");
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes first, then reports the tapped index; with no callback set, a tap
                    // only closes the sheet.
                    dismiss();
                    if (dialogCallBack != null) {
                        dialogCallBack.onItemClick(position);
                    }
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 50)));
        }
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = row(context, "取消", "#999999");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 50));
        // The 8 dp margin leaves a band of the grey background between the list and the cancel
        // row.
        lp.topMargin = ScreenUtils.dip2px(context, 8);
        root.addView(cancel, lp);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width with the content's height, set in onStart because the dialog's window
            // exists by then.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds one centred 16 sp white row; the colour string must be a form Color.parseColor
     * accepts, e.g. "#333333", or it throws.
     */
    private static TextView row(Context context, String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor(color));
        tv.setBackgroundColor(Color.WHITE);
        tv.setClickable(true);
        return tv;
    }
}

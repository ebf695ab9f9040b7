/*
 * Shows a full-screen result report for a basic question set. showAsDropDown fills the title,
 * score and result text from a ResultBean, dims the host activity and centres the popup over its
 * decor view. A tap on close or reassess dismisses the popup and then notifies the registered
 * listener. onDismiss restores full opacity whatever caused the dismissal. Call
 * setOnItemClickListener before showing, because without a listener both buttons do nothing.
 */
package com.vallevan.gyyk.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.ResultBean;

/*基础问答题结果*/
public class BasicsAnswerResultWindow implements
        PopupWindow.OnDismissListener, View.OnClickListener {
    private Activity context;
    private PopupWindow popupWindow;
    private View view;
    private onItemClickListener listener;

    /**
     * Runs on every dismissal, including the ones triggered from onClick, so the dimming applied
     * in showAsDropDown is undone each time.
     */
    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    TextView tvBasicsAnswerResultTitle;
    TextView tvBasicsAnswerResultResult;
    TextView tvBasicsAnswerResultContent;
    TextView tvBasicsAnswerResultClose;
    TextView tvBasicsAnswerResultReassessment;

    public BasicsAnswerResultWindow(Activity context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_basics_answer_result, null);
        tvBasicsAnswerResultTitle = view.findViewById(R.id.tv_basics_answer_result_title);
        tvBasicsAnswerResultResult = view.findViewById(R.id.tv_basics_answer_result_result);
        tvBasicsAnswerResultContent = view.findViewById(R.id.tv_basics_answer_result_content);
        tvBasicsAnswerResultClose = view.findViewById(R.id.tv_basics_answer_result_close);
        tvBasicsAnswerResultReassessment = view.findViewById(R.id.tv_basics_answer_result_reassessment);
        tvBasicsAnswerResultReassessment.setOnClickListener(this);
        tvBasicsAnswerResultClose.setOnClickListener(this);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        // Full-screen and not outside-touchable, so in this class only the two buttons close it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
    }

    @Override
    public void onClick(View v) {
        // dismiss() runs before the callback, so the activity is back at alpha 1 by the time the
        // listener reacts, for example when it restarts the assessment.
        if (v == tvBasicsAnswerResultReassessment) {
            if (listener != null) {
                popupWindow.dismiss();
                listener.onClickItemReassessment();
            }
        } else if (v == tvBasicsAnswerResultClose) {
            if (listener != null) {
                popupWindow.dismiss();
                listener.onClickItemClose();
            }
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void showAsDropDown(String pagerTitle, ResultBean data) {
        // Example: the title "Test" gives "Test结果报告", and a ResultBean with 80 points gives
        // "评估结果：80分".
        tvBasicsAnswerResultTitle.setText(pagerTitle + "结果报告");
        tvBasicsAnswerResultResult.setText("评估结果：" + data.getPoints() + "分");
        tvBasicsAnswerResultContent.setText(data.getResult());
        backgroundAlpha(0.6f);
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Sets the activity window's alpha: 0.6 while the popup shows and 1 after dismissal.
     * FLAG_DIM_BEHIND is added on every call and never cleared here.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public interface onItemClickListener {
        void onClickItemClose();

        void onClickItemReassessment();
    }
}

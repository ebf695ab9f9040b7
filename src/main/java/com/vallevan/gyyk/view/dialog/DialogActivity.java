package com.vallevan.gyyk.view.dialog;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.base.BaseAppCompatActivity;
import com.vallevan.gyyk.ui.other.commit.CommitDoctorActivity;

/**
 * A screen shown as a dialog over whatever is open, started by CustomJPushMsgReceiver for the
 * rating pushes (extras "intent_string" = the push's JSON {doctorId, sheetId, orderId}, "source" =
 * "commit_info"): it asks the user to rate the consultation; "去评价" opens CommitDoctorActivity
 * with the push as its "custommessage", "暂不评价" closes. Anything else it was started with closes
 * it at once.
 */
public class DialogActivity extends BaseAppCompatActivity {

    /**
     * Has to equal the "source" extra of the rating push.
     */
    public static final String SOURCE_COMMIT_INFO = "commit_info";

    private String source;
    private CommitPushMessageBean commitMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // source and commitMessage are only set in getBundleExtras; if they are missing or
        // unparsable, the screen finishes before any layout is set.
        if (!SOURCE_COMMIT_INFO.equals(source) || commitMessage == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_dialog_commit_info);
        initViewsAndEvents(savedInstanceState);
        loadData();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The whole push JSON arrives as a string under "intent_string".
        source = extras.getString("source");
        commitMessage = parse(extras.getString("intent_string"));
    }

    /** The push's JSON as a CommitPushMessageBean, or null when it is empty or not valid. */
    static CommitPushMessageBean parse(String json) {
        // Null or "" yields null, which makes onCreate close the screen.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return JSON.parseObject(json, CommitPushMessageBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // 80% of the screen width, e.g. 864 px on a 1080 px screen, with an 8dp rounded white
        // card.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        findViewById(R.id.ll_dialog_commit_info).setBackground(background);

        findViewById(R.id.tv_dialog_commit_info_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_dialog_commit_info_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // "custommessage" is the key CommitDoctorActivity reads the Serializable bean
                // from.
                bundle.putSerializable("custommessage", commitMessage);
                readyGoThenKill(CommitDoctorActivity.class, bundle);
            }
        });
    }

    /**
     * Nothing to load: the push carries everything shown.
     */
    @Override
    protected void loadData() {
    }
}

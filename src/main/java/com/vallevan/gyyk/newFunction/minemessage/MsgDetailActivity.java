/*
 * Shows one message: the id from the launching intent goes to MsgDetailPresenter in loadData, and
 * the presenter fetches the notices again, marks the match read and hands it to
 * getMsgDetailSuccess, which fills the title, the time and a WebView. When no notice matches or
 * the call fails, the presenter shows the base activity's empty or error state over the scroll
 * view.
 */
package com.vallevan.gyyk.newFunction.minemessage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.mvp.MVPBaseUIActivity;
import com.vallevan.gyyk.utils.DateUtil;

/**
 * 消息详情
 * Extras "id" (MineMsg.getId()) and "type" (int, the list's message type), from MineMsgAdapter.
 * Opening a message marks it read.
 */
public class MsgDetailActivity extends MVPBaseUIActivity<MsgDetailContract.View, MsgDetailPresenter> implements MsgDetailContract.View {

    @BindView(R.id.sv_msg_detail)
    ScrollView svMsgDetail;
    @BindView(R.id.tv_msg_detail_title)
    TextView tvMsgDetailTitle;
    @BindView(R.id.tv_msg_detail_time)
    TextView tvMsgDetailTime;
    @BindView(R.id.wv_msg_detail_content)
    WebView wvMsgDetailContent;

    private String id = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Defaulting to an empty string keeps id non-null, so the presenter's id.equals call
        // cannot throw.
        id = extras.getString("id", "");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading, empty and error states are drawn over this scroll view.
        return svMsgDetail;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg("消息详情");
    }

    @Override
    protected void loadData() {
        getMPresenter().getMsgDetail(this, id);
    }

    @Override
    public void getMsgDetailSuccess(JSONObject msg) {
        // A missing or empty title falls back to "消息".
        tvMsgDetailTitle.setText(TextUtils.isEmpty(msg.getString("title")) ? "消息" : msg.getString("title"));
        tvMsgDetailTime.setText(DateUtil.stampToDate(msg.getString("createDate")));
        String content = msg.getString("content");
        // Pictures in the content are fitted to the screen width.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;color:#333333;}</style></head><body>"
                + content + "</body></html>";
        // The content goes into the body as HTML without escaping, so its tags render rather than
        // show as text.
        wvMsgDetailContent.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
    }
}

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
    private int type = MineMessagePresenter.TYPE_NOTICE;

    @Override
    protected void getBundleExtras(Bundle extras) {
        id = extras.getString("id", "");
        type = extras.getInt("type", MineMessagePresenter.TYPE_NOTICE);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return svMsgDetail;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg("消息详情");
    }

    @Override
    protected void loadData() {
        if (TextUtils.isEmpty(id)) {
            showEmpty("该消息已不存在", 0);
            return;
        }
        getMPresenter().getMsgDetail(this, id, type);
    }

    @Override
    public void getMsgDetailSuccess(JSONObject msg) {
        tvMsgDetailTitle.setText(TextUtils.isEmpty(msg.getString("title")) ? "消息" : msg.getString("title"));
        String stamp = MineMessagePresenter.createDate(msg);
        try {
            tvMsgDetailTime.setText(DateUtil.stampToDate(stamp));
        } catch (NumberFormatException e) {
            // not a time stamp: shown as sent
            tvMsgDetailTime.setText(stamp);
        }
        String content = msg.getString("content");
        if (TextUtils.isEmpty(content)) {
            content = msg.getString("marks") == null ? "" : msg.getString("marks");
        }
        // Pictures in the content are fitted to the screen width.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;color:#333333;}</style></head><body>"
                + content + "</body></html>";
        wvMsgDetailContent.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
    }
}

package com.vallevan.gyyk.newFunction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.mvp.MVPBaseUIActivity;
import com.vallevan.gyyk.newFunction.adapter.MineMsgAdapter;
import com.vallevan.gyyk.newFunction.bean.MineMsg;
import com.vallevan.gyyk.newFunction.minemessage.MineMessageContract;
import com.vallevan.gyyk.newFunction.minemessage.MineMessagePresenter;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 我的消息
 * From MyFragment (no extras) or from a "notice" push (extra "jumpFrom" = 2, started with
 * NEW_TASK | CLEAR_TOP): then the app may have no other screen open, so leaving goes to
 * MainActivity. A row opens MsgDetailActivity (MineMsgAdapter); the read marks are redrawn on
 * return.
 */
public class MineMessageActivity extends MVPBaseUIActivity<MineMessageContract.View, MineMessagePresenter> implements MineMessageContract.View {

    /** jumpFrom of a start from a push notification. */
    private static final int FROM_PUSH = 2;

    @BindView(R.id.srl_mine_message)
    SwipeRefreshLayout srlMineMessage;
    @BindView(R.id.rv_mine_message_list)
    RecyclerView rvMineMessageList;

    private MineMsgAdapter adapter;
    private int jumpFrom = 0;
    private boolean loaded;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra gives 0, which is the start from MyFragment.
        jumpFrom = extras.getInt("jumpFrom", 0);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_mine_message;
    }

    @Override
    protected View getLoadingTargetView() {
        return srlMineMessage;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg("我的消息");
        // The title bar's back button goes through onBackPressed, so a push start also lands on
        // MainActivity.
        normalTitleBar.setOnLeftListener(v -> onBackPressed());
        rvMineMessageList.setLayoutManager(new LinearLayoutManager(this));
        rvMineMessageList.setItemAnimator(new DefaultItemAnimator());
        rvMineMessageList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MineMsgAdapter(this);
        rvMineMessageList.setAdapter(adapter);
        // A pull refresh passes true, and the first load passes false.
        srlMineMessage.setOnRefreshListener(() -> getMPresenter().getMsgList(this, true));
    }

    @Override
    protected void loadData() {
        getMPresenter().getMsgList(this, false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from a message: its read mark changed.
        if (loaded) {
            getMPresenter().getMsgList(this, true);
        }
    }

    @Override
    public void getMsgListSuccess(ArrayList<MineMsg> list) {
        loaded = true;
        srlMineMessage.setRefreshing(false);
        // Every row is shown with the notice type.
        adapter.onlyAddAll(list, MineMessagePresenter.TYPE_NOTICE);
    }

    @Override
    public void getMsgListFail(String msg) {
        srlMineMessage.setRefreshing(false);
        ToastUtil.toastMsg(msg);
    }

    @Override
    public void showEmpty(String msg, int id) {
        // Stops the pull spinner, which would otherwise keep turning over the empty state.
        srlMineMessage.setRefreshing(false);
        super.showEmpty(msg, id);
    }

    @Override
    public void onBackPressed() {
        // Opened from a push with nothing under it: go to the main screen instead of leaving the
        // app.
        if (jumpFrom == FROM_PUSH && isTaskRoot()) {
            // MainActivity is started before this screen finishes, so the task never becomes
            // empty.
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }
}

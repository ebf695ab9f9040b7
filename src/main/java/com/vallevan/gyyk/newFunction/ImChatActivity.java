package com.vallevan.gyyk.newFunction;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.base.BaseNoActivity;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.helper.ChatLayoutHelper;

import lib.ubiznet.et.base.view.StatusBarUtil;

/**
 * 与医生的单聊界面
 * Extra "chatInfo": the TUIKit ChatInfo (C2C, the doctor's IM id and name), put as Serializable.
 */
public class ImChatActivity extends BaseNoActivity {

    @BindView(R.id.chat_layout_im_chat)
    ChatLayout chatLayout;

    private ChatInfo chatInfo;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra leaves chatInfo null.
        chatInfo = (ChatInfo) extras.getSerializable("chatInfo");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_im_chat;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The chat view has its own title bar (back button and the doctor's name).
        normalTitleBar.setVisibility(View.GONE);
        StatusBarUtil.addStatusView(this, chatLayout.getTitleBar());
        // 初始化聊天布局, as OnlineConsultationTwoFragment does
        chatLayout.initDefault(false);
        // 关闭发送文件和录制视频入口
        chatLayout.getInputLayout().disableSendFileAction(true);
        chatLayout.getInputLayout().disableVideoRecordAction(true);
        // 隐藏标题栏右侧按钮
        chatLayout.getTitleBar().getRightGroup().setVisibility(View.GONE);
        // The token is read each time the screen opens, so a newer login is picked up.
        chatLayout.setToken(GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
    }

    @Override
    protected void loadData() {
        // The app's own cards for custom messages: question sheet (opens AskDetailActivity),
        // prescription, text link.
        new ChatLayoutHelper(this).customizeChatLayout(chatLayout);
        // 设置聊天对象: loads the conversation
        chatLayout.setChatInfo(chatInfo);
    }
}

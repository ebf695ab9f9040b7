/*
 * Shows one instant-messaging chat, configured for the conversation in Contants.chatInfo and
 * signed in with the saved token.
 */
package com.vallevan.gyyk.newFunction;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.newFunction.tools.Contants;

// 图文咨询详情界面
public class OnlineConsultationTwoFragment extends kBaseFragment {
    /**
     * The chat view from the layout; every setting in init applies to it.
     */
    @BindView(R.id.im_chat_layout)
    ChatLayout im_chat_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_consultation_detail_two;
    }

    public static OnlineConsultationTwoFragment newInstance() {
        return new OnlineConsultationTwoFragment();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // 初始化聊天布局
        im_chat_layout.initDefault(false);
        // 设置聊天面板
        im_chat_layout.setChatInfo(Contants.chatInfo);
        // 关闭发送文件和录制视频入口
        im_chat_layout.getInputLayout().disableSendFileAction(true);
        im_chat_layout.getInputLayout().disableVideoRecordAction(true);
        // 隐藏标题栏右侧按钮
        im_chat_layout.getTitleBar().getRightGroup().setVisibility(View.GONE);
        // The token is read from saved settings under MyConstants.TOKEN_KEY and passed to the chat
        // layout.
        im_chat_layout.setToken(GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        // Both callbacks are empty, so tapping a sender's avatar or long-pressing a message
        // triggers nothing from this fragment.
        im_chat_layout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Only the base class teardown runs here.
        super.onDestroy();

    }
}

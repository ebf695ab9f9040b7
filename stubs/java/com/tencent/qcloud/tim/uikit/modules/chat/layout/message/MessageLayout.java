/*
 * Stand-in for TUIKit's MessageLayout (com.tencent.qcloud.tim.uikit.modules.chat.layout.message;
 * the app's modified TUIKit, which no registry serves): the chat view's message list, a
 * RecyclerView of rows with the sender's avatar and a bubble, own messages on the right. Text
 * messages show their text; custom messages are drawn by the registered
 * IOnCustomMessageDrawListener into the row (a short placeholder when none draws them). A tap on
 * an avatar and a long press on a bubble go to the OnItemClickListener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds its own list of MessageInfo, filled by setMessages and by addMessage, which skips a
 * message whose non-empty id is already listed, and binds one RowHolder per message. Each bind
 * clears the row and orders the avatar and column by isSelf. For a custom message with a draw
 * listener set, bind calls onDraw, and a call back into addMessageContentView sets the drawn flag.
 * A row left undrawn falls back to the text of getExtra. Taps on the avatar and long presses on
 * the bubble reach the item listener only while the row has an adapter position.
 */
public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onMessageLongClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayout(Context context) {
        super(context);
        init();
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        setAdapter(new MessageAdapter());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Draws the custom messages from now on (the rows shown are drawn again). */
    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        this.onCustomMessageDrawListener = listener;
        refresh();
    }

    /** Shows messages (oldest first) in place of the current ones. */
    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        if (list != null) messages.addAll(list);
        refresh();
        scrollToEnd();
    }

    /** Adds a message at the end, unless one with its id is shown already. */
    public void addMessage(MessageInfo info) {
        String id = info.getId();
        if (!TextUtils.isEmpty(id)) {
            for (MessageInfo m : messages) {
                if (id.equals(m.getId())) return;
            }
        }
        messages.add(info);
        if (getAdapter() != null) getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToEnd();
    }

    /** The messages shown, oldest first. */
    public List<MessageInfo> getMessages() {
        return new ArrayList<>(messages);
    }

    public void scrollToEnd() {
        if (!messages.isEmpty()) scrollToPosition(messages.size() - 1);
    }

    private void refresh() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private class MessageAdapter extends RecyclerView.Adapter<RowHolder> {

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            holder.bind(messages.get(position));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    /** One row; custom-message drawers put their views into it. */
    private class RowHolder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {

        final FrameLayout root;
        final LinearLayout row;
        final ImageView avatar;
        final LinearLayout column;
        final FrameLayout bubble;
        boolean drawn;

        RowHolder(Context context) {
            super(new FrameLayout(context));
            root = (FrameLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setPadding(dp(10), dp(6), dp(10), dp(6));

            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(row, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(dp(40), dp(40)));

            column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            clp.leftMargin = dp(8);
            clp.rightMargin = dp(8);
            column.setLayoutParams(clp);

            bubble = new FrameLayout(context);
            bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            column.addView(bubble, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(final MessageInfo info) {
            final V2TIMMessage msg = info.getTimMessage();
            boolean self = info.isSelf();

            bubble.removeAllViews();
            drawn = false;

            // own messages on the right: [bubble][avatar]; others on the left: [avatar][bubble]
            row.removeAllViews();
            if (self) {
                row.addView(column);
                row.addView(avatar);
            } else {
                row.addView(avatar);
                row.addView(column);
            }
            column.setGravity(self ? Gravity.END : Gravity.START);

            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(6));
            shape.setColor(self ? Color.rgb(0xA8, 0xD8, 0xFF) : Color.WHITE);
            bubble.setBackground(shape);

            loadAvatar(msg.getFaceUrl());
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        onItemClickListener.onUserIconClick(v, pos, info);
                    }
                }
            });
            bubble.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = getAdapterPosition();
                    if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        onItemClickListener.onMessageLongClick(v, pos, info);
                        return true;
                    }
                    return false;
                }
            });

            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && onCustomMessageDrawListener != null) {
                onCustomMessageDrawListener.onDraw(this, info);
            }
            if (!drawn) {
                TextView text = new TextView(root.getContext());
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                text.setTextColor(Color.BLACK);
                text.setText(info.getExtra());
                bubble.addView(text);
            }
        }

        private void loadAvatar(String url) {
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setShape(GradientDrawable.OVAL);
            placeholder.setColor(Color.rgb(0xBB, 0xBB, 0xBB));
            if (TextUtils.isEmpty(url)) {
                Glide.with(avatar.getContext()).clear(avatar);
                avatar.setImageDrawable(placeholder);
            } else {
                Glide.with(avatar.getContext()).load(url)
                        .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                        .into(avatar);
            }
        }

        @Override
        public void addMessageContentView(View view) {
            detach(view);
            bubble.removeAllViews();
            bubble.addView(view);
            drawn = true;
        }

        private void detach(View view) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

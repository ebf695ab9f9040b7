/*
 * Stand-in for the Tencent IM service (com.tencent.imsdk, imsdk 5.1.62): the served AAR's native
 * libraries cannot load on the JVM, so this class keeps the IM "server" state in memory, inside
 * the app's process. The stand-in SDK classes (TIMManager, TIMFriendshipManager, V2TIMManager,
 * V2TIMMessageManager, V2TIMFriendshipManager) and TUIKit all work on this one state.
 *
 * What it keeps:
 *  - users: every id that logs in or is named is an account (created on first use);
 *  - the current user: the one id signed in in this process (login with a non-empty id and sig);
 *  - profiles: the face URL of each user (the chat rows show it); nickname and friend-add policy
 *    are taken and not kept, as nothing shows the one and every caller allows any friend request;
 *  - friendships: one-way friend lists (a adds b: b is in a's list at once);
 *  - one-to-one conversations: every message sent between two users (text or custom with its
 *    data bytes), in order;
 *  - listeners: the SDK listeners (kicked offline) and the new-message listeners, all called on
 *    the main thread as the real SDK does.
 *
 * The other side (a doctor, in a test) acts through sendTextFrom / sendCustomFrom: the message
 * is stored in the conversation and, when its receiver is the signed-in user, reaches the
 * registered new-message listeners (TUIKit's chat view) as the real service would push it.
 * kickOffline() plays the server's forced-offline event. reset() empties everything.
 *
 * Calls that need a login fail with ERR_SDK_NOT_LOGGED_IN when nobody is signed in; bad
 * arguments fail with ERR_INVALID_PARAMETERS.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImServerStandIn {

    /** Error codes given to the callbacks' onError. */
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    /** Friend-add result codes (V2TIMFriendOperationResult), as AskActivity reads them. */
    public static final int FRIEND_ADDED = 0;
    public static final int FRIEND_ALREADY = 30001;

    /** A failed call: code and description for the callback's onError. */
    public static final class Failure extends Exception {
        public final int code;

        public Failure(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** One account on the server. */
    static final class User {
        String faceUrl = "";
        final Set<String> friends = new LinkedHashSet<>();
    }

    /** One stored message of a one-to-one conversation. */
    static final class Record {
        final String msgID;
        final String sender;
        final String receiver;
        final int elemType;
        final String text;
        final byte[] data;

        Record(long seq, String sender, String receiver, int elemType, String text, byte[] data) {
            this.msgID = sender + "-" + seq + "-" + System.currentTimeMillis();
            this.sender = sender;
            this.receiver = receiver;
            this.elemType = elemType;
            this.text = text;
            this.data = data;
        }
    }

    private static final ImServerStandIn INSTANCE = new ImServerStandIn();

    public static ImServerStandIn get() {
        return INSTANCE;
    }

    private final Map<String, User> users = new HashMap<>();
    private final List<Record> messages = new ArrayList<>();
    private long nextSeq = 1;
    private String loginUser;

    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();

    private ImServerStandIn() {
    }

    // ---------------------------------------------------------------- the other side (tests)

    /** Empties the server: users, friendships, messages, the login. Listeners stay registered. */
    public synchronized void reset() {
        users.clear();
        messages.clear();
        nextSeq = 1;
        loginUser = null;
    }

    /**
     * The other side sends a text message: it is stored in the conversation of senderId and
     * receiverId and, when receiverId is signed in here, reaches the new-message listeners.
     */
    public V2TIMMessage sendTextFrom(String senderId, String receiverId, String text) {
        return deliver(senderId, receiverId, V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, text == null ? "" : text, null);
    }

    /** As sendTextFrom, with a custom message whose data are the given bytes (e.g. JSON). */
    public V2TIMMessage sendCustomFrom(String senderId, String receiverId, byte[] data) {
        return deliver(senderId, receiverId, V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, null,
                data == null ? new byte[0] : data.clone());
    }

    private V2TIMMessage deliver(String senderId, String receiverId, int elemType, String text, byte[] data) {
        if (TextUtils.isEmpty(senderId) || TextUtils.isEmpty(receiverId)) {
            throw new IllegalArgumentException("sender and receiver are needed");
        }
        final V2TIMMessage forReceiver;
        boolean online;
        synchronized (this) {
            Record r = store(senderId, receiverId, elemType, text, data);
            forReceiver = V2TIMMessage.view(r, receiverId, user(senderId));
            online = receiverId.equals(loginUser);
        }
        if (online) {
            post(new Runnable() {
                @Override
                public void run() {
                    for (V2TIMAdvancedMsgListener l : msgListeners) {
                        l.onRecvNewMessage(forReceiver);
                    }
                }
            });
        }
        return forReceiver;
    }

    /** The signed-in account is signed in elsewhere: the login ends and listeners hear onKickedOffline. */
    public void kickOffline() {
        synchronized (this) {
            if (loginUser == null) return;
            loginUser = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (V2TIMSDKListener l : sdkListeners) l.onKickedOffline();
            }
        });
    }

    /** Id signed in in this process, or null. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** Whether friendId is in userId's friend list. */
    public synchronized boolean isFriend(String userId, String friendId) {
        return users.containsKey(userId) && user(userId).friends.contains(friendId);
    }

    /** The conversation of two users, oldest first, as viewer sees it. */
    public synchronized List<V2TIMMessage> getMessages(String viewer, String peer) {
        List<V2TIMMessage> out = new ArrayList<>();
        for (Record r : messages) {
            if (between(r, viewer, peer)) out.add(V2TIMMessage.view(r, viewer, user(r.sender)));
        }
        return out;
    }

    // ---------------------------------------------------------------- used by the SDK classes

    public void login(String userId, String userSig) throws Failure {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            throw new Failure(ERR_INVALID_PARAMETERS, "userID or userSig is empty");
        }
        synchronized (this) {
            // Any non-empty sig is accepted, whereas the real service rejects a UserSig it cannot
            // verify for the app.
            user(userId);
            loginUser = userId;
        }
    }

    public synchronized void logout() {
        loginUser = null;
    }

    /** Updates the signed-in user's face URL; null leaves it as it is. */
    public synchronized void setSelfProfile(String faceUrl) throws Failure {
        User u = user(requireLogin());
        if (faceUrl != null) u.faceUrl = faceUrl;
    }

    /** Relation of the signed-in user with other, one way: 1 other is in my list, 0 not. */
    public synchronized int checkFriend(String other) throws Failure {
        User me = user(requireLogin());
        if (TextUtils.isEmpty(other)) throw new Failure(ERR_INVALID_PARAMETERS, "user id is empty");
        return me.friends.contains(other) ? 1 : 0;
    }

    /** The signed-in user adds other (any user may be added); returns a FRIEND_* code. */
    public synchronized int addFriend(String other) throws Failure {
        User me = user(requireLogin());
        if (TextUtils.isEmpty(other)) throw new Failure(ERR_INVALID_PARAMETERS, "user id is empty");
        if (me.friends.contains(other)) return FRIEND_ALREADY;
        user(other);
        // Only my own list gains other, and at once, whereas the real service adds both ways by
        // default and may wait for the other user's approval.
        me.friends.add(other);
        return FRIEND_ADDED;
    }

    /** Sends msg from the signed-in user to receiver; fills in its id and sender side. */
    public synchronized void send(V2TIMMessage msg, String receiver) throws Failure {
        String me = requireLogin();
        if (msg == null || TextUtils.isEmpty(receiver)) {
            throw new Failure(ERR_INVALID_PARAMETERS, "message or receiver is empty");
        }
        Record r = store(me, receiver, msg.getElemType(),
                msg.getTextElem() == null ? null : msg.getTextElem().getText(),
                msg.getCustomElem() == null ? null : msg.getCustomElem().getData());
        msg.fillFrom(r, me, user(me));
    }

    /** Up to count of the newest messages with peer, newest first. */
    public synchronized List<V2TIMMessage> history(String peer, int count) throws Failure {
        String me = requireLogin();
        if (TextUtils.isEmpty(peer) || count <= 0) {
            throw new Failure(ERR_INVALID_PARAMETERS, "user id is empty or count <= 0");
        }
        List<V2TIMMessage> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
            Record r = messages.get(i);
            if (between(r, me, peer)) out.add(V2TIMMessage.view(r, me, user(r.sender)));
        }
        return out;
    }

    public void addSdkListener(V2TIMSDKListener l) {
        if (l != null && !sdkListeners.contains(l)) sdkListeners.add(l);
    }

    public void addMessageListener(V2TIMAdvancedMsgListener l) {
        if (l != null && !msgListeners.contains(l)) msgListeners.add(l);
    }

    public void removeMessageListener(V2TIMAdvancedMsgListener l) {
        msgListeners.remove(l);
    }

    /** Runs r on the main thread, after the current call (callbacks of the SDK arrive that way). */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // ---------------------------------------------------------------- internals

    private String requireLogin() throws Failure {
        if (loginUser == null) throw new Failure(ERR_SDK_NOT_LOGGED_IN, "not logged in");
        return loginUser;
    }

    private User user(String id) {
        User u = users.get(id);
        if (u == null) {
            u = new User();
            users.put(id, u);
        }
        return u;
    }

    private Record store(String sender, String receiver, int elemType, String text, byte[] data) {
        user(sender);
        user(receiver);
        Record r = new Record(nextSeq++, sender, receiver, elemType, text, data == null ? null : data.clone());
        messages.add(r);
        return r;
    }

    private static boolean between(Record r, String a, String b) {
        return (r.sender.equals(a) && r.receiver.equals(b)) || (r.sender.equals(b) && r.receiver.equals(a));
    }
}

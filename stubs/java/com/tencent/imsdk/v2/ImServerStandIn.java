/*
 * Stand-in for the Tencent IM service (com.tencent.imsdk, imsdk 5.1.62): the served AAR's native
 * libraries cannot load on the JVM, so this class keeps the IM "server" state in memory, inside
 * the app's process. The stand-in SDK classes (TIMManager, TIMFriendshipManager, V2TIMManager,
 * V2TIMMessageManager, V2TIMFriendshipManager) and TUIKit all work on this one state.
 *
 * What it keeps:
 *  - users: every id that logs in or is named is an account (created on first use); a sig that
 *    has expired no longer logs in;
 *  - the current user: the one id signed in in this process (login with a non-empty id and sig);
 *  - profiles: nickname, face URL and friend-add policy (allow type) of each user;
 *  - friendships: one-way friend lists (a adds b: b is in a's list); a user whose policy asks
 *    for confirmation leaves the request pending;
 *  - one-to-one conversations: every message sent between two users (text or custom with its
 *    data bytes), in order, with its read state;
 *  - listeners: the SDK listeners (kicked offline, user sig expired, profile updated) and the
 *    new-message listeners, all called on the main thread as the real SDK does.
 *
 * The other side (a doctor, in a test) acts through sendTextFrom / sendCustomFrom: the message
 * is stored in the conversation and, when its receiver is the signed-in user, reaches the
 * registered new-message listeners (TUIKit's chat view, IMEventListener.onNewMessage) as the
 * real service would push it. kickOffline() and expireUserSig() play the server's forced-offline
 * and expired-sig events. reset() empties everything.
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
    public static final int ERR_USER_SIG_INVALID = 70003;

    /** Friend-add result codes (V2TIMFriendOperationResult / TIMFriendResult), as AskActivity reads them. */
    public static final int FRIEND_ADDED = 0;
    public static final int FRIEND_ALREADY = 30001;
    public static final int FRIEND_DENY_ANY = 30516;
    public static final int FRIEND_PENDING = 30539;

    /** Friend-add policies (V2TIMUserFullInfo allow type). */
    public static final int ALLOW_ANY = 0;
    public static final int NEED_CONFIRM = 1;
    public static final int DENY_ANY = 2;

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
        final String id;
        String sig; // null: any non-empty sig is accepted
        String nickname = "";
        String faceUrl = "";
        int allowType = ALLOW_ANY;
        final Set<String> friends = new LinkedHashSet<>();

        User(String id) {
            this.id = id;
        }
    }

    /** One stored message of a one-to-one conversation. */
    static final class Record {
        final long seq;
        final String msgID;
        final String sender;
        final String receiver;
        final int elemType;
        final String text;
        final byte[] data;
        final long timestamp; // seconds
        boolean read; // read by the receiver

        Record(long seq, String sender, String receiver, int elemType, String text, byte[] data) {
            this.seq = seq;
            this.msgID = sender + "-" + seq + "-" + System.currentTimeMillis();
            this.sender = sender;
            this.receiver = receiver;
            this.elemType = elemType;
            this.text = text;
            this.data = data;
            this.timestamp = System.currentTimeMillis() / 1000;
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

    /**
     * The signed-in user's sig has expired: the login ends, the old sig no longer logs in and
     * listeners hear onUserSigExpired.
     */
    public void expireUserSig() {
        synchronized (this) {
            if (loginUser == null) return;
            User u = user(loginUser);
            u.sig = "expired-" + System.nanoTime(); // the old sig no longer logs in
            loginUser = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (V2TIMSDKListener l : sdkListeners) l.onUserSigExpired();
            }
        });
    }

    /** Id signed in in this process, or null. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** A copy of a user's profile (id, nickname, face URL, allow type). */
    public synchronized V2TIMUserFullInfo getProfile(String userId) {
        User u = user(userId);
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.userID = u.id;
        info.nickName = u.nickname;
        info.faceUrl = u.faceUrl;
        info.allowType = u.allowType;
        return info;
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
            User u = user(userId);
            if (u.sig != null && !u.sig.equals(userSig)) {
                throw new Failure(ERR_USER_SIG_INVALID, "userSig is invalid for " + userId);
            }
            loginUser = userId;
        }
    }

    public synchronized void logout() {
        loginUser = null;
    }

    /** Updates the signed-in user's profile; null fields are left as they are. */
    public void setSelfProfile(String nickname, String faceUrl, Integer allowType) throws Failure {
        final V2TIMUserFullInfo updated;
        synchronized (this) {
            User u = user(requireLogin());
            if (allowType != null) {
                if (allowType < ALLOW_ANY || allowType > DENY_ANY) {
                    throw new Failure(ERR_INVALID_PARAMETERS, "unknown allow type " + allowType);
                }
                u.allowType = allowType;
            }
            if (nickname != null) u.nickname = nickname;
            if (faceUrl != null) u.faceUrl = faceUrl;
            updated = getProfile(u.id);
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (V2TIMSDKListener l : sdkListeners) l.onSelfInfoUpdated(updated);
            }
        });
    }

    /**
     * Relation of the signed-in user with other: 0 none, 1 other is in my list, 2 I am in other's
     * list, 3 both ways. A one-way check (any type but 2) only looks at my own list (0 or 1).
     */
    public synchronized int checkFriend(String other, int checkType) throws Failure {
        User me = user(requireLogin());
        if (TextUtils.isEmpty(other)) throw new Failure(ERR_INVALID_PARAMETERS, "user id is empty");
        boolean mine = me.friends.contains(other);
        if (checkType != 2) return mine ? 1 : 0;
        boolean theirs = users.containsKey(other) && user(other).friends.contains(me.id);
        return (mine ? 1 : 0) | (theirs ? 2 : 0);
    }

    /** The signed-in user adds other; returns a FRIEND_* code. */
    public synchronized int addFriend(String other) throws Failure {
        User me = user(requireLogin());
        if (TextUtils.isEmpty(other)) throw new Failure(ERR_INVALID_PARAMETERS, "user id is empty");
        if (me.friends.contains(other)) return FRIEND_ALREADY;
        User them = user(other);
        switch (them.allowType) {
            case DENY_ANY:
                return FRIEND_DENY_ANY;
            case NEED_CONFIRM:
                return FRIEND_PENDING;
            default:
                me.friends.add(other);
                return FRIEND_ADDED;
        }
    }

    /** Sends msg from the signed-in user to receiver; fills in its id, sender, time and status. */
    public synchronized void send(V2TIMMessage msg, String receiver) throws Failure {
        String me = requireLogin();
        if (msg == null || TextUtils.isEmpty(receiver)) {
            throw new Failure(ERR_INVALID_PARAMETERS, "message or receiver is empty");
        }
        if (msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            throw new Failure(ERR_INVALID_PARAMETERS, "message was sent already");
        }
        Record r = store(me, receiver, msg.getElemType(),
                msg.getTextElem() == null ? null : msg.getTextElem().getText(),
                msg.getCustomElem() == null ? null : msg.getCustomElem().getData());
        msg.fillFrom(r, me, user(me));
    }

    /** Up to count messages with peer older than before (null: the newest), newest first. */
    public synchronized List<V2TIMMessage> history(String peer, int count, V2TIMMessage before) throws Failure {
        String me = requireLogin();
        if (TextUtils.isEmpty(peer) || count <= 0) {
            throw new Failure(ERR_INVALID_PARAMETERS, "user id is empty or count <= 0");
        }
        long limit = before == null ? Long.MAX_VALUE : before.seq;
        List<V2TIMMessage> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
            Record r = messages.get(i);
            if (r.seq < limit && between(r, me, peer)) out.add(V2TIMMessage.view(r, me, user(r.sender)));
        }
        return out;
    }

    /** Marks every message from peer to the signed-in user as read. */
    public synchronized void markRead(String peer) throws Failure {
        String me = requireLogin();
        if (TextUtils.isEmpty(peer)) throw new Failure(ERR_INVALID_PARAMETERS, "user id is empty");
        for (Record r : messages) {
            if (r.receiver.equals(me) && r.sender.equals(peer)) r.read = true;
        }
    }

    public void addSdkListener(V2TIMSDKListener l) {
        if (l != null && !sdkListeners.contains(l)) sdkListeners.add(l);
    }

    public void removeSdkListener(V2TIMSDKListener l) {
        sdkListeners.remove(l);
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
            u = new User(id);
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

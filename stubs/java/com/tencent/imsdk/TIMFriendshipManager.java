/*
 * Stand-in for the IM SDK's legacy TIMFriendshipManager (com.tencent.imsdk, imsdk 5.1.62): the
 * own profile (by profile tags), friend checks and friend requests, on the in-process server
 * com.tencent.imsdk.v2.ImServerStandIn. Callbacks arrive on the main thread.
 */
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMCheckFriendResult;
import com.tencent.imsdk.friendship.TIMFriendCheckInfo;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.imsdk.v2.ImServerStandIn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {

    /** Profile tags of modifySelfProfile (the app also writes these strings itself). */
    public static final String TIM_PROFILE_TAG_NICK = "Tag_Profile_IM_Nick";
    public static final String TIM_PROFILE_TAG_IMAGE = "Tag_Profile_IM_Image";
    public static final String TIM_PROFILE_TAG_ALLOWTYPE = "Tag_Profile_IM_AllowType";

    /** Values of TIM_PROFILE_TAG_ALLOWTYPE. */
    public static final String TIM_FRIEND_ALLOW_ANY = "AllowType_Type_AllowAny";
    public static final String TIM_FRIEND_NEED_CONFIRM = "AllowType_Type_NeedConfirm";
    public static final String TIM_FRIEND_DENY_ANY = "AllowType_Type_DenyAny";

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    private TIMFriendshipManager() {
    }

    /** Sets the own nickname, face URL and friend-add policy from a tag map; unknown tags fail. */
    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callback) {
        try {
            if (profile == null || profile.isEmpty()) {
                throw new ImServerStandIn.Failure(ImServerStandIn.ERR_INVALID_PARAMETERS, "profile is empty");
            }
            String nick = null;
            String image = null;
            Integer allowType = null;
            for (Map.Entry<String, Object> e : profile.entrySet()) {
                String value = e.getValue() == null ? "" : String.valueOf(e.getValue());
                if (TIM_PROFILE_TAG_NICK.equals(e.getKey())) {
                    nick = value;
                } else if (TIM_PROFILE_TAG_IMAGE.equals(e.getKey())) {
                    image = value;
                } else if (TIM_PROFILE_TAG_ALLOWTYPE.equals(e.getKey())) {
                    allowType = allowType(value);
                } else {
                    throw new ImServerStandIn.Failure(ImServerStandIn.ERR_INVALID_PARAMETERS,
                            "unknown profile tag " + e.getKey());
                }
            }
            ImServerStandIn.get().setSelfProfile(nick, image, allowType);
            postSuccess(callback);
        } catch (ImServerStandIn.Failure f) {
            postError(callback, f);
        }
    }

    /** Relation of the signed-in user with each user of info (see TIMCheckFriendResult.getResultType). */
    public void checkFriends(TIMFriendCheckInfo info, final TIMValueCallBack<List<TIMCheckFriendResult>> callback) {
        try {
            if (info == null || info.getUsers() == null || info.getUsers().isEmpty()) {
                throw new ImServerStandIn.Failure(ImServerStandIn.ERR_INVALID_PARAMETERS, "no users to check");
            }
            final List<TIMCheckFriendResult> results = new ArrayList<>();
            for (String user : info.getUsers()) {
                int type = ImServerStandIn.get().checkFriend(user, info.getCheckType());
                results.add(new TIMCheckFriendResult(user, type));
            }
            ImServerStandIn.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onSuccess(results);
                }
            });
        } catch (ImServerStandIn.Failure f) {
            postError(callback, f);
        }
    }

    /** Adds the request's user to the signed-in user's friends; the result code tells how it went. */
    public void addFriend(TIMFriendRequest request, final TIMValueCallBack<TIMFriendResult> callback) {
        try {
            String id = request == null ? null : request.getIdentifier();
            int code = ImServerStandIn.get().addFriend(id);
            final TIMFriendResult result = new TIMFriendResult(id, code);
            ImServerStandIn.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onSuccess(result);
                }
            });
        } catch (ImServerStandIn.Failure f) {
            postError(callback, f);
        }
    }

    private static int allowType(String value) throws ImServerStandIn.Failure {
        if (TIM_FRIEND_ALLOW_ANY.equals(value)) return ImServerStandIn.ALLOW_ANY;
        if (TIM_FRIEND_NEED_CONFIRM.equals(value)) return ImServerStandIn.NEED_CONFIRM;
        if (TIM_FRIEND_DENY_ANY.equals(value)) return ImServerStandIn.DENY_ANY;
        throw new ImServerStandIn.Failure(ImServerStandIn.ERR_INVALID_PARAMETERS, "unknown allow type " + value);
    }

    static void postSuccess(final TIMCallBack callback) {
        if (callback == null) return;
        ImServerStandIn.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    static void postError(final TIMCallBack callback, final ImServerStandIn.Failure f) {
        if (callback == null) return;
        ImServerStandIn.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(f.code, String.valueOf(f.getMessage()));
            }
        });
    }

    static void postError(final TIMValueCallBack<?> callback, final ImServerStandIn.Failure f) {
        if (callback == null) return;
        ImServerStandIn.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(f.code, String.valueOf(f.getMessage()));
            }
        });
    }
}

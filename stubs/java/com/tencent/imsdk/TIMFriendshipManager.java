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

    /** The value of TIM_PROFILE_TAG_ALLOWTYPE the app sets. */
    public static final String TIM_FRIEND_ALLOW_ANY = "AllowType_Type_AllowAny";

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    private TIMFriendshipManager() {
    }

    /**
     * Sets the own face URL from a tag map; the nickname and friend-add policy tags are taken and
     * not kept (see ImServerStandIn); unknown tags fail.
     */
    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callback) {
        try {
            if (profile == null || profile.isEmpty()) {
                throw new ImServerStandIn.Failure(ImServerStandIn.ERR_INVALID_PARAMETERS, "profile is empty");
            }
            String image = null;
            for (Map.Entry<String, Object> e : profile.entrySet()) {
                if (TIM_PROFILE_TAG_IMAGE.equals(e.getKey())) {
                    image = e.getValue() == null ? "" : String.valueOf(e.getValue());
                } else if (!TIM_PROFILE_TAG_NICK.equals(e.getKey()) && !TIM_PROFILE_TAG_ALLOWTYPE.equals(e.getKey())) {
                    throw new ImServerStandIn.Failure(ImServerStandIn.ERR_INVALID_PARAMETERS,
                            "unknown profile tag " + e.getKey());
                }
            }
            ImServerStandIn.get().setSelfProfile(image);
            postSuccess(callback);
        } catch (ImServerStandIn.Failure f) {
            postError(callback, f);
        }
    }

    /** One-way relation of the signed-in user with each user of info (see TIMCheckFriendResult.getResultType). */
    public void checkFriends(TIMFriendCheckInfo info, final TIMValueCallBack<List<TIMCheckFriendResult>> callback) {
        try {
            if (info == null || info.getUsers() == null || info.getUsers().isEmpty()) {
                throw new ImServerStandIn.Failure(ImServerStandIn.ERR_INVALID_PARAMETERS, "no users to check");
            }
            final List<TIMCheckFriendResult> results = new ArrayList<>();
            for (String user : info.getUsers()) {
                results.add(new TIMCheckFriendResult(ImServerStandIn.get().checkFriend(user)));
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

    /** Adds the request's user to the signed-in user's friends (or finds them there already). */
    public void addFriend(TIMFriendRequest request, final TIMValueCallBack<TIMFriendResult> callback) {
        try {
            ImServerStandIn.get().addFriend(request == null ? null : request.getIdentifier());
            final TIMFriendResult result = new TIMFriendResult();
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

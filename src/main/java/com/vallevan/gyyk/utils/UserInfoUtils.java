/*
 * Writes the profile fields of a UserBean one by one through GetData.saveUserInfo under fixed
 * string keys. On sign-out it blanks those same keys plus the token and the imId and imSig
 * entries.
 */
package com.vallevan.gyyk.utils;

import android.content.Context;

import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.entity.UserBean;

/**
 * Saves the signed-in user's profile under the keys the screens read, and clears it (with the
 * token) on sign-out.
 */
public class UserInfoUtils {

    public static void setSaveInfo(UserBean bean, Context context) {
        // A null bean leaves every stored value as it was.
        if (bean == null) return;
        GetData.saveUserInfo(context, "NAME_KEY", bean.getName());
        GetData.saveUserInfo(context, "SEX_KEY", bean.getSex());
        GetData.saveUserInfo(context, "AGE_KEY", bean.getAge());
        GetData.saveUserInfo(context, "IDENTITY_KEY", bean.getIdentity());
        GetData.saveUserInfo(context, "USER_ID_KEY", bean.getUserId());
        GetData.saveUserInfo(context, "ICON_KEY", bean.getIcon());
        GetData.saveUserInfo(context, "ADDRESS_KEY", bean.getAddress());
    }

    public static void setEmptyInfo(Context context) {
        // Each key, the token first, is overwritten with an empty string through the same saver
        // that setSaveInfo uses.
        String[] keys = {MyConstants.TOKEN_KEY, "NAME_KEY", "SEX_KEY", "AGE_KEY", "IDENTITY_KEY",
                "USER_ID_KEY", "ICON_KEY", "ADDRESS_KEY", "imId", "imSig"};
        for (String key : keys) {
            GetData.saveUserInfo(context, key, "");
        }
    }
}

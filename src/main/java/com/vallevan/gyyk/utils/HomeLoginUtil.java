package com.vallevan.gyyk.utils;

import android.text.TextUtils;

import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.utils.idutil.IDCardUtil;

/**
 * Profile check before consulting a doctor.
 */
public class HomeLoginUtil {

    /**
     * True when the saved profile has a name and a valid ID number (what MyInformationActivity
     * asks for); false sends the user there to fill them in.
     */
    public static boolean judgeInfo() {
        String name = GetData.getSaveStrKey("NAME_KEY");
        String identity = GetData.getSaveStrKey("IDENTITY_KEY");
        return !TextUtils.isEmpty(name) && IDCardUtil.isIDCard(identity);
    }
}

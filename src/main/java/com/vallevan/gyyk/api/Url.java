/*
 * Overwrites the shared static MyConstants.API_HTTP on every call, so any earlier value held there
 * is replaced by the stored one.
 */
package com.vallevan.gyyk.api;

import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;

public class Url {
    /**
     * 读取保存的接口地址，并同步到 MyConstants.API_HTTP
     *
     * @return
     */
    public static String getUrl() {

        MyConstants.API_HTTP = GetData.getSaveStrKey(MyConstants.API_KEY);

        return MyConstants.API_HTTP;

    }

}

/*
 * Builds the request for the V/Default/index endpoint: a FunctionParams holding that path and the
 * app version from SystemUtil.getVersion; nothing is sent here.
 */
package com.vallevan.gyyk.api;

import com.lzy.okgo.model.HttpParams;
import com.vallevan.gyyk.utils.SystemUtil;

public class VApi {

    //V/Default/index，附带版本号
    public static FunctionParams getIndex() {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("V/Default/index");
        httpParams.put("version", SystemUtil.getVersion());
        params.setParams(httpParams);
        return params;
    }
}

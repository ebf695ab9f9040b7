/*
 * Holds one request description: the server function path and the parameters to send with it. Both
 * fields stay null until their setters are called.
 */
package com.vallevan.gyyk.api;

import com.lzy.okgo.model.HttpParams;

public class FunctionParams {
    private String funcationName;
    private HttpParams params;

    public FunctionParams() {
    }

    public String getFuncationName() {
        return funcationName;
    }

    public void setFuncationName(String funcationName) {
        this.funcationName = funcationName;
    }

    public HttpParams getParams() {
        return params;
    }

    public void setParams(HttpParams params) {
        this.params = params;
    }


}

/*
 * Builds request descriptors for the activity functions: the activity list, one activity's
 * details, and attending an activity. Each method pairs a server function path with a new
 * HttpParams that holds the stored token and its arguments, then returns the pair without sending
 * anything.
 */
package com.vallevan.gyyk.api;

import com.lzy.okgo.model.HttpParams;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;

/**
 * 活动
 *
 */
public class ActApi {
    /**
     * 活动列表
     * @return
     */
    public static FunctionParams getActList (int page){
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Act/getActList");
        // The token is read from stored data each time a builder runs, so a descriptor built
        // before the token is stored keeps whatever value was there then.
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        task.put("page", page);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 活动详情
     * @param id
     * @return
     */
    public static FunctionParams getActDetails (String id){
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Act/getActDetails");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        task.put("id", id);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 参与活动
     * @param id
     * @param json
     * @return
     */
    public static FunctionParams attend (String id,String json){
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Act/attend");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        task.put("id", id);
        // The json argument is put in exactly as given; this builder does no encoding or checking
        // of its contents.
        task.put("json", json);
        functionParams.setParams(task);

        return functionParams;
    }
}

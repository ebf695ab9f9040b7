/*
 * Builds request descriptors for the nutrition assessment functions: the assessment history, the
 * question list and submitting answers. Each method returns a new FunctionParams that names a
 * server path and carries its own HttpParams, so no descriptor shares state with another.
 */
package com.vallevan.gyyk.api;

import com.lzy.okgo.model.HttpParams;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;

/**
 * 营养评估
 *
 */
public class EstimateApi {
    /**
     * 评估历史列表
     *
     * @return
     */
    public static FunctionParams getEstimateList(int page) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Estimate/getEstimateList");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        // The page number is stored as given; no lower bound is checked, so a page of 0 or below
        // is sent unchanged.
        task.put("page", page);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 问卷调查列表
     * @param id
     * @return
     */
    public static FunctionParams getProblemList(String id) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Estimate/getNutrientsList");
        // This descriptor carries an empty parameter set with no token, unlike the other two
        // builders in this class.
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 提交问题
     * @param ids
     * @param id
     * @return
     */
    public static FunctionParams submitEstimate(String ids, String id) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Estimate/submitEstimate");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        // Both identifiers are sent as strings exactly as the caller passed them, under the keys
        // ids and id.
        task.put("ids", ids);
        task.put("id", id);
        functionParams.setParams(task);

        return functionParams;
    }

}

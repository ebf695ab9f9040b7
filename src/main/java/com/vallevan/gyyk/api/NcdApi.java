/*
 * Static builders that each describe one server call: each creates a FunctionParams, sets an
 * endpoint path under Ncd/, Online/, doc/shop/ or Home/, fills an OkGo HttpParams with form fields
 * and attaches it. None of them sends a request; the caller takes the returned FunctionParams to
 * whatever performs the call. Most of them put the token stored under MyConstants.TOKEN_KEY,
 * reading it when the builder runs, so an object built earlier keeps the token as it was then. The
 * builders keep no fields of their own and can be called in any order.
 */
package com.vallevan.gyyk.api;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;

public class NcdApi {

    /**
     * 获取主页政策分类
     *
     * @return
     */

    public static FunctionParams getPolicyCategory() {

        // Every builder here runs the same steps: create FunctionParams and HttpParams, set the
        // endpoint path, put the fields, attach the HttpParams and return; both objects are new on
        // each call, so returned instances are never shared between callers.
        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Ncd/getPolicyCategory");

        // The token is put without an emptiness check, unlike getStudyHome below, which leaves the
        // field out when the stored value is null or empty.
        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 获取健康科普
     * @return
     */
    public static FunctionParams getStudyHome() {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Ncd/getStudyHome");

        // TextUtils.isEmpty is true for null and for "", so with nothing stored the request
        // carries no token field at all; the store is read twice, once for this test and once for
        // the value.
        if (!TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))){

            httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        }
        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 获取康复指导首页数据
     * @return
     */
    public static FunctionParams geTreatHome() {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Ncd/geTreatHome");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 康复推荐-康复知识-获取
     * @param page
     */
    public static FunctionParams getDateIatrotechnique(String page) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Ncd/getDateIatrotechnique");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        // The argument named page is sent under the key id, so passing "3" yields the field id=3
        // and no page field is sent.
        httpParams.put("id", page);

        functionParams.setParams(httpParams);

        return functionParams;

    }

    /**
     * 我的检测首页显示
     * @return
     */
    public static FunctionParams getMonitorHome() {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Ncd/getMonitorHome");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 慢病商城第一级
     * @return
     */
    public static FunctionParams getDiseaseHome() {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Ncd/getDiseaseHome");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 获取低碳生活列表
     * @param page
     * @return
     */
    public static FunctionParams getMyDiseaseIndex(String page) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        // getMyDiseaseIndex and getDiseaseIndex build identical fields, token plus diseaseId, and
        // differ only in the endpoint path; the page argument is what goes out as diseaseId.
        functionParams.setFuncationName("Ncd/getMyDiseaseIndex");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        httpParams.put("diseaseId", page);

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 获取商品列表
     * @param page
     * @return
     */
    public static FunctionParams getDiseaseIndex(String page) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Ncd/getDiseaseIndex");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        httpParams.put("diseaseId", page);

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 添加低碳生活包月/包年订单
     * @param page
     * @return
     */
    public static FunctionParams addMyDiseaseIndex(String page) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Ncd/addMyDiseaseIndex");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        // The argument is put as-is under the key json; nothing here serializes or checks it, so
        // the caller supplies the finished text.
        httpParams.put("json", page);

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 删除已加入的申请
     * @param page
     * @return
     */
    public static FunctionParams deleteMyDiseaseIndex(String page) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Ncd/deleteMyDiseaseIndex");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        // The whole argument becomes the single ids field; if several entries go at once, joining
        // them into that string is up to the caller.
        httpParams.put("ids", page);

        functionParams.setParams(httpParams);

        return functionParams;
    }


    /**
     * 我要参与检测
     * @return
     */
    public static FunctionParams joinTest() {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        // joinTest, joinPhysiotherapy and joinDoctor send only the token and differ solely in the
        // endpoint path, so changing the fields of one leaves the other two untouched.
        functionParams.setFuncationName("Ncd/joinTest");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 我要参与门诊康复
     * @return
     */
    public static FunctionParams joinPhysiotherapy() {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Ncd/joinPhysiotherapy");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        functionParams.setParams(httpParams);

        return functionParams;
    }


    /**
     * 我要咨询医生
     * @return
     */
    public static FunctionParams joinDoctor() {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Ncd/joinDoctor");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 获取协议
     * @return
     */
    public static FunctionParams getNcdHospitalArticle(String type) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Ncd/getNcdHospitalArticle");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        // The type argument is sent under the key name, not type.
        httpParams.put("name",type);

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 获取我要体验图片列表
     * @return
     */
    public static FunctionParams getNcdHospitalPics() {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Ncd/getNcdHospitalPics");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        functionParams.setParams(httpParams);

        return functionParams;
    }




    /**
     * 判断医生是否在工作时间
     * @return
     */
    public static FunctionParams getDoctorWorkTime(String doctorId) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        // This builder and getDoctorDetail use the Online/ prefix instead of Ncd/; the key here is
        // spelled doctorid in lower case while getDoctorDetail uses doctorId, so the two cannot
        // share one field name constant.
        functionParams.setFuncationName("Online/isWorkTime");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        httpParams.put("doctorid", doctorId);

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 获取医生详情数据
     * @return
     */
    public static FunctionParams getDoctorDetail(String doctorId) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Online/getDoctorDetails");

        // No token is put, so this request carries only doctorId whatever is stored under
        // MyConstants.TOKEN_KEY.
        httpParams.put("doctorId", doctorId);

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 商城获取支付宝/微信信息
     * @return
     */
    public static FunctionParams getPay(String recipeid) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        // The path lies under doc/shop/, and the argument recipeid is sent with the camel-case key
        // recipeId.
        functionParams.setFuncationName("doc/shop/getPayNew");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        httpParams.put("recipeId", recipeid);

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 科普列表
     * @return
     */
    public static FunctionParams getGymyImg() {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        // No field is put, so the attached HttpParams stays empty and no token is sent even when
        // one is stored.
        functionParams.setFuncationName("Home/getGymyImg");

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 获取健康文章列表
     * @return
     */
    public static FunctionParams getHealthArticleList(String cid,int page) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Home/getHealthArticleList");

        // As in getStudyHome, the token is added only when the stored value is neither null nor
        // empty; cid and page are put in every case.
        if (!TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))){
            httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        }
        httpParams.put("cid", cid);

        // page arrives as an int and String.valueOf turns it into text, e.g. 2 becomes "2"; zero
        // or negative values pass through unchanged, since nothing here checks the range.
        httpParams.put("page", String.valueOf(page));

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 获取频道接口
     * @return
     */
    public static FunctionParams getChannelList() {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Home/getChannelList");

        // getChannelList and getMyChannelList both add the token only when one is stored and
        // otherwise attach an empty HttpParams; they differ only in the endpoint path.
        if (!TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))){

            httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        }
        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 获取我的频道接口
     * @return
     */
    public static FunctionParams getMyChannelList() {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Home/getMyChannelList");

        if (!TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))){

            httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        }
        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 编辑频道接口
     * @return
     */
    public static FunctionParams editChannel(String page) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        // The method called editChannel targets Home/addChannel and sends the whole argument as
        // ids; the token is put here without the emptiness check used by the two channel list
        // builders above.
        functionParams.setFuncationName("Home/addChannel");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        httpParams.put("ids", page);

        functionParams.setParams(httpParams);

        return functionParams;
    }

}

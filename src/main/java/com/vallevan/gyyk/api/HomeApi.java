/*
 * Builds request descriptors for the home screen, articles, doctors, hospital departments,
 * infusion orders, online consultation, video waiting, notices and related lookups. Each static
 * method creates a fresh FunctionParams and a fresh HttpParams, names a server function path, puts
 * its arguments under fixed keys and returns the pair; nothing is sent here. Many methods add the
 * token read from stored data at call time, while others send no token at all. A few drop empty
 * arguments or pick a different function path based on their input. No state is shared between
 * calls, so the methods can be called in any order.
 */
package com.vallevan.gyyk.api;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.utils.SystemUtil;

public class HomeApi {

    /**
     * 首页
     *
     * @return
     */
    public static FunctionParams getHome() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Home/getHome");
        // The token is read at build time from stored data under TOKEN_KEY; every method here that
        // sends a token reads it the same way.
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        // Besides the token, the version string from SystemUtil is sent, the same value that
        // getVersion in LoginApi sends.
        task.put("version", SystemUtil.getVersion());
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 获取客服电话
     *
     * @return
     */
    public static FunctionParams getHomeCustonServicePhone() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // The customer service phone lookup sends an empty parameter set and no token.
        functionParams.setFuncationName("Home/getCustomerServicePhone");
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 文章分类
     *
     * @return
     */
    public static FunctionParams getArticleCategory() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Home/getArticleCategory");
        // The category list sends only the token, with no paging argument.
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 文章列表
     *
     * @return
     */
    public static FunctionParams getArticleList(String categoryId, int page) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Home/getArticleList");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        // The category id travels under the key cid rather than its parameter name, and page is
        // put as the raw int.
        task.put("cid", categoryId);
        task.put("page", page);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 文章
     *
     * @return
     */
    public static FunctionParams getArticleDetails(String id) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Home/getArticleDetails");
        // The article, doctor and hospital detail builders each send the token and the id they are
        // given, with no empty check on that id.
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        task.put("id", id);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 今日可预约医生
     *
     * @return
     */
    public static FunctionParams getDateDoctor(String date, String id, String blockId) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // blockId only chooses the function path and is never sent itself: null or empty gives
        // Home/getDateDoctor, and any other value, such as "3", gives Ncd/getDateDoctorByBlock.
        if (TextUtils.isEmpty(blockId)) {
            functionParams.setFuncationName("Home/getDateDoctor");
        } else {
            functionParams.setFuncationName("Ncd/getDateDoctorByBlock");
        }
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        // date and id are left out entirely when null or empty, so getDateDoctor("", "12", null)
        // sends only token and id to Home/getDateDoctor.
        if (!TextUtils.isEmpty(date)) {
            task.put("date", date);
        }
        if (!TextUtils.isEmpty(id)) {
            task.put("id", id);
        }
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 名医详情
     *
     * @return
     */
    public static FunctionParams getDoctorDetails(String id) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Home/getDoctorDetails");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        task.put("id", id);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 专家在线问诊-视频-在线详情
     *
     * @return
     */
    public static FunctionParams getVideoDoctorDetails(String id) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // Same parameters as getDoctorDetails but a different function path,
        // orderonline/getDoctorDetails, used for the video consultation details.
        functionParams.setFuncationName("orderonline/getDoctorDetails");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        task.put("id", id);
        functionParams.setParams(task);

        return functionParams;
    }


    /**
     * 专家在线问诊-视频-重新支付
     *
     * @return
     */
    public static FunctionParams getOrderOnLinePay(String orderId) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("orderonline/pay");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        // Builds the repay request for an existing online order; only the token and orderId are
        // sent, with no amount or pay type.
        task.put("orderId", orderId);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 就诊医院
     *
     * @return
     */
    public static FunctionParams getHospital(String id) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Home/getHospital");
        // The hospital id is sent under id, with the same shape as the other detail builders.
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        task.put("id", id);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 科室分类
     *
     * @return
     */
    public static FunctionParams getDepMap() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // The department map, offline assessment guide, account home and welcome check lookups
        // each send only the token.
        functionParams.setFuncationName("Home/getDepMap");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 线下评估引导
     *
     * @return
     */
    public static FunctionParams offlineAssessment() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Home/offlineAssessment");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 我的
     *
     * @return
     */
    public static FunctionParams getAccountHome() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Home/getAccountHome");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 获取欢迎信检查项目
     *
     * @return
     */
    public static FunctionParams getWelcomeCheck() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Home/getWelcomeCheck");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 设置欢迎信检查项目
     *
     * @return
     */
    public static FunctionParams followWelcomeCheck(String ids, String type) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Home/followWelcomeCheck");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        // ids is passed through unchanged, with no parsing or check of its contents, and type goes
        // alongside as a string.
        task.put("ids", ids);
        task.put("type", type);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 设置欢迎信检查项目
     *
     * @return
     */
    public static FunctionParams addWelcomeCheck(String ids, String type) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // This builder uses the same keys as followWelcomeCheck; only the function path,
        // Home/addWelcomeCheck, differs.
        functionParams.setFuncationName("Home/addWelcomeCheck");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        task.put("ids", ids);
        task.put("type", type);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 搜索医生
     *
     * @param name
     * @return
     */
    public static FunctionParams searchDoctor(String name) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Home/searchDoctor");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        // No empty check is made on name, unlike the optional fields in getDateDoctor, so an empty
        // search string is still put under name.
        task.put("name", name);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 推荐文章列表
     *
     * @param page
     * @return
     */
    public static FunctionParams getTopArticle(int page) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Home/getTopArticle");
        // page goes in as the raw int, the same way as in getArticleList.
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        task.put("page", page);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 输液-选医生
     *
     * @return
     */
    public static FunctionParams getInfustionDoctor() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // This builder and getInfustionDoctorDetails send an empty parameter set and no token.
        functionParams.setFuncationName("infusion/getInfusionDoctor");
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 输液-填写信息
     *
     * @return
     */
    public static FunctionParams getInfustionDoctorDetails() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("infusion/getDoctorDetails");
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 输液-提交
     *
     * @return
     */
    public static FunctionParams createInfustionOrder(String orderId, String orderName, String mobile, String identity, int recipeId) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // createOrderNew is the infusion submit path; the five arguments map to the keys orderId,
        // orderName, mobile, identity and recipeid, plus the token.
        functionParams.setFuncationName("infusion/createOrderNew");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        task.put("orderId", orderId);
        task.put("orderName", orderName);
        task.put("mobile", mobile);
        task.put("identity", identity);
        // recipeId is turned into a string by concatenation, so 7 becomes "7"; the key is the
        // lowercase recipeid.
        task.put("recipeid", "" + recipeId);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 输液-支付
     *
     * @return
     */
    public static FunctionParams payInfustionOrder(String orderRecordId, String money, String payType, int recipeId) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // money and payType are sent as the caller's strings with no parsing, and recipeId is
        // converted and keyed the same way as in createInfustionOrder.
        functionParams.setFuncationName("infusion/payOrderNew");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        task.put("orderRecordId", orderRecordId);
        task.put("money", money);
        task.put("payType", payType);
        task.put("recipeid", "" + recipeId);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 在线问诊-首页
     *
     * @return
     */
    public static FunctionParams getRoomsNew() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Online/getRoomsNew");
        // The online consultation home call sends an empty parameter set and no token.
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 在线问诊-医生列表
     *
     * @return
     */
    public static FunctionParams getDoctorOtoNew(int room, String type) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Online/getDoctorOtoNew");
        // A room of -1 means no department filter: room 5 sends depid "5", while room -1 sends no
        // depid at all.
        if (room != -1) {
            task.put("depid", room + "");
        }
        // The type argument is sent as docname, and only when it is not null or empty; with both
        // filters absent the parameter set is empty, and no token is sent in any case.
        if (!TextUtils.isEmpty(type)) {
            task.put("docname", type);
        }

        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 获取院内科室
     *
     * @return
     */
    public static FunctionParams getDoctorGroupDept() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // The department list under the gymy path is built with no parameters and no token.
        functionParams.setFuncationName("gymy/getDep");
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 获取院内科室
     *
     * @return
     */
    public static FunctionParams getDoctorGroupDeptDcotor(String dept) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("gymy/getDoctor");
        // The department id goes under depid, the same key getDoctorOtoNew uses, but here it is
        // put unconditionally, even when empty.
        task.put("depid", dept);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 获取输液内容
     *
     * @return
     */
    public static FunctionParams getInfusionContent() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // Sends an empty parameter set and no token, like the other infusion lookups above.
        functionParams.setFuncationName("infusion/getInfusionContent");
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 关注医生列表
     *
     * @return
     */
    public static FunctionParams getMyYslistNew(String type) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Online/getMyYslistNew");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        // type is sent together with the token; cancelAttentioinDoctor uses the same type key.
        task.put("type",type);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 取消关注
     *
     * @return
     */
    public static FunctionParams cancelAttentioinDoctor(String type,String ysId) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Online/qxgz");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        // The doctor id goes under the lowercase key ysid, with type alongside it and the token.
        task.put("type", type);
        task.put("ysid", ysId);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 活动进度
     *
     * @return
     */
    public static FunctionParams getDysActDetails() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // This builder uses the Act function group even though it sits in this class, and it sends
        // only the token.
        functionParams.setFuncationName("Act/getDysActDetails");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        functionParams.setParams(task);

        return functionParams;
    }
    /**
     * 最新公告
     *
     * @return
     */
    public static FunctionParams getCurrentnotice() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // The notice, physical exam, nutrition report, customer and pop-up lookups that follow
        // each send an empty parameter set and no token.
        functionParams.setFuncationName("Ncd/getCurrentnotice");
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 体检项目
     *
     * @return
     */
    public static FunctionParams getPhysical() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("physical/getPhysical");
        functionParams.setParams(task);

        return functionParams;
    }
    /**
     * 营养报告
     *
     * @return
     */
    public static FunctionParams getNutrientsDetails() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Estimate/getNutrientsDetails");
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 我的客户
     *
     * @return
     */
    public static FunctionParams myCustomOfUser() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // Uses the User function group, with nothing in its parameters.
        functionParams.setFuncationName("User/myCustomer");
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 弹窗广告
     *
     * @return
     */
    public static FunctionParams getPopUpAct() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Act/getPopUpAct");
        functionParams.setParams(task);
        return functionParams;
    }

    public static FunctionParams getVideoWaiting() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();
        // The three video waiting builders differ only in function path, getWaiting, openWaiting
        // and endWaiting, and each sends just the token.
        functionParams.setFuncationName("orderonline/getWaiting");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        functionParams.setParams(task);
        return functionParams;
    }

    public static FunctionParams openVideoWaiting() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();
        functionParams.setFuncationName("orderonline/openWaiting");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        functionParams.setParams(task);
        return functionParams;
    }

    public static FunctionParams endVideoWaiting() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();
        functionParams.setFuncationName("orderonline/endWaiting");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        functionParams.setParams(task);
        return functionParams;
    }
}

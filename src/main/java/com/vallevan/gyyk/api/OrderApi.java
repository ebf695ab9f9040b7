/*
 * Static builders for order creation, payment, photo type, questionnaire, doctor evaluation and
 * address calls, each returning a new FunctionParams that holds an endpoint path and an OkGo
 * HttpParams of form fields; none sends a request itself. Some string arguments (moneytype,
 * noviId, orderId, name, tel, address) are checked with TextUtils.isEmpty and left out when null
 * or empty, while the rest are put as given. Eight builders read the stored token when they run;
 * getPhotoType, getQuestionSheet and createAddressNew send none.
 */
package com.vallevan.gyyk.api;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;

public class OrderApi {

    /**
     * 创建开药订单（支付前）-享折扣
     *
     * @param orderid
     * @param orderName
     * @param mobile
     * @param moneytype
     * @return
     */
    public static FunctionParams createOrder(String orderid, String orderName, String mobile, String moneytype) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        // createOrder and createOrderCoupon both target order/createOrder with token, orderId,
        // orderName and mobile; what sets them apart is the extra field, moneytype here and
        // couponid in the other.
        functionParams.setFuncationName("order/createOrder");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        httpParams.put("orderId", orderid);

        httpParams.put("orderName", orderName);

        httpParams.put("mobile", mobile);

        // moneytype is put only when non-empty: null or "" leaves it out, while any other text
        // such as "1" is sent as given.
        if (!TextUtils.isEmpty(moneytype)) {

            httpParams.put("moneytype", moneytype);
        }

        functionParams.setParams(httpParams);

        return functionParams;
    }


    /**
     * 创建订单
     *
     * @param orderid
     * @param orderName
     * @param mobile
     * @param couponId
     * @return
     */
    public static FunctionParams createOrderCoupon(String orderid, String orderName, String mobile, String couponId) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("order/createOrder");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        httpParams.put("orderId", orderid);

        httpParams.put("orderName", orderName);

        httpParams.put("mobile", mobile);

        // couponid is put with no emptiness check, so an empty string still sends the field; note
        // the lower-case key couponid beside the camel-case orderId above.
        httpParams.put("couponid",couponId);

        functionParams.setParams(httpParams);

        return functionParams;

    }

    /**
     * 微信支付-享折扣
     *
     * @param orderid
     * @param money
     * @param paytype
     * @return
     */
    public static FunctionParams payOrder(String orderid, String money, String paytype) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("order/payOrder");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        // The orderid argument travels as orderRecordId; payOrder and payOnlineOrder send the same
        // three fields and differ only in the order/ versus orderonline/ prefix.
        httpParams.put("orderRecordId", orderid);

        httpParams.put("money", money);

        httpParams.put("payType", paytype);

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 微信支付
     *
     * @param orderid
     * @param money
     * @param paytype
     * @return
     */
    public static FunctionParams payOnlineOrder(String orderid, String money, String paytype) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("orderonline/payOrder");

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        httpParams.put("orderRecordId", orderid);

        httpParams.put("money", money);

        httpParams.put("payType", paytype);

        functionParams.setParams(httpParams);

        return functionParams;
    }


    /**
     * 获取图片类型
     *
     * @return
     */

    public static FunctionParams getPhotoType() {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        // Neither a token nor any other field is put, so the HttpParams stays empty.
        functionParams.setFuncationName("Online/getPhotoType");

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 获取问卷调查问题
     *
     * @return
     */
    public static FunctionParams getQuestionSheet(String page) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Online/getQuestionSheet");

        // The argument named page is sent as sheetid.
        httpParams.put("sheetid", page);

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 获取默认评价
     *
     * @return
     */
    public static FunctionParams subDefaultEvaluate(String doctorId, String noviId, String orderId) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("evaluate/subDefault");

        httpParams.put("doctorId", doctorId);

        // noviId and orderId are each put only when non-empty, so a call with both null sends just
        // doctorId and token; noviId goes under the key sheetId.
        if (!TextUtils.isEmpty(noviId)) {

            httpParams.put("sheetId", noviId);

        }
        if (!TextUtils.isEmpty(orderId)) {

            httpParams.put("orderId", orderId);

        }

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 提交评价
     *
     * @return
     */
    public static FunctionParams submitEvaluate(String doctorId, String satisficing, String score, String content, String noviId, String orderId) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("evaluate/submitEvaluate");

        // The four leading fields are put without checks; satisficing and score arrive as strings
        // and are sent as given, so any number format is settled by the caller.
        httpParams.put("doctorId", doctorId);

        httpParams.put("satisficing", satisficing);

        httpParams.put("score", score);

        httpParams.put("content", content);

        if (!TextUtils.isEmpty(noviId)) {

            httpParams.put("sheetId", noviId);

        }
        if (!TextUtils.isEmpty(orderId)) {

            httpParams.put("orderId", orderId);

        }

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        functionParams.setParams(httpParams);

        return functionParams;
    }


    /**
     * 医生主页接口
     *
     * @return
     */
    public static FunctionParams getEvaluate(String doctorId, String page, String limit) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("evaluate/getEvaluate");

        httpParams.put("doctorId", doctorId);

        // page and limit are strings passed through unchanged, e.g. "1" and "10" become page=1 and
        // limit=10; no offset is computed here.
        httpParams.put("page", page);

        httpParams.put("limit", limit);

        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 创建地址
     *
     * @param ismail
     * @param id
     * @param isboil
     * @param name
     * @param tel
     * @param address
     * @return
     */

    public static FunctionParams createAddressNew(int ismail, String id, int isboil, String name, String tel, String address) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("doc/shop/createAddressNew");

        // ismail and isboil are ints, put through the HttpParams int overload; no token is put in
        // this builder, and the id argument is sent as recipeId.
        httpParams.put("isMail", ismail);

        httpParams.put("recipeId", id);

        httpParams.put("isBoil", isboil);

        // name, tel and address are each left out when null or empty, so a call with all three
        // empty sends only isMail, recipeId and isBoil.
        if (!TextUtils.isEmpty(name)) {

            httpParams.put("name", name);

        }

        if (!TextUtils.isEmpty(tel)) {

            httpParams.put("tel", tel);

        }

        if (!TextUtils.isEmpty(address)) {

            httpParams.put("address", address);

        }

        functionParams.setParams(httpParams);

        return functionParams;
    }

    /**
     * 在线咨询支付接口
     *
     * @param money
     * @param id
     * @return
     */
    public static FunctionParams onLinePay(String money, String id) {

        FunctionParams functionParams = new FunctionParams();

        HttpParams httpParams = new HttpParams();

        functionParams.setFuncationName("Online/payRecipeNew");

        // The arguments come in as money then id, but id is put first as recipeId; swapping them
        // at a call site would still compile, since both are strings.
        httpParams.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));

        httpParams.put("recipeId", id);

        httpParams.put("money", money);

        functionParams.setParams(httpParams);

        return functionParams;
    }
}

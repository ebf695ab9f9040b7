/*
 * Builds request descriptors for sign-in, registration, password recovery and changes, SMS and
 * picture captcha codes, WeChat login, the user agreement, the version check and account
 * cancellation. Each method returns a new FunctionParams naming a server path, and all but
 * GetUserAgreement attach a new HttpParams with their arguments under fixed keys. Only offCauseOff
 * and updatePassword add the stored token; the rest send none. Several builders add the device
 * value from MacUtils.getMobileMAC, so they take a Context to pass to it.
 */
package com.vallevan.gyyk.api;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.utils.MacUtils;
import com.vallevan.gyyk.utils.SystemUtil;

public class LoginApi {

    /**
     * 登录 手机验证码登录
     *
     * @return
     */
    public static FunctionParams AppLoginByCode(String phone, String code) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // The code login uses the Login/LoginOrRegister path with just phone and code; no token is
        // sent.
        functionParams.setFuncationName("Login/LoginOrRegister");
        task.put("phone", phone);
        task.put("code", code);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 登录 手机密码登录
     *
     * @return
     */
    public static FunctionParams AppLoginByPassword(String phone, String password) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Login/AppLoginByPassword");
        task.put("phone", phone);
        // The password is put as given; this builder does no hashing or trimming.
        task.put("password", password);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 找回密码
     *
     * @return
     */
    public static FunctionParams RetrievePassword(String phone, String code, String password) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Login/RetrievePassword");
        task.put("phone", phone);
        task.put("code", code);
        // Recovery sends the phone, the SMS code and the new password together in one request.
        task.put("password", password);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 注册
     *
     * @return
     */
    public static FunctionParams register(String phone, String code, String recommendId, String password, String managerCode) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // recommendId is sent under the key recommend, while managerCode and password go under
        // their own names.
        functionParams.setFuncationName("Login/RegisteredByPhonePwd");
        task.put("phone", phone);
        task.put("code", code);
        task.put("recommend", recommendId);
        task.put("managerCode", managerCode);
        task.put("password", password);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 获取短信验证码
     *
     * @param phone
     * @param typeId
     * @param captcha
     * @param context
     * @return
     */

    public static FunctionParams GetPhoneCode(String phone, int typeId, String captcha,Context context) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Login/GetPhoneCode");
        task.put("mobile", phone);
        // typeId goes in as an int under type; mobileMac comes from MacUtils for the given
        // context, and the captcha text is sent as verify.
        task.put("type", typeId);
        task.put("mobileMac", MacUtils.getMobileMAC(context));
        task.put("verify", captcha);
        functionParams.setParams(task);

        return functionParams;
    }

    public static FunctionParams NewGetPhoneCode(String phone, int typeId, String captcha,Context context) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // The keys and values are the same as in GetPhoneCode; only the function path,
        // Login/GetPhoneCode1, differs.
        functionParams.setFuncationName("Login/GetPhoneCode1");
        task.put("mobile", phone);
        task.put("type", typeId);
        task.put("mobileMac", MacUtils.getMobileMAC(context));
        task.put("verify", captcha);
        functionParams.setParams(task);

        return functionParams;
    }
    /**
     * 微信登录
     *
     * @return
     */
    public static FunctionParams getWXLogin(String code) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("wx/login");
        // The code argument is the only parameter sent to wx/login.
        task.put("code", code);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 微信登录3
     *
     * @return
     */
    public static FunctionParams getPhoneCode(Context context, String phone) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // Unlike GetPhoneCode, this sends no type or verify, only the mobile and the device value.
        functionParams.setFuncationName("wx/getPhone");
        task.put("mobile", phone);
        task.put("mobileMac", MacUtils.getMobileMAC(context));
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 微信登录2
     *
     * @return
     */
    public static FunctionParams wxLoginOrRegister(String phone, String code, String accessToken, String openId) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("wx/loginOrRegister");
        // accessToken and openId are sent with phone and code; openId goes under the lowercase key
        // openid.
        task.put("phone", phone);
        task.put("code", code);
        task.put("accessToken", accessToken);
        task.put("openid", openId);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 获取图片验证码
     *
     * @param context
     * @return
     */
    public static FunctionParams GetGraphicalCode(Context context) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("Login/GetGraphicalCode");
        // The picture captcha request carries only the device value, under the same mobileMac key
        // that the SMS code builders use.
        task.put("mobileMac", MacUtils.getMobileMAC(context));
        functionParams.setParams(task);

        return functionParams;
    }



    /**
     * 用户隐私协议
     *
     * @return
     */
    public static FunctionParams GetUserAgreement() {
        FunctionParams functionParams = new FunctionParams();

        // No parameter set is attached here, so getParams returns null for this descriptor, unlike
        // every other builder in this file.
        functionParams.setFuncationName("Login/GetUserAgreement");

        return functionParams;
    }


    /**
     * 软件版本更新
     *
     * @return
     */
    public static FunctionParams getVersion() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("version/getVersion");
        // Sends the installed version string from SystemUtil for the update check, with no token.
        task.put("version", SystemUtil.getVersion());
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 注销原因
     *
     * @return
     */
    public static FunctionParams getReason() {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        // Cancellation reasons are fetched with empty parameters and no token.
        functionParams.setFuncationName("offcause/getCause");
        functionParams.setParams(task);

        return functionParams;
    }

    public static FunctionParams offCauseOff(String casuseId, String code) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("offcause/off");
        // Account cancellation sends the token, the chosen reason id under causeId, and a code.
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        task.put("causeId", casuseId);
        task.put("code", code);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 修改密码
     *
     * @param pwdOld
     * @param pwdNew
     * @return
     */
    public static FunctionParams updatePassword(String pwdOld, String pwdNew) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("User/updatePassword");
        task.put("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        // The old and new passwords go under pwdOld and pwdNew with the token; this builder does
        // no matching or strength check.
        task.put("pwdOld", pwdOld);
        task.put("pwdNew", pwdNew);
        functionParams.setParams(task);

        return functionParams;
    }

    /**
     * 设置密码
     *
     * @return
     */
    public static FunctionParams setPwd(String mobile, String password, String code) {
        FunctionParams functionParams = new FunctionParams();
        HttpParams task = new HttpParams();

        functionParams.setFuncationName("User/setPwd");
        // mobile is sent under the key phone, together with password and code, and no token is
        // attached.
        task.put("phone", mobile);
        task.put("password", password);
        task.put("code", code);
        functionParams.setParams(task);

        return functionParams;
    }
}

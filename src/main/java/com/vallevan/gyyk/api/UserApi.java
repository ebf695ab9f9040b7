/*
 * Builds request descriptions for the account, archive, doctor, order, prescription, consultation
 * and feedback endpoints without sending anything. Each static method creates a FunctionParams,
 * sets the endpoint path through setFuncationName, and fills an okgo HttpParams with form fields
 * before attaching it and returning the pair to the caller. Most methods read the saved session
 * token via GetData.getSaveStrKey with MyConstants.TOKEN_KEY at call time, so that value has to be
 * stored before they are called. Some endpoints send no token or a saved user id instead. Image
 * uploads are added as java.io.File objects built from path strings, and no state is kept between
 * calls.
 */
package com.vallevan.gyyk.api;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.entity.UploadBean;
import com.vallevan.gyyk.newFunction.ask.SelectPhotoTypeBean;
import com.vallevan.gyyk.newFunction.tools.Contants;
import com.vallevan.gyyk.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static factory methods and no fields, so the methods can be called in any order and
 * repeatedly; each call returns a new FunctionParams.
 */
public class UserApi {

    //我的-获取版本信息
    public static FunctionParams GetVersionInfo() {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("My/GetVersion");
        httpParams.put("version", SystemUtil.getVersion());
        params.setParams(httpParams);
        return params;
    }

    //我的-修改密码
    public static FunctionParams ModifyPassword(String old, String pwd) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/ModifyPassword");
        // The stored value is cast to String, so a non-String value under the token key would
        // throw ClassCastException here, while a missing (null) value passes the cast and is put
        // as is; the same cast recurs in every token-bearing method below.
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        httpParams.put("pwdOld", old);
        httpParams.put("pwdNew", pwd);
        params.setParams(httpParams);
        return params;
    }

    //我的-获取用户信息
    public static FunctionParams getUser() {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/getUser");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        params.setParams(httpParams);
        return params;
    }

    //我的-修改用户单项信息
    public static FunctionParams modifyUser(String name, String value) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/modifyUser");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        // A generic single-field update: the caller chooses which user field to change through
        // name and supplies its new value, unlike modifyUserInfo, which sends four fixed fields at
        // once.
        httpParams.put("value", value);
        httpParams.put("name", name);
        params.setParams(httpParams);
        return params;
    }

    //我的-修改用户信息
    public static FunctionParams modifyUserInfo(String name, String card, String sex, String age) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/upUser");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        httpParams.put("name", name);
        httpParams.put("sex", sex);
        httpParams.put("age", age);
        // The card argument is sent under the key identity, the same key bindMemberArchives and
        // fillWZDNew use for the ID card number.
        httpParams.put("identity", card);
        params.setParams(httpParams);
        return params;
    }

    //个人中心-档案编辑-获取档案信息
    public static FunctionParams getArchives(String id) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/getArchives");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        httpParams.put("archivesId", id);
        params.setParams(httpParams);
        return params;
    }

    //我的-获取档案列表
    public static FunctionParams getMemberArchives() {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/getMemberArchives");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        params.setParams(httpParams);
        return params;
    }
    //获取绑定成员
    public static FunctionParams getMember() {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("doc/recipe/getFamily");
        // Sends a user id read with the literal key "USER_ID_KEY" instead of a token, and targets
        // a doc/recipe path rather than a User path; fillWZDNew reads the same key for patientid.
        httpParams.put("userid", (String) GetData.getSaveStrKey("USER_ID_KEY"));
        params.setParams(httpParams);
        return params;
    }

    //我的-获取医生列表
    public static FunctionParams getDoctorList() {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/getDoctorList");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        params.setParams(httpParams);
        return params;
    }

    //我的-获取医生信息
    public static FunctionParams getDoctorDetails(String id, String oid, String state) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/getDoctorDetails");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        httpParams.put("id", id);
        httpParams.put("oid", oid);
        httpParams.put("state", state);
        params.setParams(httpParams);
        return params;
    }

    //我的-绑定档案
    public static FunctionParams bindMemberArchives(String realname, String sex, String idcard, String age, String tel) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/bindMemberArchivesNew2");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        httpParams.put("name", realname);
        httpParams.put("sex", sex);
        httpParams.put("age", age);
        httpParams.put("identity", idcard);
        // tel is optional: null or "" leaves the field out of the request entirely rather than
        // sending an empty value, while the other four fields are put even when empty.
        if (!TextUtils.isEmpty(tel)) {
            httpParams.put("tel", tel);
        }
        params.setParams(httpParams);
        return params;
    }

    //我的-解绑成员
    public static FunctionParams ubBindMember(String id) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/ubBindMember");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        httpParams.put("id", id);
        params.setParams(httpParams);
        return params;
    }

    //我的-我的病历
    public static FunctionParams myCase() {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/myCase");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        params.setParams(httpParams);
        return params;
    }

    //我的-康复计划
    public static FunctionParams myPlan() {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/myPlan");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        params.setParams(httpParams);
        return params;
    }

    //我的-我的处方笺
    public static FunctionParams myPrescription(String id, String typeid, int page) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/getMyRecipeListNew");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        httpParams.put("type", typeid);
        // The int page is turned into text by concatenation, e.g. page 3 becomes "3", and the page
        // size is fixed at "10", so callers cannot change it here; getBingLi by contrast takes
        // limit from the caller.
        httpParams.put("page", page + "");
        httpParams.put("limit", "10");
        // id is optional and is only sent when non-empty, so a null or "" id requests the list
        // without that filter.
        if (!TextUtils.isEmpty(id)){
            httpParams.put("id", id);
        }
        params.setParams(httpParams);
        return params;
    }
    //问题收集
    public static FunctionParams submitFeedback(String content,String type
            , List<UploadBean> mChooseList){
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/submitFeedback");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        httpParams.put("content", content);
        // type is optional in the same way; an empty type is omitted, while content is always put
        // even if empty.
        if(!TextUtils.isEmpty(type)) {
            httpParams.put("type", type);
        }
        // Every submission also carries the device details from SystemUtil.loadPhoneStatus and the
        // app version from SystemUtil.getVersion.
        httpParams.put("model", SystemUtil.loadPhoneStatus());
        httpParams.put("app_version", SystemUtil.getVersion());

        // mChooseList must not be null, since size() is called on it; an empty list adds no files.
        // Each image gets its own numbered key, so three entries produce files0, files1 and
        // files2, in list order.
        for (int i = 0; i < mChooseList.size(); i++) {
            // 上传图片文件
            httpParams.put("files"+i, new File(mChooseList.get(i).getImg_url()));
        }
        params.setParams(httpParams);
        return params;
    }
    //我的-已使用项目
    public static FunctionParams usedGoods(int type, String suid) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/usedGoods");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        // type is an int here and is put as a number, unlike myPrescription, which passes its type
        // as a String.
        httpParams.put("type", type);
        httpParams.put("archivesId", suid);
        params.setParams(httpParams);
        return params;
    }
    //我的-订单
    public static FunctionParams getMyOrderList(String state) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/getMyOrderOnlineList");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        httpParams.put("state", state);
        params.setParams(httpParams);
        return params;
    }

    //我的-订单详情
    public static FunctionParams getMyOrderDetail(String oid) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/getMyOrderDetail");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        httpParams.put("oid", oid);
        params.setParams(httpParams);
        return params;
    }

    //修改用户头像
    public static FunctionParams headimg(String headimg) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/upHeadImg");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        // headimg must be a local file path; the image is sent under the single key file.
        httpParams.put("file", new File(headimg));
        params.setParams(httpParams);
        return params;
    }

    //获取开方间
    public static FunctionParams getPrescribingRooms() {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        // No token or other field is sent; the request carries only the endpoint path and an empty
        // parameter set, as in getNutritionDoctorList.
        params.setFuncationName("Online/getPrescribingRoomsNew");
        params.setParams(httpParams);
        return params;
    }
    //获取对应医生
    public static FunctionParams getPrescribingRoomsDocList(String depid) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("Online/getPrescribeDoctor");
        // depid is the only field, and no token is attached.
        httpParams.put("depid",depid);
        params.setParams(httpParams);
        return params;
    }

    //获取营养顾问
    public static FunctionParams getNutritionDoctorList() {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("Online/getNutritionDoctor");
        params.setParams(httpParams);
        return params;
    }

    //获取福利营养券信息
    public static FunctionParams  getNutrientsActDetails() {
        FunctionParams  params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("Act/getNutrientsActDetails");
        httpParams.put("token",(String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY) );
        params.setParams(httpParams);
        return params;
    }


    //填写问诊单
    public static FunctionParams fillWZDNew(String doctorid, int sex, String
                                            name, String age, String illtype
            , String illdes, String idcard, String word, ArrayList<SelectPhotoTypeBean> mPhotoList) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        // Picks one of three endpoints: a non-empty doctorid goes to Online/fillwzd and is also
        // sent as tencentid; otherwise illtype "1" goes to Online/prescribingSheet, and any other
        // illtype, including null, goes to Online/fillwzdNew with illtype passed through as
        // isDrugWzd.
        if (!TextUtils.isEmpty(doctorid)) {
            params.setFuncationName("Online/fillwzd");
            httpParams.put("tencentid", doctorid);
        }else {
            // TextUtils.equals accepts null, so a null illtype takes the else branch rather than
            // throwing.
            if(TextUtils.equals("1", illtype)){
                httpParams.put("isDrugWzd", "1");
                params.setFuncationName("Online/prescribingSheet");
            }else{
                params.setFuncationName("Online/fillwzdNew");
                httpParams.put("isDrugWzd", illtype);
            }
        }
        // The ID card and the seedoc text further down are optional and only sent when non-empty;
        // name, age and illdes are always put.
        if (!TextUtils.isEmpty(idcard)) {
            httpParams.put("identity", idcard);//身份证
        }
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        httpParams.put("name", name);
        httpParams.put("sex", sex);
        httpParams.put("age", age);
        httpParams.put("illdes", illdes);
        if (!TextUtils.isEmpty(word)){
            httpParams.put("seedoc", word);
        }
        // mPhotoList must not be null. Each photo adds two keys sharing an index, e.g. the first
        // photo gives sheetPhoto[0].photo as a File and sheetPhoto[0].title as its type text, so
        // the file and its title stay paired by position.
        for (int i = 0; i < mPhotoList.size(); i++) {
            httpParams.put("sheetPhoto["+i+"].photo", new File(mPhotoList.get(i).getPhotoString()));//照片文件
            httpParams.put("sheetPhoto["+i+"].title", mPhotoList.get(i).getPhotoTypeString());//照片类型
        }
        // This fallback runs after the endpoint choice above, so an empty doctorid still selects
        // prescribingSheet or fillwzdNew, yet the request always carries a doctorid, here
        // Contants.famousId; tencentid is only present when a doctor was given.
        if (TextUtils.isEmpty(doctorid)){
            doctorid = Contants.famousId;
        }
        httpParams.put("doctorid", doctorid);//医生id
        httpParams.put("patientid", GetData.getSaveStrKey("USER_ID_KEY"));//用户id
        params.setParams(httpParams);
        return params;
    }
    //问诊单支付
    public static FunctionParams payWzdNew(String total_fee, String bx_sheetid) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("Online/prescribingPayWzd");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        // The fee is forwarded as the caller's string under money, with no parsing or formatting
        // here.
        httpParams.put("money", total_fee);
        httpParams.put("sheetid", bx_sheetid);
        params.setParams(httpParams);
        return params;
    }
    //获取医生id
    public static FunctionParams getDoctorId(String tencentid) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("Online/getDoctor");
        // The given tencentid is sent under the key im; no token is attached.
        httpParams.put("im", tencentid);
        params.setParams(httpParams);
        return params;
    }
    //测试接口
    public static FunctionParams getRecoedsTest() {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("test/records");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        params.setParams(httpParams);
        return params;
    }

    /**
     * Sends only the token, to the User/hasPasswordAndWeChat endpoint.
     */
    public static  FunctionParams getPasswordAndWeChat(){
        FunctionParams params=new FunctionParams();
        HttpParams httpParams=new HttpParams();
        params.setFuncationName("User/hasPasswordAndWeChat");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        params.setParams(httpParams);
        return params;
    }

    /**
     * Sends only the token, to the wx/unbound path, which sits outside the User group used by most
     * methods here.
     */
    public static  FunctionParams getWeChatUnBind(){
        FunctionParams params=new FunctionParams();
        HttpParams httpParams=new HttpParams();
        params.setFuncationName("wx/unbound");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        params.setParams(httpParams);
        return params;
    }

    //获取档案详情
    public static FunctionParams getArchivesDetail(String id){
        FunctionParams  params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("User/getArchivesDetail");
        httpParams.put("token",(String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY) );
        // The archive id is sent as id here, whereas getArchives and usedGoods send an archive id
        // under archivesId.
        httpParams.put("id",id);
        params.setParams(httpParams);


        return params;

    }


    //获取病历
    public static FunctionParams getBingLi(String id,String page,String limit) {
        FunctionParams params=new FunctionParams();
        HttpParams httpParams=new HttpParams();
        params.setFuncationName("User/getMyMedicalRecords");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        httpParams.put("id", id);
        // page and limit are passed through as the caller's strings, so the caller controls the
        // page size.
        httpParams.put("page",page);
        httpParams.put("limit",limit);
        params.setParams(httpParams);
        return params;
    }

    /**
     * Sends the given id under the key recipeId along with the token.
     */
    public static FunctionParams getBingLiDetail(String recipeid) {
        FunctionParams params=new FunctionParams();
        HttpParams httpParams=new HttpParams();
        params.setFuncationName("User/getRecordDetails");
        httpParams.put("token", (String) GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        httpParams.put("recipeId", recipeid);
        params.setParams(httpParams);
        return params;
    }

    //获取处方笺详情
    public static FunctionParams getChuFangJian(String id) {
        FunctionParams params = new FunctionParams();
        HttpParams httpParams = new HttpParams();
        params.setFuncationName("doc/recipe/findRecipeNew");
        // Sends only the prescription id, with no token, to a doc/recipe path.
        httpParams.put("id",id);
        params.setParams(httpParams);
        return params;
    }
}

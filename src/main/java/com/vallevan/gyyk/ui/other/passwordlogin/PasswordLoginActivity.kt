/*
 * Signs a user in with a phone number and password, or through a WeChat authorization reply, and
 * then stores the session, registers the push alias, logs into the IM service and picks the next
 * screen. onClick validates input and hands password login to the presenter, whose success arrives
 * in onLoginSuccess. WeChat login sends an auth request; its reply comes back over EventBus into
 * onEventPaySuccess and continues in getWXCode. Both success paths read sourcePage and
 * popUpActBean, which getBundleExtras loads from the launch extras, to choose between a home-ad
 * destination, returning result 1100 to a medical-center caller, or clearing the stack and opening
 * MainActivity.
 */
package com.vallevan.gyyk.ui.other.passwordlogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.jpush.android.api.JPushInterface

import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.vallevan.gyyk.R
import com.vallevan.gyyk.api.LoginApi
import com.vallevan.gyyk.api.Params
import com.vallevan.gyyk.api.Url
import com.vallevan.gyyk.base.BaseAppManager
import com.vallevan.gyyk.config.GetData
import com.vallevan.gyyk.config.MyConstants
import com.vallevan.gyyk.entity.PopUpActBean
import com.vallevan.gyyk.entity.ToastBean
import com.vallevan.gyyk.entity.UserBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.newFunction.DoctorDetailNewActivity
import com.vallevan.gyyk.newFunction.WebviewActivity
import com.vallevan.gyyk.newFunction.widget.webview.Html5Activity
import com.vallevan.gyyk.ui.MainActivity
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity
import com.vallevan.gyyk.ui.home.nutritioncenter.NutritionCenterActivity
import com.vallevan.gyyk.ui.knowledge.knowledgeinfo.KnowledgeInfoActivity
import com.vallevan.gyyk.ui.my.myinformation.MyInformationActivity
import com.vallevan.gyyk.ui.other.forgetpassword.ForgetPasswordActivity
import com.vallevan.gyyk.ui.other.login.LoginActivity
import com.vallevan.gyyk.ui.other.wechatlogin.BindingPhoneActivity
import com.vallevan.gyyk.ui.other.wechatlogin.WXLoginBean
import com.vallevan.gyyk.utils.BaseTools
import com.vallevan.gyyk.utils.HomeLoginUtil
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.utils.UserInfoUtils
import com.vallevan.gyyk.view.dialog.AgreeAgreementDialog
import com.vallevan.gyyk.wxapi.EvenBusCode

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import lib.ubiznet.et.base.view.ClearEditText
import lib.ubiznet.et.base.view.StatusBarUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as both the MVP view for the password-login presenter and the single click listener for
 * every button on the screen, so every tap is routed through the one onClick below.
 */
class PasswordLoginActivity : MVPBaseActivity<PasswordLoginContract.View?, PasswordLoginPresenter?>(), PasswordLoginContract.View, View.OnClickListener {
    /**
     * Whether the password is currently shown in plain text. It starts false, so the field is
     * masked, and each eye-icon tap flips it.
     */
    private var is_eye = false
    /**
     * Identifies the caller. Only Params.HOME_AD and Params.MEDICAL_CENTER get special routing
     * after login; null or any other value falls through to clearing the stack and opening
     * MainActivity. It is also forwarded when switching to code login.
     */
    var sourcePage: String? = null
    /**
     * Payload from a home pop-up. Its type field, 1 through 5, selects the destination after a
     * HOME_AD login, and a null value sends the user to MainActivity instead.
     */
    var popUpActBean: PopUpActBean? = null
    /**
     * Push registration id, read once in initViewsAndEvents and later sent as the alias in Jpush.
     * It stays an empty string if Jpush runs before that read.
     */
    private var jpushId = ""
    override fun setLayout(): Int {
        return R.layout.activity_password_login
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    /**
     * Both extras are optional; a missing key leaves the field null, which the routing code treats
     * as the default caller and no pop-up.
     */
    override fun getBundleExtras(extras: Bundle) {
        sourcePage = extras.getString(Params.SOURCE_PAGE)
        popUpActBean = extras.getParcelable<PopUpActBean>(Params.SOURCE_DATA)
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.setVisibility(View.GONE)
        StatusBarUtil.addStatusView(this, findViewById<RelativeLayout>(R.id.rl_header_view))
        // Read here so the value is ready before any login can finish and call Jpush with it.
        jpushId = JPushInterface.getRegistrationID(mContext)
        // Must be registered before the WeChat button can be tapped, or the auth reply event would
        // not reach onEventPaySuccess; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        findViewById<View>(R.id.tv_password_login_login).setOnClickListener(this)
        findViewById<View>(R.id.tv_password_login_code_login).setOnClickListener(this)
        findViewById<View>(R.id.tv_password_login_forget_password).setOnClickListener(this)
        findViewById<View>(R.id.iv_password_login_eye).setOnClickListener(this)
        findViewById<View>(R.id.iv_password_login_black).setOnClickListener(this)
        val viewById = findViewById<View>(R.id.iv_wechat_login2)
        viewById.setOnClickListener(this)
        findViewById<View>(R.id.cb_agreement).setOnClickListener(this)
        // Builds the agreement tip text with two tappable ranges, each opening a different
        // agreement page.
        val ssb: SpannableStringBuilder
        ssb = SpannableStringBuilder()

        val alliance: String = resources.getString(R.string.user_agreement_tips)
        ssb.append(alliance) //文本内容

        // The user-agreement link does not open a fixed address; it asks the server for one
        // through getUserAgreement.
        val userAgreementSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) { //点击后动作
                getUserAgreement()
            }

            // Removes the default link underline; the color comes from the ForegroundColorSpan
            // added below.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        val agreement2Span: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) { //点击后动作
                agreementSuccess2()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // End indexes are exclusive, so the first link covers characters 2 to 6 and the second
        // covers 7 to 15. These offsets are fixed, so any edit to user_agreement_tips has to keep
        // them in place, and setSpan throws if the text is shorter than 16 characters.
        ssb.setSpan(userAgreementSpan, 2, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //部分字体点击事件
        ssb.setSpan(agreement2Span, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.user_agreement).text = ssb
        // Colors the whole range from 2 to 15, which covers both clickable ranges, so the two
        // links share the main color.
        ssb.setSpan(ForegroundColorSpan(resources.getColor(R.color.main_color)), 2, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan onClick
        // methods.
        findViewById<TextView>(R.id.user_agreement).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.user_agreement).text = ssb
    }

    private var myDialog: AgreeAgreementDialog? = null

    /**
     * Opens the second agreement page in WebviewActivity with type 5, while the server-provided
     * user agreement uses type 4.
     */
    private fun agreementSuccess2() {
        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra("WEB_URL", "https://app.example/static/html/zc.html")
        intent.putExtra("type", 5)
        startActivity(intent)
    }

    // 这是手机返回键 法
    override fun onBackPressed() {
        // Back goes to MainActivity and closes this screen, the same as the back icon.
        readyGoThenKill(MainActivity::class.java)
    }

    /**
     * The agreement check runs before the switch, so a blocked tap never reaches its branch.
     */
    override fun onClick(v: View) {
        val box: CheckBox = findViewById<CheckBox>(R.id.cb_agreement)
        // Only the WeChat and login buttons need the agreement box; forget password, code login,
        // the eye icon and back all work unchecked. Example: box unchecked, tap login, the user
        // sees a toast and no validation runs.
        if (!box.isChecked && (v.id == R.id.iv_wechat_login2 || v.id == R.id.tv_password_login_login)) {
            ToastUtil.toastMsg("请阅读并勾选下方协议")
            return
        }
        when (v.id) {
            R.id.cb_agreement -> {
                // A tap on the checkbox opens the agreement dialog, and its buttons set the box's
                // final state: confirm checks it and cancel unchecks it.
                myDialog = AgreeAgreementDialog(mContext)
                myDialog!!.show()
                myDialog!!.setSureListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        myDialog!!.dismiss()
                        val box: CheckBox = findViewById<CheckBox>(R.id.cb_agreement)
                        box.isChecked = true
                    }
                })
                myDialog!!.setCancelListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        myDialog!!.dismiss()
                        val box: CheckBox = findViewById<CheckBox>(R.id.cb_agreement)
                        box.isChecked = false
                    }
                })
            }
            R.id.tv_password_login_forget_password -> readyGo(ForgetPasswordActivity::class.java)
            R.id.iv_wechat_login2 -> {
                // Starts WeChat authorization. The result does not come back through this call; it
                // arrives as an EvenBusCode event handled in onEventPaySuccess.
                val wxApi: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
                wxApi.registerApp("YOUR_WECHAT_APP_ID")
                val req: SendAuth.Req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                wxApi.sendReq(req)
            }
            R.id.iv_password_login_eye -> {
                // Each tap flips the flag and swaps both the icon and the transformation method,
                // so the icon always matches whether the text is visible.
                is_eye = !is_eye
                if (is_eye) {
                    findViewById<ImageView>(R.id.iv_password_login_eye).setImageResource(R.drawable.login_password_show_eyes)
                    findViewById<ClearEditText>(R.id.et_password_login_password).transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    findViewById<ImageView>(R.id.iv_password_login_eye).setImageResource(R.drawable.login_password_hide_eyes)
                    findViewById<ClearEditText>(R.id.et_password_login_password).transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            R.id.iv_password_login_black -> readyGoThenKill(MainActivity::class.java)
            R.id.tv_password_login_code_login -> {
                // Coming from MEDICAL_CENTER, this screen stays open and starts LoginActivity for
                // result with request 110. onActivityResult then passes a 1100 result up the
                // chain. Every other source switches to LoginActivity and drops this screen.
                if (TextUtils.equals(sourcePage, Params.MEDICAL_CENTER)) {
                    val bundle1 = Bundle()
                    bundle1.putString(Params.SOURCE_PAGE, sourcePage)
                    bundle1.putParcelable(Params.SOURCE_DATA, popUpActBean)
                    readyGoForResult(LoginActivity::class.java, 110, bundle1)
                } else {
                    // Asks the app manager to finish any LoginActivity before opening a fresh one
                    // with the same source extras, and then this screen closes.
                    BaseAppManager.getAppManager().finishActivity(LoginActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString(Params.SOURCE_PAGE, sourcePage)
                    bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                    readyGoThenKill(LoginActivity::class.java, bundle)
                }
            }
            R.id.tv_password_login_login -> {
                // Checks run in order and the first failure shows a toast and returns. For
                // example, "1380013800" has 10 digits and fails the length check, while
                // "23800138000" has 11 digits but fails the leading-"1" check.
                val phone = findViewById<ClearEditText>(R.id.et_password_login_phone).text.toString()
                val password = findViewById<ClearEditText>(R.id.et_password_login_password).text.toString()
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.toastMsg(getString(R.string.mobile_number_cannot_empty))
                    return
                }
                if (phone.length != 11) {
                    ToastUtil.toastMsg(getString(R.string.incorrect_format_mobile_number))
                    return
                }
                // The index 0..1 is in range because the length is exactly 11 at this point.
                val substring = phone.substring(0, 1)
                if (substring != "1") {
                    ToastUtil.toastMsg(getString(R.string.incorrect_format_mobile_number))
                    return
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.toastMsg(getString(R.string.password_must_not_be_empty))
                    return
                }
                // Example: the 7-character "abc1234" is rejected here, before
                // BaseTools.isLetterDigit is ever called.
                if (password.length < 8) {
                    ToastUtil.toastMsg(getString(R.string.please_enter_data_and_letters))
                    return
                }
                if (!BaseTools.isLetterDigit(password)) {
                    ToastUtil.toastMsg(getString(R.string.please_enter_data_and_letters))
                    return
                }
                // If the presenter is null the tap does nothing. On success, the view callback
                // onLoginSuccess handles storage and navigation.
                val presenter = mPresenter
                presenter?.phoneLogin(this, phone, password)
            }
        }
    }

    override fun loadData() {}
    override fun getUserSuccess(userBean: UserBean) {
    }

    /**
     * Everything is gated on a non-empty token. A null or empty token leaves the user on this
     * screen with no message and nothing saved.
     */
    override fun onLoginSuccess(toastBean: ToastBean) {
        if (!TextUtils.isEmpty(toastBean.token)) {
            // The IM password and user are saved only when the response carries an im object.
            if (toastBean.im != null) {
                GetData.saveUserInfo(this, "IM_PWD_KEY", toastBean.im.imPwd)
                GetData.saveUserInfo(this, "IM_USER_KEY", toastBean.im.imUser)
            }

            GetData.saveUserInfo(this, "imSig", toastBean.tencentsig)
            // The token is stored before Jpush is called with it. Jpush and the IM login below are
            // both asynchronous, and navigation does not wait for either.
            GetData.saveUserInfo(this, MyConstants.TOKEN_KEY, toastBean.token)
            GetData.saveUserInfo(this, MyConstants.USER_ID_MAIN, toastBean.id)
            Jpush(toastBean.token)
            // On success the callback saves tencentim under both USER_PHONE and imId and pushes
            // the nickname and avatar to the IM profile. Errors from setSelfInfo are ignored, and
            // a login error is only logged.
            TUIKit.login(toastBean.tencentim, toastBean.tencentsig, object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {
                    GetData.saveUserInfo(this@PasswordLoginActivity, MyConstants.USER_PHONE, toastBean.tencentim)
                    GetData.saveUserInfo(this@PasswordLoginActivity, "imId", toastBean.tencentim)
                    val profileMap = HashMap<String, Any>()
                    profileMap["Tag_Profile_IM_Nick"] = toastBean.nickname
                    profileMap["Tag_Profile_IM_Image"] = toastBean.icon
                    profileMap["Tag_Profile_IM_AllowType"] = "AllowType_Type_AllowAny"
                    val profile = V2TIMUserFullInfo()
                    // The avatar is set only when an icon exists, so an empty icon leaves faceUrl
                    // unset.
                    if (!TextUtils.isEmpty(toastBean.icon))
                    profile.faceUrl = toastBean.icon
                    profile.nickname = toastBean.nickname
                    profile.allowType = 0
                    V2TIMManager.getInstance().setSelfInfo(profile, object : V2TIMCallback {
                        override fun onSuccess() {}

                        override fun onError(code: Int, desc: String?) {}
                    })
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    Log.e("tag", "login failed. code: $errCode errmsg: $errMsg")
                }
            })
            // A home-ad login saves the returned profile through UserInfoUtils before routing, so
            // destination screens and HomeLoginUtil.judgeInfo can read it.
            if (TextUtils.equals(sourcePage, Params.HOME_AD)) {
                val userBean = UserBean()
                userBean.name = toastBean.name
                userBean.sex = toastBean.sex
                userBean.age = toastBean.age
                userBean.identity = toastBean.identity
                userBean.setUserId(toastBean.id)
                userBean.icon = toastBean.icon
                userBean.address = toastBean.address
                UserInfoUtils.setSaveInfo(userBean, this)
                if (popUpActBean == null) {
                    readyGoThenKill(MainActivity::class.java)
                    return
                }
                // Type 1 opens FamousDoctorInfoActivity with "id", type 2 opens
                // DoctorDetailNewActivity with "doctorId", type 3 opens KnowledgeInfoActivity for
                // the article, type 4 opens NutritionCenterActivity, and type 5 opens
                // Html5Activity with the pop-up url and type 2. Types 1, 2 and 4 first require
                // judgeInfo to pass; otherwise they open MyInformationActivity with the pop-up and
                // return early, leaving this screen open.
                when (popUpActBean!!.type) {
                    1 -> {
                        if (!HomeLoginUtil.judgeInfo()) {
                            val bundle = Bundle()
                            bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                            bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                            readyGo(MyInformationActivity::class.java, bundle)
                            return
                        }
                        val bundle = Bundle()
                        bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                        bundle.putString("id", popUpActBean!!.doctorId)
                        readyGoThenKill(FamousDoctorInfoActivity::class.java, bundle)
                    }
                    2 -> {
                        if (!HomeLoginUtil.judgeInfo()) {
                            val bundle = Bundle()
                            bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                            bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                            readyGo(MyInformationActivity::class.java, bundle)
                            return
                        }
                        val bundle = Bundle()
                        bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                        bundle.putString("doctorId", popUpActBean!!.doctorId)
                        readyGo(DoctorDetailNewActivity::class.java, bundle)
                    }
                    3 -> {
                        val bundle3 = Bundle()
                        bundle3.putString("id", popUpActBean!!.articleId)
                        bundle3.putParcelable(Params.SOURCE_DATA, popUpActBean)
                        bundle3.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                        readyGo(KnowledgeInfoActivity::class.java, bundle3)
                    }
                    4 -> {
                        if (!HomeLoginUtil.judgeInfo()) {
                            val bundle = Bundle()
                            bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                            bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                            readyGo(MyInformationActivity::class.java, bundle)
                            return
                        }
                        val bundle = Bundle()
                        bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                        bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                        readyGoThenKill(NutritionCenterActivity::class.java, bundle)
                    }
                    5 -> {
                        val bundle3 = Bundle()
                        bundle3.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                        bundle3.putString("WEB_URL", popUpActBean!!.url)
                        bundle3.putInt("type", 2)
                        readyGo(Html5Activity::class.java, bundle3)
                    }
                }
                // Reached by types 3 and 5, by types 1, 2 and 4 once judgeInfo passes, and by any
                // other type value, which closes the screen without opening anything.
                finish()
            } else if (TextUtils.equals(sourcePage, Params.MEDICAL_CENTER)) {
                val userBean = UserBean()
                userBean.name = toastBean.name
                userBean.sex = toastBean.sex
                userBean.age = toastBean.age
                userBean.identity = toastBean.identity
                userBean.setUserId(toastBean.id)
                userBean.icon = toastBean.icon
                userBean.address = toastBean.address
                UserInfoUtils.setSaveInfo(userBean, this)
                setResult(1100)
                finish()
            } else {
                // The default route closes every activity tracked by the app manager and then
                // opens MainActivity, leaving it alone on the stack.
                BaseAppManager.getAppManager().finishAllActivity()
                readyGoThenKill(MainActivity::class.java)
            }
        }
    }

    /**
     * Handles the code-login path started with request 110. When LoginActivity reports 1100, this
     * screen repeats 1100 to its own caller and closes, so the medical-center caller sees the
     * login whichever screen it happened on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 110 && resultCode == 1100) {
            setResult(1100)
            finish()
        }
    } // 推送绑定别名

    /**
     * Posts token, sblx 1 and the push registration id as alias to Online/SaveRID. The request
     * runs on the IO scheduler and its result is delivered on the main thread. The empty
     * BooleanArray spreads as an empty vararg, so no flags are passed.
     */
    fun Jpush(token: String) {
        OkGo.post<String>(Url.getUrl() + "Online/SaveRID")
                .params("token", token, *BooleanArray(0))
                .params("sblx", 1, *BooleanArray(0))
                .params("alias", jpushId, *BooleanArray(0))
                .converter(StringConvert())
                .adapt(ObservableResponse())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(Consumer { disposable: Disposable? -> })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {}
                    // The body is trimmed of leading and trailing whitespace and control
                    // characters before it is parsed as JSON.
                    override fun onNext(stringResponse: Response<String>) {
                        jpushSuccess(stringResponse.body().trim { it <= ' ' })
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        // A network failure shows the raw exception text as a toast.
                        resultFailure(e.toString())
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * A reply with code 1 is silent; any other code shows the server's message. Malformed JSON or
     * a missing key throws JSONException, which is caught and only printed.
     */
    private fun jpushSuccess(result: String) {
        try {
            val `object` = JSONObject(result)
            if (`object`.getInt("code") != 1) {
                Toast.makeText(this, `object`.getString("message"), Toast.LENGTH_SHORT).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun resultFailure(error: String) {
        ToastUtil.toastMsg(error)
    }

    /**
     * Events are matched by activity name, so WeChat replies meant for other screens are ignored.
     * Only an ERR_OK reply continues, and its baseResp is cast to SendAuth.Resp to pull the
     * authorization code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(code: EvenBusCode?) {
        if (code != null && code.ac == localClassName) {
            if (code.baseResp != null) {
                if (code.baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    getWXCode((code.baseResp as SendAuth.Resp).code)
                }
            }
        }
    }

    /**
     * 获取用户协议
     */
    private fun getUserAgreement() {
        // Fetches the user-agreement address from Login/GetUserAgreement using the same
        // IO-then-main-thread pattern as Jpush, and passes the trimmed body to agreementSuccess.
        OkGo.post<String>(Url.getUrl() + "Login/GetUserAgreement")
                .converter(StringConvert())
                .adapt(ObservableResponse())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(Consumer { disposable: Disposable? -> })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(stringResponse: Response<String>) {
                        agreementSuccess(stringResponse.body().trim { it <= ' ' })
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        resultFailure(e.toString())
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * With code 1 it opens data.userAgreement in WebviewActivity with type 4; any other code shows
     * the server message. A missing data object or userAgreement key throws JSONException, which
     * is caught and printed, so nothing opens.
     */
    private fun agreementSuccess(result: String) {
        try {
            val `object` = JSONObject(result)
            if (`object`.getInt("code") == 1) {
                //获取data对象
                val data = `object`.getJSONObject("data")
                if (null != data) {
                    val userAgreement = data.getString("userAgreement")
                    val intent = Intent(this, WebviewActivity::class.java)
                    intent.putExtra("WEB_URL", userAgreement) //链接
                    intent.putExtra("type", 4)
                    startActivity(intent)
                }
            } else {
                Toast.makeText(this, `object`.getString("message"), Toast.LENGTH_SHORT).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Exchanges the WeChat authorization code for a login through LoginApi.getWXLogin. The
     * response code string picks the branch: "1" is a login or an unbound account, and any other
     * code shows an error or leads to phone binding.
     */
    private fun getWXCode(code: String) {
        val mContext: Context = this
        HttpPost.getStringData(this, LoginApi.getWXLogin(code), object : SuccessLoadingListenter {
            override fun before() {}
            override fun success(entityBean: EntityBean<*>) {
                if ("1" == entityBean.code) {
                    val userBean = FastJsonTo.StringToObject<WXLoginBean>(mContext, entityBean, WXLoginBean::class.java)
                    //判断微信是否绑定  state 是no  返回登陆token
                    if (userBean != null && TextUtils.equals("no", userBean.state)) {
                        val bundle = Bundle()
                        bundle.putString("access_token", userBean.getACCESS_TOKEN())
                        bundle.putString("open_id", userBean.openid)
                        readyGo(BindingPhoneActivity::class.java, bundle)
                        return
                    }
                    // Mirrors onLoginSuccess: the same token gate, IM key storage and Jpush call.
                    // Here the IM login uses TIMManager, and the profile is updated through
                    // TIMFriendshipManager with the profile map.
                    if (userBean != null && !TextUtils.isEmpty(userBean.token)) {
                        if (userBean.im != null) {
                            GetData.saveUserInfo(mContext, "IM_PWD_KEY", userBean.im.imPwd)
                            GetData.saveUserInfo(mContext, "IM_USER_KEY", userBean.im.imUser)
                        }
                        GetData.saveUserInfo(this@PasswordLoginActivity, MyConstants.TOKEN_KEY, userBean.token)
                        GetData.saveUserInfo(this@PasswordLoginActivity, "imSig", userBean.tencentsig)
                        Jpush(userBean.token)
                        TIMManager.getInstance().login(userBean.tencentim, userBean.tencentsig, object : TIMCallBack {
                            override fun onSuccess() {
                                GetData.saveUserInfo(this@PasswordLoginActivity, "imId", userBean.tencentim)
                                val profileMap = HashMap<String, Any>()
                                profileMap["Tag_Profile_IM_Nick"] = userBean.nickname
                                profileMap["Tag_Profile_IM_Image"] = userBean.icon
                                profileMap["Tag_Profile_IM_AllowType"] = "AllowType_Type_AllowAny"
                                TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, object : TIMCallBack {
                                    override fun onSuccess() {
                                        Log.e("tag", "modify succ")
                                    }

                                    override fun onError(code: Int, desc: String) {}
                                })
                            }

                            override fun onError(code: Int, desc: String) {
                                Log.e("tag", "login failed. code: $code errmsg: $desc")
                            }
                        })
                        // Routing matches the password path by pop-up type, with these differences
                        // here: types 2 and 5 close this screen through readyGoThenKill, and type
                        // 3 passes no pop-up data.
                        if (TextUtils.equals(sourcePage, Params.HOME_AD)) {
                            val userBeans = UserBean()
                            userBeans.name = userBean.name
                            userBeans.sex = userBean.sex
                            userBeans.age = userBean.age
                            userBeans.identity = userBean.identity
                            userBeans.setUserId(userBean.id)
                            userBeans.icon = userBean.icon
                            userBeans.address = userBean.address
                            UserInfoUtils.setSaveInfo(userBeans, this@PasswordLoginActivity)
                            if (popUpActBean == null) {
                                readyGoThenKill(MainActivity::class.java)
                                return
                            }
                            when (popUpActBean!!.type) {
                                1 -> {
                                    if (!HomeLoginUtil.judgeInfo()) {
                                        //跳转到完善个人信息页面
                                        val bundle = Bundle()
                                        bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                                        bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                                        readyGo(MyInformationActivity::class.java, bundle)
                                        return
                                    }
                                    val bundle2 = Bundle()
                                    bundle2.putString("id", popUpActBean!!.doctorId)
                                    bundle2.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                                    readyGoThenKill(FamousDoctorInfoActivity::class.java, bundle2)
                                }
                                2 -> {
                                    if (!HomeLoginUtil.judgeInfo()) {
                                        //跳转到完善个人信息页面
                                        val bundle = Bundle()
                                        bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                                        bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                                        readyGo(MyInformationActivity::class.java, bundle)
                                        return
                                    }
                                    val bundle2 = Bundle()
                                    bundle2.putString("doctorId", popUpActBean!!.doctorId)
                                    bundle2.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                                    readyGoThenKill(DoctorDetailNewActivity::class.java, bundle2)
                                }
                                3 -> {
                                    val bundle2 = Bundle()
                                    bundle2.putString("id", popUpActBean!!.articleId)
                                    bundle2.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                                    readyGo(KnowledgeInfoActivity::class.java, bundle2)
                                }
                                4 -> {
                                    if (!HomeLoginUtil.judgeInfo()) {
                                        //跳转到完善个人信息页面
                                        val bundle = Bundle()
                                        bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                                        bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                                        readyGo(MyInformationActivity::class.java, bundle)
                                        return
                                    }
                                    val bundle2 = Bundle()
                                    bundle2.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                                    readyGoThenKill(NutritionCenterActivity::class.java, bundle2)
                                }
                                5 -> {
                                    val bundle3 = Bundle()
                                    bundle3.putString("WEB_URL", popUpActBean!!.url)
                                    bundle3.putInt("type", 2)
                                    bundle3.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                                    readyGoThenKill(Html5Activity::class.java, bundle3)
                                }
                            }
                            finish()
                        } else if (TextUtils.equals(sourcePage, Params.MEDICAL_CENTER)) {
                            val userBeans = UserBean()
                            userBeans.name = userBean.name
                            userBeans.sex = userBean.sex
                            userBeans.age = userBean.age
                            userBeans.identity = userBean.identity
                            userBeans.setUserId(userBean.id)
                            userBeans.icon = userBean.icon
                            userBeans.address = userBean.address
                            UserInfoUtils.setSaveInfo(userBeans, this@PasswordLoginActivity)
                            setResult(1100)
                            finish()
                        } else {
                            BaseAppManager.getAppManager().finishAllActivity()
                            readyGoThenKill(MainActivity::class.java)
                        }
                    }
                } else {
                    // Code "0" whose data string contains "state" opens BindingPhoneActivity with
                    // no extras; every other failing response falls through to a toast of the
                    // server message.
                    if ("0" == entityBean.code) {
                        val token = entityBean.data as String?
                        if (!TextUtils.isEmpty(token) && token!!.contains("state")) {
                            readyGo(BindingPhoneActivity::class.java)
                            return
                        }
                    }
                    ToastUtil.toastMsg(entityBean.message)
                }
            }

            // Transport or parse failures reported by HttpPost are shown as a toast.
            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the EventBus registration in initViewsAndEvents so the destroyed activity no
        // longer receives WeChat reply events.
        EventBus.getDefault().unregister(this)
    }
}

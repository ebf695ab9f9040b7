/*
 * Runs the sign-in screen, which offers a phone number with SMS code, a switch to password login
 * and WeChat authorization, all gated by an agreement checkbox. A code request first calls
 * presenter getGraphicalCode; its answer reaches onCodeSuccess, is AES-decrypted and sent with the
 * stored phone to request the SMS code. The login button hands phone and code to the presenter,
 * which answers in onLoginSuccess. WeChat login leaves through the WeChat SDK and returns as an
 * EventBus event handled by onEventPaySuccess and then getWXCode. Both success paths save the
 * token and IM credentials, register the push id, log in to Tencent IM and route by the launch
 * extras.
 */
package com.vallevan.gyyk.ui.other.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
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
import com.vallevan.gyyk.ui.other.passwordlogin.PasswordLoginActivity
import com.vallevan.gyyk.ui.other.wechatlogin.BindingPhoneActivity
import com.vallevan.gyyk.ui.other.wechatlogin.WXLoginBean
import com.vallevan.gyyk.utils.AesUtils
import com.vallevan.gyyk.utils.HomeLoginUtil
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.utils.UserInfoUtils
import com.vallevan.gyyk.view.dialog.AgreeAgreementDialog
import com.vallevan.gyyk.wxapi.EvenBusCode

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_login.*

import lib.ubiznet.et.base.view.StatusBarUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is also its own click listener and its own MVP view, so the presenter's results
 * come back here through onLoginSuccess and onCodeSuccess.
 */
class LoginActivity : MVPBaseActivity<LoginContract.View, LoginPresenter>(), LoginContract.View, View.OnClickListener {

    /**
     * The trimmed number captured when a code is requested. getPhoneCode reads this field later,
     * so it holds the number at request time even if the field is edited afterwards.
     */
    private var phone: String? = null
    /**
     * Recreated on every checkbox tap, so each tap shows a fresh dialog.
     */
    private var myDialog: AgreeAgreementDialog? = null
    /**
     * Names the screen that opened login. It decides the password-login hand-off and where a
     * successful login goes. It stays empty when no extra was passed, and then neither the HOME_AD
     * nor the MEDICAL_CENTER branch matches.
     */
    private var sourcePage = ""
    /**
     * Target of a home pop-up that led here. Its type (1 to 5) selects the page opened after a
     * HOME_AD login; when it is null the user is sent to MainActivity instead.
     */
    private var popUpActBean: PopUpActBean? = null
    override fun getBundleExtras(extras: Bundle) {
        // The default "" makes an absent extra fall through to the plain-login route instead of
        // leaving the field null.
        sourcePage = extras.getString(Params.SOURCE_PAGE, "")
        popUpActBean = extras.getParcelable(Params.SOURCE_DATA)
    }

    /**
     * Read once at setup, then sent as the alias by Jpush after each successful login.
     */
    private var jpushId = ""

    override fun setLayout(): Int {
        return R.layout.activity_login
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    /**
     * Back leaves for MainActivity through readyGoThenKill instead of returning to the previous
     * screen.
     */
    override fun onBackPressed() {
        readyGoThenKill(MainActivity::class.java)
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE

        StatusBarUtil.addStatusView(this, rl_header_view)
        // Cached here so Jpush can send it without querying the push SDK again at login time.
        jpushId = JPushInterface.getRegistrationID(mContext)
        // A saved token means a session already exists, so the user is sent on to MainActivity.
        if (!TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
            readyGoThenKill(MainActivity::class.java)
        }
        //注册
        EventBus.getDefault().register(this)
        tv_login_login.setOnClickListener(this)
        // Configures the countdown button; 60 * 1000 gives a 60000 ms wait before another code can
        // be requested.
        tb_login_get_code
                .setTextAfter(resources.getString(R.string.pickerview_seconds))
                .setTextBefore(getString(R.string.get_verification_code))
                .setTextbeforeTwo(getString(R.string.send_code_again))
                .setLenght((60 * 1000).toLong())
        // Paired with tb_login_get_code.onDestroy() in onDestroy.
        tb_login_get_code.onCreate()
        tb_login_get_code.setOnClickListener(this)
        tv_login_pwd_login.setOnClickListener(this)
        iv_login_black.setOnClickListener(this)

        // Builds the agreement line with two tappable ranges on the string resource's text.
        val builder = SpannableStringBuilder()
        builder.append(resources.getString(R.string.user_agreement_tips))
        //文本点击事件
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                getUserAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false    //设置下划线
            }
        }

        // The second tappable range opens a fixed page directly, with no request.
        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                agreementSuccess2()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false    //设置下划线
            }
        }
        // Spans are half-open. [2, 7) covers characters 2 to 6 (five characters) and [7, 16)
        // covers characters 7 to 15 (nine). The offsets only fit a resource string at least 16
        // characters long laid out this way.
        builder.setSpan(clickableSpan, 2, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(clickableSpan2, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        user_agreement.text = builder
        val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.main_color))
        // One colour span over [2, 16) tints both tappable ranges; the text is set again below so
        // the view shows it.
        builder.setSpan(foregroundColorSpan, 2, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        user_agreement.movementMethod = LinkMovementMethod.getInstance()
        user_agreement.text = builder
        iv_wechat_login.setOnClickListener(this)
        cb_agreement.setOnClickListener(this)

    }

    /**
     * Posts without parameters, runs the call on the io scheduler and delivers the body on the
     * main thread. A success body goes to agreementSuccess; an error is printed and passed to
     * resultFailure.
     */
    private fun getUserAgreement() {
        OkGo.post<String>("${Url.getUrl()}Login/GetUserAgreement")
                .converter(StringConvert())
                .adapt(ObservableResponse())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {

                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(response: Response<String>) {
                        // Trimming drops leading and trailing characters at or below the space
                        // character, so stray whitespace or line breaks around the JSON do not
                        // break parsing.
                        agreementSuccess(response.body().trim { it <= ' ' })
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()

                        resultFailure(e.toString())
                    }
                })
    }

    /**
     * Expects JSON with an integer code. Code 1 opens WebviewActivity with data.userAgreement as
     * WEB_URL and type 4; any other code toasts the server message. Malformed JSON or a missing
     * key is only printed, and the user sees nothing.
     */
    private fun agreementSuccess(content: String) {
        try {
            val json = JSONObject(content)
            if (json.getInt("code") == 1) {
                val data = json.getJSONObject("data")
                if (data != null) {
                    val user_agreement = data.getString("userAgreement")
                    val intent = Intent(this, WebviewActivity::class.java)
                    intent.putExtra("WEB_URL", user_agreement)
                    intent.putExtra("type", 4)
                    startActivity(intent)
                }
            } else {
                Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Same viewer as the first link, but with a fixed address and type 5.
     */
    private fun agreementSuccess2() {
        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra("WEB_URL", "https://agreement.example/static/html/zc.html")
        intent.putExtra("type", 5)
        startActivity(intent)
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun loadData() {

    }

    override fun onClick(v: View) {
        // The agreement checkbox gates only the three buttons that start a login or send a code.
        // Any other view passes the gate: for example, tapping the back arrow or cb_agreement
        // itself works while unchecked, but tapping login while unchecked only shows the toast in
        // the else branch.
        if (cb_agreement.isChecked || (v.id != R.id.tv_login_login && v.id != R.id.tb_login_get_code && v.id != R.id.iv_wechat_login)) {
            when (v.id) {
                R.id.iv_login_black -> {

                    readyGoThenKill(MainActivity::class.java)
                }

                R.id.tv_login_pwd_login -> {
                    // From the medical centre, the password screen is started for a result, and
                    // this screen and those before it stay open to relay 1100. Elsewhere any
                    // password login screen already open is closed and this screen is replaced.
                    if (TextUtils.equals(sourcePage, Params.MEDICAL_CENTER)) {
                        val bundle = Bundle()
                        bundle.putString(Params.SOURCE_PAGE, sourcePage)
                        bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                        readyGoForResult(PasswordLoginActivity::class.java, 110, bundle)
                    } else {
                        BaseAppManager.getAppManager().finishActivity(PasswordLoginActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString(Params.SOURCE_PAGE, sourcePage)
                        bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                        readyGoThenKill(PasswordLoginActivity::class.java, bundle)
                    }
                }

                R.id.tv_login_login -> {
                    //登录
                    val loginPhone = et_login_phone.text.toString()
                    val loginCode = et_login_code.text.toString()
                    if (TextUtils.isEmpty(loginPhone)) {
                        ToastUtil.toastMsg(getString(R.string.mobile_number_cannot_empty))
                    } else if (loginPhone.length == 11 && loginPhone.substring(0, 1) == "1") {
                        if (TextUtils.isEmpty(loginCode)) {
                            ToastUtil.toastMsg(getString(R.string.please_input_verification_code))
                        } else {
                            // The presenter does the request; a result arrives in onLoginSuccess.
                            mPresenter?.phoneLogin(this, loginPhone, loginCode)
                        }
                    } else {
                        ToastUtil.toastMsg(getString(R.string.incorrect_format_mobile_number))
                    }
                }


                R.id.iv_wechat_login -> {

                    //微信
                    val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
                    api.registerApp("YOUR_WECHAT_APP_ID")
                    val req = SendAuth.Req()
                    // snsapi_userinfo asks for user-info authorization; state is echoed back by
                    // WeChat with the response.
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_sdk_demo_test"
                    api.sendReq(req)
                }

                R.id.tb_login_get_code -> {
                    // Stored in the field so getPhoneCode can send this same number after the
                    // graphical code arrives.
                    phone = et_login_phone.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.toastMsg(getString(R.string.mobile_number_cannot_empty))
                    } else {
                        // Same 11-character, leading "1" rule as the login button. A valid number
                        // starts the two-step flow: graphical code, then onCodeSuccess, then
                        // getPhoneCode.
                        if (phone != null && phone!!.length == 11 && phone!!.substring(0, 1) == "1") {
                            mPresenter?.getGraphicalCode(this)
                        } else {
                            ToastUtil.toastMsg(getString(R.string.incorrect_format_mobile_number))
                        }
                    }
                }

                // A tap has already toggled the checkbox by the time onClick runs. The dialog's
                // buttons then set the final state: confirm checks it and cancel clears it.
                R.id.cb_agreement -> {
                    myDialog = AgreeAgreementDialog(mContext)
                    myDialog!!.show()
                    myDialog!!.setSureListener(View.OnClickListener {
                        myDialog!!.dismiss()
                        cb_agreement.isChecked = true
                    })
                    myDialog!!.setCancelListener(View.OnClickListener {
                        myDialog!!.dismiss()
                        cb_agreement.isChecked = false
                    })
                }
            }
        } else {
            ToastUtil.toastMsg("请阅读并勾选下方协议")
        }


    }

    /**
     * MENZHEN_CODE with RESULT_OK simply closes this screen. Request 110 answered with 1100 comes
     * from the password screen started in the MEDICAL_CENTER case, and is passed one level further
     * up as this screen's own 1100 result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Params.MENZHEN_CODE && resultCode == Activity.RESULT_OK) {
            finish()
        } else if (requestCode == 110 && resultCode == 1100) {
            setResult(1100)
            finish()
        }
    }

    /**
     * Does nothing unless the response carries a token. Saved keys are written before any
     * navigation, so the next screen can read the token. The IM login runs asynchronously, and the
     * routing below does not wait for it.
     */
    override fun onLoginSuccess(toastBean: ToastBean) {
        if (!TextUtils.isEmpty(toastBean.token)) {
            if (toastBean.im != null) {
                val im = toastBean.im
                // IM credentials are saved only when the response includes the im object;
                // otherwise earlier saved values remain.
                GetData.saveUserInfo(this, "IM_PWD_KEY", im.imPwd)
                GetData.saveUserInfo(this, "IM_USER_KEY", im.imUser)
            }
            // Except for the medical-centre source, all other activities are closed before the new
            // token and user id are saved. Navigation below then starts from this activity alone.
            if (!TextUtils.equals(sourcePage, Params.MEDICAL_CENTER)) {
                BaseAppManager.getAppManager().finishAllActivity()
            }
            GetData.saveUserInfo(this, MyConstants.TOKEN_KEY, toastBean.token)
            GetData.saveUserInfo(this, "imSig", toastBean.tencentsig)
            GetData.saveUserInfo(this, MyConstants.USER_ID_MAIN, toastBean.id)
            // Registers this device's push id against the new token on the server.
            Jpush(toastBean.token)
            // Logs in to Tencent IM with the returned account and signature; success also pushes
            // nickname and avatar to the IM profile.
            TUIKit.login(toastBean.tencentim, toastBean.tencentsig, object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {
                    // The IM account id is saved under USER_PHONE, and under "imId", from which the
                    // start logs the IM in again.
                    GetData.saveUserInfo(this@LoginActivity, MyConstants.USER_PHONE, toastBean.tencentim)
                    GetData.saveUserInfo(this@LoginActivity, "imId", toastBean.tencentim)
                    // This map is filled but not passed on; only the V2TIMUserFullInfo below is
                    // sent to the IM server.
                    val profileParam = HashMap<String, Any>()
                    profileParam["Tag_Profile_IM_Nick"] = toastBean.nickname
                    profileParam["Tag_Profile_IM_Image"] = toastBean.icon
                    profileParam["Tag_Profile_IM_AllowType"] = "AllowType_Type_AllowAny"
                    val info = V2TIMUserFullInfo()
                    // The avatar is set only when non-empty, so an empty icon leaves the current
                    // IM avatar as it is.
                    if (!TextUtils.isEmpty(toastBean.icon)) {
                        info.faceUrl = toastBean.icon
                    }
                    info.nickname = toastBean.nickname
                    // Sets the friend-request policy on the profile; no other value is used here.
                    info.allowType = 0

                    V2TIMManager.getInstance().setSelfInfo(info, object : V2TIMCallback {
                        override fun onSuccess() {}
                        // Profile update errors are ignored, and the login continues either way.
                        override fun onError(code: Int, desc: String?) {}
                    })
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    Log.e("tag", "login failed. code: $errCode errmsg: $errMsg")
                }
            })
            // HOME_AD logins save the profile locally and then open the page the home pop-up
            // pointed to.
            if (TextUtils.equals(sourcePage, Params.HOME_AD)) {
                val bean = UserBean().apply {
                    name = toastBean.name
                    sex = toastBean.sex
                    age = toastBean.age
                    identity = toastBean.identity
                    userId = toastBean.id
                    icon = toastBean.icon
                    address = toastBean.address
                }
                // Saved before the type check, so HomeLoginUtil.judgeInfo below can see the new
                // profile.
                UserInfoUtils.setSaveInfo(bean, this)
                if (popUpActBean == null) {
                    readyGoThenKill(MainActivity::class.java)
                    return
                }
                // Types 1, 2 and 4 need a complete profile. When judgeInfo() is false,
                // MyInformationActivity opens with the pop-up data and the method returns before
                // finish(), so this screen stays beneath it. Types 3 and 5 open their pages at
                // once. A type outside 1 to 5 opens nothing and only reaches finish().
                when (popUpActBean?.type) {
                    1 -> {
                        if (!HomeLoginUtil.judgeInfo()) {
                            val bundle = Bundle()
                            bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                            bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                            readyGo(MyInformationActivity::class.java, bundle)
                            return
                        } else {
                            val bundle = Bundle()
                            bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                            // The famous-doctor page takes the id under "id", while the page for
                            // type 2 takes it under "doctorId".
                            bundle.putString("id", popUpActBean?.doctorId)
                            readyGoThenKill(FamousDoctorInfoActivity::class.java, bundle)
                        }
                    }
                    2 -> {
                        if (!HomeLoginUtil.judgeInfo()) {
                            val bundle = Bundle()
                            bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                            bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                            readyGo(MyInformationActivity::class.java, bundle)
                            return
                        } else {
                            val bundle = Bundle()
                            bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                            bundle.putString("doctorId", popUpActBean?.doctorId)
                            readyGo(DoctorDetailNewActivity::class.java, bundle)
                        }

                    }
                    3 -> {
                        val bundle = Bundle()
                        bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                        bundle.putString("id", popUpActBean?.articleId)
                        bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                        readyGo(KnowledgeInfoActivity::class.java, bundle)
                    }
                    4 -> {
                        if (!HomeLoginUtil.judgeInfo()) {
                            val bundle = Bundle()
                            bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                            bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                            readyGo(MyInformationActivity::class.java, bundle)
                            return
                        } else {
                            val bundle = Bundle()
                            bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                            readyGoThenKill(NutritionCenterActivity::class.java, bundle)
                        }
                    }
                    5 -> {
                        val bundle = Bundle()
                        bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                        // type 2 is passed to Html5Activity along with the pop-up's url.
                        bundle.putString("WEB_URL", popUpActBean?.url)
                        bundle.putInt("type", 2)
                        readyGo(Html5Activity::class.java, bundle)
                    }
                }
                // Reached by every type branch that did not return early, including the ones that
                // already used readyGoThenKill.
                finish()
            } else if (TextUtils.equals(sourcePage, Params.MEDICAL_CENTER)) {
                val bean = UserBean().apply {
                    name = toastBean.name
                    sex = toastBean.sex
                    age = toastBean.age
                    identity = toastBean.identity
                    userId = toastBean.id
                    icon = toastBean.icon
                    address = toastBean.address
                }
                UserInfoUtils.setSaveInfo(bean, this)
                setResult(1100)
                finish()
            } else {
                // Plain logins clear the stack again before opening MainActivity.
                BaseAppManager.getAppManager().finishAllActivity()
                readyGoThenKill(MainActivity::class.java)
            }
        }
    }

    /**
     * Posts the token, sblx 1 and the cached jpushId to Online/SaveRID. The response is checked in
     * jpushSuccess, and network errors are printed and passed to resultFailure.
     */
    fun Jpush(token: String) {
        OkGo.post<String>("${Url.getUrl()}Online/SaveRID")
                .params("token", token)
                .params("sblx", 1)
                .params("alias", jpushId)
                .converter(StringConvert())
                .adapt(ObservableResponse())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(response: Response<String>) {
                        jpushSuccess(response.body().trim { it <= ' ' })
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        e.printStackTrace()

                        this@LoginActivity.resultFailure(e.toString())
                    }
                })

    }

    private fun resultFailure(s: String) {

    }

    /**
     * Only a code other than 1 is reported, as a toast of the server message; a success is silent.
     */
    private fun jpushSuccess(result: String) {
        try {
            val json = JSONObject(result)
            if (json.getInt("code") != 1) {
                Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the countdown button set up by onCreate in initViewsAndEvents.
        tb_login_get_code.onDestroy()
        //解注册
        EventBus.getDefault().unregister(this)
    }

    //获取图形验证码成功
    override fun onCodeSuccess(toastBean: ToastBean) {
        // An empty code ends the flow silently, so no SMS request is made.
        if (!TextUtils.isEmpty(toastBean.code)) {
            // Decrypted with the shared key and IV from AesUtils; the plain text becomes the
            // verify argument of the SMS request.
            val verify = AesUtils.decrypt(toastBean.code, AesUtils.aesKey, AesUtils.aesIv)
            getPhoneCode(verify)
        }

    }

    //获取手机验证码
    private fun getPhoneCode(verify: String) {
        // Sends the phone stored by the get-code click together with 5 and the decrypted value.
        // Code "1" sets can_click to true on the countdown button; any other code, or a failure,
        // toasts the message and sets it to false.
        HttpPost.getStringData(this, LoginApi.GetPhoneCode(phone, 5, verify, this), object : SuccessLoadingListenter {
            override fun before() {
            }

            override fun success(entityBean: EntityBean<*>) {
                if ("1" == entityBean.code) {
                    tb_login_get_code.can_click = true
                } else {
                    ToastUtil.toastMsg(entityBean.message)
                    tb_login_get_code.can_click = false
                }
            }

            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
                tb_login_get_code.can_click = false
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(event: EvenBusCode?) {
        // Only events whose ac equals this activity's localClassName are handled, so WeChat
        // responses meant for other screens are ignored. Cancelled or failed authorizations
        // (errCode other than ERR_OK) are dropped without a message.
        if (event != null && event.ac == this.localClassName && event.baseResp != null) {
            if (event.baseResp!!.errCode == BaseResp.ErrCode.ERR_OK) {
                // The cast assumes the response is a SendAuth.Resp, matching the SendAuth.Req sent
                // from the WeChat button.
                val code = (event.baseResp!! as SendAuth.Resp).code
                getWXCode(code)
            }
        }
    }

    /**
     * Exchanges the WeChat auth code for a login. If state is "no", the account is not linked yet,
     * and BindingPhoneActivity opens with the access token and openid. If a token comes back
     * instead, the same save, push and routing steps as onLoginSuccess run. This path uses the
     * older TIMManager login, does not save USER_ID_MAIN and does not finish other activities
     * before saving.
     */
    private fun getWXCode(code: String) {
        HttpPost.getStringData(this, LoginApi.getWXLogin(code), object : SuccessLoadingListenter {
            override fun success(entityBean: EntityBean<*>) {
                if ("1" == entityBean.code) {
                    val bean = FastJsonTo.StringToObject(this@LoginActivity, entityBean, WXLoginBean::class.java)
                    if (bean != null && TextUtils.equals("no", bean.state)) {
                        val bundle = Bundle()
                        bundle.putString("access_token", bean.ACCESS_TOKEN)
                        bundle.putString("open_id", bean.openid)
                        readyGo(BindingPhoneActivity::class.java, bundle)
                    } else if (bean != null && !TextUtils.isEmpty(bean.token)) {
                        if (bean.im != null) {
                            val im = bean.im
                            GetData.saveUserInfo(this@LoginActivity, "IM_PWD_KEY", im.imPwd)
                            GetData.saveUserInfo(this@LoginActivity, "IM_USER_KEY", im.imUser)
                        }

                        GetData.saveUserInfo(this@LoginActivity, MyConstants.TOKEN_KEY, bean.token)
                        GetData.saveUserInfo(this@LoginActivity, "imSig", bean.tencentsig)

                        Jpush(bean.token)
                        // The IM login is asynchronous, and the routing below runs without waiting
                        // for it.
                        TIMManager.getInstance().login(bean.tencentim, bean.tencentsig, object : TIMCallBack {
                            override fun onError(code: Int, desc: String) {
                                Log.e("tag", "login failed. code: $code errmsg: $desc")
                            }

                            override fun onSuccess() {
                                // On IM login success only "imId" is saved here, without the
                                // USER_PHONE entry that the phone path also writes.
                                GetData.saveUserInfo(this@LoginActivity, "imId", bean.tencentim)
                                val profileParam = HashMap<String, Any>()
                                profileParam["Tag_Profile_IM_Nick"] = bean.nickname
                                profileParam["Tag_Profile_IM_Image"] = bean.icon

                                profileParam["Tag_Profile_IM_AllowType"] = "AllowType_Type_AllowAny"
                                TIMFriendshipManager.getInstance().modifySelfProfile(profileParam, object : TIMCallBack {
                                    override fun onError(code: Int, desc: String) {

                                    }

                                    override fun onSuccess() {
                                        Log.e("tag", "modify succ")
                                    }
                                })
                            }
                        })

                        if (TextUtils.equals(sourcePage, Params.HOME_AD)) {
                            val userBean = UserBean().apply {
                                name = bean.name
                                sex = bean.sex
                                age = bean.age
                                identity = bean.identity
                                userId = bean.id
                                icon = bean.icon
                                address = bean.address
                            }
                            UserInfoUtils.setSaveInfo(userBean, this@LoginActivity)
                            if (popUpActBean == null) {
                                readyGoThenKill(MainActivity::class.java)
                                return
                            }
                            // Same routing table as onLoginSuccess. Types 1, 2 and 4 with an
                            // incomplete profile open MyInformationActivity and return without
                            // finishing; other types and unknown types reach finish().
                            when (popUpActBean?.type) {
                                1 -> {
                                    if (!HomeLoginUtil.judgeInfo()) {
                                        val bundle = Bundle()
                                        bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                                        bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                                        readyGo(MyInformationActivity::class.java, bundle)
                                        return
                                    } else {
                                        val bundle = Bundle()
                                        bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                                        bundle.putString("id", popUpActBean?.doctorId)
                                        readyGoThenKill(FamousDoctorInfoActivity::class.java, bundle)
                                    }
                                }
                                2 -> {
                                    if (!HomeLoginUtil.judgeInfo()) {
                                        val bundle = Bundle()
                                        bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                                        bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                                        readyGo(MyInformationActivity::class.java, bundle)
                                        return
                                    } else {
                                        val bundle = Bundle()
                                        bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                                        bundle.putString("doctorId", popUpActBean?.doctorId)
                                        readyGo(DoctorDetailNewActivity::class.java, bundle)
                                    }

                                }
                                3 -> {
                                    val bundle = Bundle()
                                    bundle.putString("id", popUpActBean?.articleId)
                                    bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                                    bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                                    readyGo(KnowledgeInfoActivity::class.java, bundle)
                                }
                                4 -> {
                                    if (!HomeLoginUtil.judgeInfo()) {
                                        val bundle = Bundle()
                                        bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                                        bundle.putParcelable(Params.SOURCE_DATA, popUpActBean)
                                        readyGo(MyInformationActivity::class.java, bundle)
                                        return
                                    } else {
                                        val bundle = Bundle()
                                        bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                                        readyGoThenKill(NutritionCenterActivity::class.java, bundle)
                                    }
                                }
                                5 -> {
                                    val bundle = Bundle()
                                    bundle.putString("WEB_URL", popUpActBean?.url)
                                    bundle.putInt("type", 2)
                                    bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD)
                                    readyGo(Html5Activity::class.java, bundle)
                                }
                            }
                            finish()
                        } else if (TextUtils.equals(sourcePage, Params.MEDICAL_CENTER)) {
                            val userBean = UserBean().apply {
                                name = bean.name
                                sex = bean.sex
                                age = bean.age
                                identity = bean.identity
                                userId = bean.id
                                icon = bean.icon
                                address = bean.address
                            }
                            UserInfoUtils.setSaveInfo(userBean, this@LoginActivity)
                            setResult(1100)
                            finish()
                        } else {
                            BaseAppManager.getAppManager().finishAllActivity()
                            readyGoThenKill(MainActivity::class.java)
                        }
                    }
                } else {
                    // A "0" reply whose data is a string containing "state" also sends the user to
                    // binding, but with no extras. Any other failure toasts the server message.
                    if ("0" == entityBean.code) {
                        if (!TextUtils.isEmpty(entityBean.data as? String) && (entityBean.data as? String)?.contains("state") == true) {
                            readyGo(BindingPhoneActivity::class.java)
                            return
                        }
                    }
                    ToastUtil.toastMsg(entityBean.message)
                    // Any WeChat failure also sets can_click to false on the code button, the same
                    // as a failed SMS request.
                    tb_login_get_code.can_click = false
                }

            }

            override fun before() {}

            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
                tb_login_get_code.can_click = false
            }
        })
    }

}

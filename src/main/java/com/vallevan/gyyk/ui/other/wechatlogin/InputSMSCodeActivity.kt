/*
 * Screen for entering the SMS code in the wxLoginOrRegister flow, shown with the phone number,
 * access token, open id and source page passed in as extras. When the separated code field is
 * full, the code is sent with those extras. A response with state "no" forwards to
 * BindingPhoneActivity. A non-empty token is saved, the push id is registered and the Tencent IM
 * login and profile update are started, then the screen returns to its caller or restarts at
 * MainActivity. The resend link requests a new code and restarts a 60-second countdown.
 * getBundleExtras must have filled the fields before either request runs.
 */
package com.vallevan.gyyk.ui.other.wechatlogin

import android.os.Bundle
import android.text.TextUtils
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
import com.vallevan.gyyk.R
import com.vallevan.gyyk.api.LoginApi
import com.vallevan.gyyk.api.Params
import com.vallevan.gyyk.api.Url
import com.vallevan.gyyk.base.BaseAppManager
import com.vallevan.gyyk.base.BaseNoActivity
import com.vallevan.gyyk.config.GetData
import com.vallevan.gyyk.config.MyConstants
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.ui.MainActivity
import com.vallevan.gyyk.utils.TimeCount
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.view.verifycode.SeparatedEditText

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_input_sms_code.*

import lib.ubiznet.et.base.view.StatusBarUtil

import org.json.JSONException
import org.json.JSONObject

class InputSMSCodeActivity : BaseNoActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_input_sms_code
    }

    /**
     * Replaced with a new instance on each successful resend, so it always refers to the most
     * recently started countdown.
     */
    var timeCount: TimeCount? = null
    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, iv_input_phone)
        // Read once here and sent later by Jpush as the alias; it stays empty until this line
        // runs.
        jpushId = JPushInterface.getRegistrationID(mContext)
        // Counts down 60000 ms in 1000 ms steps, for 60 ticks, and is bound to the resend text
        // view.
        timeCount = TimeCount(60000, 1000, tv_again_send_sms_code)
        timeCount?.start()
        tv_again_send_sms_code.setTextColor(resources.getColor(R.color.sms_code_unable_gray))
        timeCount?.onFinish()

        iv_input_phone.setOnClickListener {
            finish()
        }
        view_verify_code.setTextChangedListener(object : SeparatedEditText.TextChangedListener {
            override fun textChanged(changeText: CharSequence?) {
            }

            // Fires only when every cell of the code field is filled, and the full code goes
            // straight to the server with no local check.
            override fun textCompleted(text: CharSequence?) {
                loginOrRegister(text.toString())
            }
        })

        //验证码重新发送
        tv_again_send_sms_code?.setOnClickListener(View.OnClickListener {
            // Uses the phonenumber taken from the extras; only code "1" starts a fresh countdown,
            // and any other code shows the server message.
            HttpPost.getStringData(this, LoginApi.getPhoneCode(this, phonenumber), object : SuccessLoadingListenter {
                override fun success(entityBean: EntityBean<*>) {
                    if ("1" == entityBean.code) {
                        timeCount = TimeCount(60000, 1000, tv_again_send_sms_code)
                        timeCount?.start()
                    } else {
                        ToastUtil.toastMsg(entityBean.message)

                    }
                }

                override fun fail(error: String) {
                    ToastUtil.toastMsg(error)

                }

                override fun before() {
                }
            })
        })
    }

    var jpushId = ""

    /**
     * 登录或者注册
     */
    private fun loginOrRegister(content: String) {
        // Sends phonenumber, the typed code, accessToken and openId; each value comes from
        // getBundleExtras.
        HttpPost.getStringData(this, LoginApi.wxLoginOrRegister(phonenumber, content, accessToken, openId), object : SuccessLoadingListenter {
            override fun success(entityBean: EntityBean<*>) {
                if ("1" == entityBean.code) {
                    val bean = FastJsonTo.StringToObject<WXLoginBean>(this@InputSMSCodeActivity, entityBean,
                            WXLoginBean::class.java)
                    // State "no" sends the user to the binding screen with the returned
                    // ACCESS_TOKEN and OPENID, and the return skips all token handling.
                    if (bean != null && TextUtils.equals("no", bean.state)) {
                        var bundle = Bundle()
                        bundle.putString("access_token", bean.getACCESS_TOKEN())
                        bundle.putString("open_id", bean.getOPENID())
                        readyGo(BindingPhoneActivity::class.java, bundle)
                        return
                    }

                    // A non-empty token is treated as a successful login; if code is "1" but the
                    // bean is null or has no token, nothing is shown and the screen stays open.
                    if (bean != null && !TextUtils.isEmpty(bean.token)) {
                        if (bean.im != null) {
                            var im = bean.im

                            // IM user and password are stored only when the response carries an im
                            // object; otherwise any earlier stored values stay as they were.
                            GetData.saveUserInfo(this@InputSMSCodeActivity,
                                    "IM_PWD_KEY", im.imPwd)
                            GetData.saveUserInfo(this@InputSMSCodeActivity,
                                    "IM_USER_KEY", im.imUser)
                        }//保存会话信息

                        GetData.saveUserInfo(this@InputSMSCodeActivity,
                                MyConstants.TOKEN_KEY, bean.token)

                        GetData.saveUserInfo(this@InputSMSCodeActivity,
                                "imSig", bean.tencentsig)

                        //保存极光推送id
                        Jpush(bean.token)


                        // The login is asynchronous, and the navigation below runs without waiting
                        // for either callback.
                        TIMManager.getInstance().login(
                                bean.tencentim,
                                bean.tencentsig,
                                object : TIMCallBack {
                                    // 接口回调
                                    override fun onError(i: Int, s: String) {
                                        Log.e("tag", "login failed. code: " + i + " errmsg: " + s)
                                    }

                                    override fun onSuccess() {
                                        // imId is saved only after the IM login succeeds, so a
                                        // failed login leaves it unset.
                                        GetData.saveUserInfo(this@InputSMSCodeActivity,
                                                "imId", bean.tencentim)
                                        // Profile fields use Tencent IM tag keys, and
                                        // AllowType_Type_AllowAny lets anyone add this user
                                        // without approval.
                                        val param = java.util.HashMap<String, Any>()
                                        param.put("Tag_Profile_IM_Nick", bean.nickname)
                                        param.put("Tag_Profile_IM_Image", bean.icon)
                                        param.put("Tag_Profile_IM_AllowType", "AllowType_Type_AllowAny")

                                        TIMFriendshipManager.getInstance().modifySelfProfile(param, object : TIMCallBack {
                                            override fun onError(code: Int, desc: String) {
                                            }

                                            override fun onSuccess() {  //成功
                                                Log.e("tag", "modify succ")
                                            }
                                        })
                                    }
                                })

                        // Opened from account management, the screen reports RESULT_OK and closes;
                        // from anywhere else, every activity is finished and MainActivity starts
                        // fresh.
                        if (TextUtils.equals(sourcePage, Params.ACCOUNT_MANAGEMENT_ACTIVITY)) {
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            BaseAppManager.getAppManager().finishAllActivity()
                            readyGoThenKill(MainActivity::class.java)
                        }
                    }//存在token即登录成功
                } else {
                    ToastUtil.toastMsg(entityBean.message)

                }
            }

            override fun fail(error: String) {
                ToastUtil.toastMsg(error)

            }

            override fun before() {

            }
        })
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    /**
     * Defaults are empty strings until getBundleExtras replaces them.
     */
    var phonenumber: String = ""
    var accessToken: String = ""
    var openId: String = ""
    var sourcePage: String = ""

    override fun getBundleExtras(extras: Bundle?) {
        // extras!! throws if the activity was started without extras; each missing key falls back
        // to an empty string.
        phonenumber = extras!!.getString("phonenumber", "")
        accessToken = extras.getString("accessToken", "")
        openId = extras.getString("openId", "")
        sourcePage = extras.getString(Params.SOURCE_PAGE, "")

    }

    override fun loadData() {
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    /**
     * Registers jpushId against the login token at Online/SaveRID with sblx set to 1. The request
     * runs on the IO scheduler, and results are delivered on the main thread.
     */
    fun Jpush(token: String) {
        val url = Url.getUrl()
        OkGo.post<String>(url + "Online/SaveRID")
                .params("token", token)
                .params("sblx", 1)
                .params("alias", jpushId)
                .converter(StringConvert())
                .adapt(ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(object : Consumer<Disposable> {
                    public override fun accept(disposable: Disposable) {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<String>> {
                    public override fun onSubscribe(disposable: Disposable) {
                    }

                    public override fun onNext(stringResponse: Response<String>) {
                        // body()!! throws on a null body; trim removes leading and trailing
                        // characters up to and including a space, such as whitespace and control
                        // characters.
                        jpushSuccess(stringResponse.body()!!.trim({ it <= ' ' }))
                    }

                    public override fun onError(e: Throwable) {
                        e.printStackTrace()
                        resultFailure(e.toString())
                    }

                    public override fun onComplete() {

                    }
                })
    }

    private fun jpushSuccess(result: String) {
        try {
            val obj = JSONObject(result)
            // Only a code other than 1 shows the server message. A body that is not JSON, or lacks
            // code or message, is caught and only printed.
            if (obj.getInt("code") != 1) {
                Toast.makeText(this, obj.getString("message"), Toast.LENGTH_SHORT).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun resultFailure(error: String) {

    }

}

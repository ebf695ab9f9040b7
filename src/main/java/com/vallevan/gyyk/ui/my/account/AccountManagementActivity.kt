/*
 * Shows whether the account has a login password and a bound WeChat account, and lets the user set
 * or change the password, open ZhuXiaoActivity, and bind or unbind WeChat. loadData asks
 * AccountManagementPresenter for the state, and the presenter answers through
 * getPasswordAndWeChatSuccess or getPasswordAndWeChatFail, which set the two flags that later
 * clicks branch on. Binding sends a WeChat auth request whose result comes back as an EventBus
 * event; its code goes to getCode, and the server then either asks for a phone binding or returns
 * a new session. Returning with RESULT_OK from the password-setting or phone-binding screen
 * reloads the same state.
 */
package com.vallevan.gyyk.ui.my.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vallevan.gyyk.R
import com.vallevan.gyyk.api.LoginApi
import com.vallevan.gyyk.api.Params
import com.vallevan.gyyk.base.BaseAppManager
import com.vallevan.gyyk.config.GetData
import com.vallevan.gyyk.config.MyConstants
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.ui.MainActivity
import com.vallevan.gyyk.ui.my.password.ChangePassWordActivity
import com.vallevan.gyyk.ui.my.settingpwd.SettingPasswordActivity
import com.vallevan.gyyk.ui.my.setup.zhuxiao.ZhuXiaoActivity
import com.vallevan.gyyk.ui.other.wechatlogin.BindingPhoneActivity
import com.vallevan.gyyk.ui.other.wechatlogin.WXLoginBean
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.wxapi.EvenBusCode

import lib.ubiznet.et.base.dialog.RxDialogSureCancel
import lib.ubiznet.et.base.view.StatusBarUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.HashMap

class AccountManagementActivity : MVPBaseActivity<AccountManagementContract.View, AccountManagementPresenter>(), AccountManagementContract.View, View.OnClickListener {

    /**
     * Both flags stay false until the first successful state load, so a click made before that
     * takes the set-password path and the bind-WeChat path; a failed load leaves them at their
     * previous values.
     */
    private var isSetPassword = false
    private var isBingWeChat = false

    override fun setLayout(): Int = R.layout.activity_account_management

    override fun setOtherStatusBar(): Boolean = false

    override fun loadData() {
        // The loading dialog opened here is closed by both presenter callbacks, success and fail.
        showLoadingDialog()
        mPresenter?.getPasswordAndWeChat(this)
    }


    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun getBundleExtras(extras: Bundle?) {}

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, findViewById(R.id.rl_title_bar_layout_acount_manage))
        // Registration is needed for onEventPaySuccess to receive the WeChat auth result; it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<ConstraintLayout>(R.id.layout_zhuxiao).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               zhuXiao()
            }
        })
        findViewById<ConstraintLayout>(R.id.layout_login_pwd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                changPassWord()
            }
        })
        findViewById<AppCompatTextView>(R.id.tv_nickname).setOnClickListener(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun changPassWord() {
        // With a password already set, the change screen is opened without waiting for a result;
        // otherwise the setting screen is started with request code 135, which onActivityResult
        // checks before reloading the state.
        if(isSetPassword){
            startActivity(Intent(this, ChangePassWordActivity::class.java))
        }else{
            readyGoForResult(SettingPasswordActivity::class.java,135)
        }

    }

    private fun zhuXiao() {
        startActivity(Intent(this, ZhuXiaoActivity::class.java))
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_nickname -> {//立即绑定/解绑微信
                // A bound account gets a confirm dialog, and only its sure button calls the unbind
                // request; an unbound account starts WeChat authorization straight away.
                if (isBingWeChat) {
                    val dialogSureCancel = RxDialogSureCancel(this)
                    dialogSureCancel.titleStr = "解绑后将无法用微信账号登录，确定解绑吗？"
                    dialogSureCancel.sure = "确定"
                    dialogSureCancel.cancel = "取消"
                    dialogSureCancel.setSureListener(View.OnClickListener {
                        dialogSureCancel.dismiss()
                        mPresenter?.getWeChatUnBind(this@AccountManagementActivity)
                    })
                    dialogSureCancel.setCancelListener(View.OnClickListener {
                        dialogSureCancel.dismiss()
                    })
                    dialogSureCancel.show()
                } else {
                    // Clearing the guard before each new auth request lets the next successful
                    // response be sent to the server once.
                    hasGetCode = false;
                    val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
                    // The WeChat SDK needs the app id registered before sendReq can reach the
                    // WeChat app.
                    api.registerApp("YOUR_WECHAT_APP_ID")
                    val req = SendAuth.Req() // req参数表示当前行为
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test"
                    api.sendReq(req) // 调用api接口，发送数据到微信
                }
            }
        }
    }

    /**
     * Set to true after the first successful auth event, so a repeated event for the same request
     * does not post the code to the server a second time.
     */
    var hasGetCode = false

    override fun getPasswordAndWeChatSuccess(accountStateBean: AccountStateBean) {
        dismissLoading()
        // A state of "0" means not bound or not set, and any other value, null included, counts as
        // set: weChatState "0" and passwordState "1" give isBingWeChat false, a gray unbound label
        // and the modify-password text.
        isBingWeChat = !(TextUtils.equals(accountStateBean.getWeChatState(), "0"))
        isSetPassword = !(TextUtils.equals(accountStateBean.getPasswordState(), "0"));

        if (!isBingWeChat) {
            findViewById<AppCompatTextView>(R.id.tv_nickname).text = "未绑定"
            findViewById<AppCompatTextView>(R.id.tv_nickname).setTextColor(resources.getColor(R.color.gray_text_999))
        } else {
            findViewById<AppCompatTextView>(R.id.tv_nickname).text = accountStateBean.getNickName()
            findViewById<AppCompatTextView>(R.id.tv_nickname).setTextColor(resources.getColor(R.color.black_333))
        }

        if (isSetPassword) {
            findViewById<AppCompatTextView>(R.id.tv_setting_or_modify_pwd).text = resources.getString(R.string.modify_pwd)
        } else {
            findViewById<AppCompatTextView>(R.id.tv_setting_or_modify_pwd).text = "去设置"
        }

    }

    /**
     * Only the dialog is closed; the flags and labels keep whatever the last successful load gave
     * them.
     */
    override fun getPasswordAndWeChatFail(entityBean: String) {
        dismissLoading()
    }

    override fun getWeChatUnBindSuccess(message: String) {
        // The screen does not flip the flag itself; it reloads the state from the server, which
        // also reopens the loading dialog.
        loadData()
        ToastUtil.toastMsg(message)
    }

    override fun getWeChatUnBindFail(entityBean: String) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(event: EvenBusCode?) {
        if (event == null)
            return
        // The event carries the class name of the screen that sent the request, so auth results
        // meant for other screens are ignored here.
        if (event.ac == this.localClassName) {

            if (event.baseResp == null)
                return
            if ((event.baseResp as BaseResp).errCode == BaseResp.ErrCode.ERR_OK) { //发送成功
                // The cast assumes a successful response to this screen's request is a
                // SendAuth.Resp, the type whose code the server exchanges for a session.
                val code = (event.baseResp as SendAuth.Resp).code
                if (!hasGetCode) {
                    getCode(code)
                }
                hasGetCode = true
            }
        }
    }

    /**
     * Sends the WeChat auth code to the server. When the WeChat account is unbound, the
     * phone-binding screen opens. Otherwise the returned session is stored and the main screen
     * opens.
     */
    private fun getCode(code: String) {
        HttpPost.getStringData(this, LoginApi.getWXLogin(code), object : SuccessLoadingListenter {
            override fun before() {
            }

            override fun success(push: EntityBean<*>) {
                // A reply code of "1" means the server accepted the WeChat code; any other reply
                // only shows its message.
                if ("1" == push.code) {
                    val wxLoginBean = FastJsonTo.StringToObject(this@AccountManagementActivity, push, WXLoginBean::class.java)

                    if (wxLoginBean == null) {//没有数据
                        return
                    }

                    // A state of "no" sends the WeChat token, open id and stored phone to
                    // BindingPhoneActivity, and a RESULT_OK under MANAGEMENT_ACCOUNT_CODE later
                    // reloads the state.
                    if (TextUtils.equals("no", wxLoginBean.state)) {//未绑定,需要绑定手机
                        val bundle = Bundle()
                        bundle.putString("access_token", wxLoginBean.getACCESS_TOKEN())
                        bundle.putString("open_id", wxLoginBean.openid)
                        bundle.putString("login_phone", GetData.getSaveStrKey(MyConstants.USER_PHONE))//从登录页面输入的手机号
                        bundle.putString(Params.SOURCE_PAGE, Params.ACCOUNT_MANAGEMENT_ACTIVITY)
                        readyGoForResult(BindingPhoneActivity::class.java, Params.MANAGEMENT_ACCOUNT_CODE, bundle)
                        return
                    }


                    // Without a token there is no session to store, so the rest of the login is
                    // skipped without a message.
                    if (TextUtils.isEmpty(wxLoginBean.token)) {
                        return
                    }

                    if (wxLoginBean.im != null) {
                        GetData.saveUserInfo(this@AccountManagementActivity,"IM_PWD_KEY", wxLoginBean.im.imPwd)
                        GetData.saveUserInfo(this@AccountManagementActivity,"IM_USER_KEY", wxLoginBean.im.imUser)
                    }

                    // All activities are finished before the new token is saved, so the screens
                    // still open do not keep using the old session; the main screen opens afresh.
                    BaseAppManager.getAppManager().finishAllActivity()
                    GetData.saveUserInfo(this@AccountManagementActivity, MyConstants.TOKEN_KEY, wxLoginBean.token)
                    readyGo(MainActivity::class.java)
                    //登录腾讯云

                    GetData.saveUserInfo(this@AccountManagementActivity,"imSig", wxLoginBean.tencentsig)

                    // IM login runs after the main screen is started; a failure is only logged, so
                    // the app stays signed in to the server without IM.
                    TIMManager.getInstance().login(wxLoginBean.tencentim, wxLoginBean.tencentsig, object : TIMCallBack {
                        override fun onError(i: Int, s: String) {
                            Log.e("tag", "login failed. code: $i errmsg: $s")
                        }

                        override fun onSuccess() {
                            // The IM id and profile are saved only after IM login succeeds, and
                            // profile update errors are ignored.
                            GetData.saveUserInfo(this@AccountManagementActivity,"imId", wxLoginBean.tencentim)
                            val profile_str = HashMap<String, Any>()
                            profile_str[TIMFriendshipManager.TIM_PROFILE_TAG_NICK] = wxLoginBean.getNickname()//设置昵称
                            profile_str[TIMFriendshipManager.TIM_PROFILE_TAG_IMAGE] = wxLoginBean.getIcon()//设置头像
                            profile_str[TIMFriendshipManager.TIM_PROFILE_TAG_ALLOWTYPE] = TIMFriendshipManager.TIM_FRIEND_ALLOW_ANY//加好友所需验证
                            TIMFriendshipManager.getInstance().modifySelfProfile(profile_str, object : TIMCallBack {
                                override fun onError(i: Int, s: String) {

                                }

                                override fun onSuccess() {
                                    Log.e("tag", "modify succ")
                                }
                            })
                        }
                    })

                    mPresenter?.getPasswordAndWeChat(this@AccountManagementActivity)
                } else {
                    ToastUtil.toastMsg(push.getMessage())
                }
            }

            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
         // Both request codes lead to the same reload, and a cancelled or failed result leaves the
         // screen as it is.
         if(requestCode==135&&resultCode==Activity.RESULT_OK){//刷新页面
             mPresenter?.getPasswordAndWeChat(this)
         }else if(requestCode==Params.MANAGEMENT_ACCOUNT_CODE&&resultCode==Activity.RESULT_OK){//刷新页面
             mPresenter?.getPasswordAndWeChat(this)
         }
    }
}

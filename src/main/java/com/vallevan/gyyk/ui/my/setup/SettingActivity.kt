/*
 * Settings screen that routes taps on five rows through one onClick handler. Clearing the cache
 * and logging out each open a confirmation dialog, the privacy row opens WebviewActivity with a
 * fixed page, and the feedback and about rows open their own activities. Each dialog is built on
 * its first tap and kept in a field, so later taps reuse that instance. The cache-size label is
 * filled at startup and read again after clearing, and logout clears user info, finishes
 * activities and opens LoginActivity.
 */
package com.vallevan.gyyk.ui.my.setup

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.vallevan.gyyk.R
import com.vallevan.gyyk.base.BaseAppManager
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.newFunction.WebviewActivity
import com.vallevan.gyyk.ui.my.setup.feedback.FeedbackActivity
import com.vallevan.gyyk.ui.other.login.LoginActivity
import com.vallevan.gyyk.utils.DataCleanManager
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.utils.UserInfoUtils

import lib.ubiznet.et.base.dialog.RxDialogSureCancel
import lib.ubiznet.et.base.view.StatusBarUtil

/**
 * 设置
 */
class SettingActivity : MVPBaseActivity<SetUpContract.View, SetUpPresenter>() , View.OnClickListener {
    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun setLayout(): Int {
        return R.layout.activity_set_up
    }

    override fun setOtherStatusBar(): Boolean {
        return  false
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        // The shared normalTitleBar is hidden in favour of the layout's own title bar, whose back
        // icon finishes the activity.
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this@SettingActivity, findViewById<RelativeLayout>(R.id.rl_title_bar_layout_setting))
        findViewById<AppCompatImageView>(R.id.iv_back_change_pwd).setOnClickListener { finish() }

        val clearCache = findViewById<LinearLayout>(R.id.ll_set_up_clear_cache)
        val privateInfo = findViewById<TextView>(R.id.tv_set_up_private_info)
        val feedback = findViewById<TextView>(R.id.tv_set_up_feedback)
        val about = findViewById<TextView>(R.id.tv_set_up_about)
        val logout = findViewById<TextView>(R.id.tv_set_up_logout)
        // All five rows share this activity as their listener, and onClick tells them apart by
        // view id.
        about.setOnClickListener(this)
        logout.setOnClickListener(this)
        clearCache.setOnClickListener(this)
        privateInfo.setOnClickListener(this)
        feedback.setOnClickListener(this)

        // A failure reading the cache size is swallowed, which leaves the label with whatever text
        // the layout gives it.
        try {
            val cacheTV = findViewById<TextView>(R.id.tv_set_up_cache_num)
            cacheTV.text=DataCleanManager.getTotalCacheSize(this@SettingActivity)
        }catch (e : Exception){
        }
    }

    override fun loadData() {
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun onClick(view: View?) {
        // The view is nullable, so each branch compares view?.id. A null view matches no branch
        // and nothing happens.
        if(view?.id ==R.id.ll_set_up_clear_cache){
            // The dialog is created only while sureCancel is null, so the first tap builds it and
            // later taps show the same instance.
            if (sureCancel == null) {
                setCache()
            }
            sureCancel?.show()
        }else if(view?.id==R.id.tv_set_up_logout){
            if (logout == null) {
                setLogout()
            }
            logout?.show()
        }else if(view?.id==R.id.tv_set_up_private_info){
            var intent : Intent =Intent(this ,WebviewActivity ::class .java)
            // The type value 3 is passed along with the URL, and its meaning is left to
            // WebviewActivity.
            intent.putExtra("WEB_URL","https://privacy.example/static/html/zc.html")
            intent.putExtra("type",3)
            startActivity(intent)
        }else if(view?.id==R.id.tv_set_up_feedback){
            readyGo(FeedbackActivity::class.java)
        }else if(view?.id==R.id.tv_set_up_about){
            readyGo(AboutUsActivity::class.java)
        }

    }

    /**
     * Holds the clear-cache dialog. It stays null until setCache runs on the first clear-cache
     * tap.
     */
    var sureCancel: RxDialogSureCancel? = null

    /**
     * 清除缓存
     */
    private fun setCache() {
        sureCancel = RxDialogSureCancel(this@SettingActivity)
        sureCancel?.contentStr=getString(R.string.clear_cache_hint)
        sureCancel?.setCancelListener(View.OnClickListener {
            sureCancel?.dismiss()
        })
        sureCancel?.setSureListener(View.OnClickListener {
            // After clearing, the size is read again so the label shows the new total. The success
            // toast is shown only if that read and the label update do not throw.
            DataCleanManager.clearAllCache(this@SettingActivity)
            try {
                val cacheTV = findViewById<TextView>(R.id.tv_set_up_cache_num)
                cacheTV.text=DataCleanManager.getTotalCacheSize(this@SettingActivity)
                ToastUtil.toastMsgCenter("清理成功")
            }catch (e:java.lang.Exception){
                e.printStackTrace()
            }
            // Dismissal still runs when refreshing the label fails, because that exception is
            // caught just above.
            sureCancel?.dismiss()
        })

    }

    /**
     * 退出登录
     */
    var logout : RxDialogSureCancel? =null
    private fun setLogout() {
         logout = RxDialogSureCancel(this@SettingActivity)
       logout?.titleStr=getString(R.string.setting_logout)
        logout?.contentStr=getString(R.string.setting_logout_sure)
        logout?.setCancelListener(View.OnClickListener {
            logout?.dismiss()
        })
        logout?.setSureListener(View.OnClickListener {
            // The TUIKit logout result is ignored because both callbacks are empty. The local
            // cleanup below runs right away without waiting for it.
            TUIKit.logout(object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                }
            })
            // Local user info is cleared and the app manager's activities are finished before
            // LoginActivity is started through readyGoThenKill.
            UserInfoUtils.setEmptyInfo(this)
            BaseAppManager.getAppManager().finishAllActivity()
            readyGoThenKill(LoginActivity::class .java)
            logout?.dismiss()
        })

    }
}

/*
 * Screen for changing the account password. It hides the shared title bar, wires its own back and
 * submit buttons, and checks the three password fields before passing the old and new password to
 * the presenter. Each failed check shows one toast and returns, so one tap gives at most one
 * message. On success the presenter's message is toasted and the screen closes; on failure the
 * message is toasted and the input stays.
 */
package com.vallevan.gyyk.ui.my.password

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.vallevan.gyyk.R
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.utils.StringUtil
import com.vallevan.gyyk.utils.ToastUtil

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_change_password.*
import lib.ubiznet.et.base.view.StatusBarUtil

/**
 *
 * Desc：修改密码UI类
 */
class ChangePassWordActivity : MVPBaseActivity<ChangePassWordContract.View, ChangePassWordPresenter>(), ChangePassWordContract.View, View.OnClickListener {

    //密码验证规则：8到12位，英文和数字组合
    val regexString: String = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,12}$"

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        // The shared title bar is hidden, and the layout's own title bar is passed to
        // StatusBarUtil.addStatusView instead.
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, rl_title_bar_layout_change_pwd)
        iv_back_change_pwd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })

        tv_change_pwd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                changePassWord()
            }
        })
    }


    override fun setLayout(): Int {
        return R.layout.activity_change_password
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun loadData() {
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun onClick(view: View?) {
    }


    /**
     * 修改密码操作
     */
    private fun changePassWord() {
        val pattern = Pattern.compile(regexString)

        // Values are trimmed, so outer spaces are neither checked nor sent, and a field of only
        // spaces counts as empty.
        val oldPwd = et_old_pwd.text.toString().trim()
        val pwd_new = et_new_pwd.text.toString().trim()
        val pwd_new_again = et_new_pwd_again.text.toString().trim()

        if (oldPwd.isEmpty()) {
            ToastUtil.toastMsg("请输入旧密码")
            return
        }

        if (pwd_new.isEmpty()){
            ToastUtil.toastMsg("请输入新密码")
            return
        }

        if (pwd_new_again.isEmpty()){
            ToastUtil.toastMsg("请再次输入新密码")
            return
        }

        // Emptiness is checked first, so this runs only when all three fields are filled: for
        // example "abc12345" (8 characters) passes, but "abc1234" (7) stops here.
        if (oldPwd.length < 8 || pwd_new.length < 8 || pwd_new_again.length < 8) {
            ToastUtil.toastMsg("请输入至少8位的密码")
            return
        }

        if (!StringUtil.isLetterDigit(oldPwd)) {
            ToastUtil.toastMsg("请输入字母和数字组合的旧密码")
            return
        }

        // The repeated entry gets no separate check here; the equality test below covers it.
        if (!StringUtil.isLetterDigit(pwd_new)) {
            ToastUtil.toastMsg("请输入字母和数字组合的新密码")
            return
        }

        if (!TextUtils.equals(pwd_new, pwd_new_again)) {
            ToastUtil.toastMsg("两次新密码输入不一致")
            return
        }

        // Reached only when every check passes; the !! throws if mPresenter is null here.
        mPresenter!!.changePassWord(this, oldPwd, pwd_new)
    }

    override fun changePassWordSuccess(message: String) {
        ToastUtil.toastMsg(message)
        // The screen closes only after a successful change.
        finish()
    }

    override fun changePassWordFail(message: String) {
        ToastUtil.toastMsg(message)
    }
}

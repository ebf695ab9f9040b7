/*
 * Shows one article in a web view with an enroll button whose text, color and clickability follow
 * the article's enrollment flag and time window. intView must run first, because it sets up the
 * web view and the enrollment dialog that onClick and the dialog callback rely on. loadData asks
 * the presenter for the article, and getDataSuccess caches it, styles the button, turns the edits
 * JSON into dialog fields and renders the content. Tapping the button opens the dialog with those
 * fields; submitting it sends them through the presenter, whose attendSuccess marks the article
 * enrolled and greys out the button.
 */
package com.vallevan.gyyk.ui.home.dayishuo

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.vallevan.gyyk.R
import com.vallevan.gyyk.dialog.EnrollDialogWindow
import com.vallevan.gyyk.entity.ArticleBean
import com.vallevan.gyyk.entity.EditsBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.MVPBaseFragment
import com.vallevan.gyyk.utils.DateUtil
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.utils.WebViewUtil
import com.vallevan.gyyk.view.MyWebView

class ActivityInfoFragment : MVPBaseFragment<ActivityInfoContract.View, ActivityInfoPresenter>(), ActivityInfoContract.View, View.OnClickListener, EnrollDialogWindow.onItemClickListener {
    /**
     * Set only by getDataSuccess, so it stays null until the first successful load; onClick checks
     * for that null before opening the dialog.
     */
    private var articleBean: ArticleBean? = null
    /**
     * Created in intView; the !! uses in onClick and onClickItemSubscribe assume intView ran
     * before any tap.
     */
    private var activityBaoMingDialog: EnrollDialogWindow? = null

    override fun intView() {
        WebViewUtil.initWebView(view!!.findViewById<View>(R.id.web_knowledge_info_content) as MyWebView, activity)
        activityBaoMingDialog = EnrollDialogWindow(activity)
        activityBaoMingDialog!!.setOnItemClickListener(this)
    }

    override fun loadData() {
        if (mPresenter != null) {
            mPresenter!!.getData(requireContext())
        }
        // The listener is attached before the data arrives, and a tap in that gap does nothing
        // because articleBean is still null.
        view!!.findViewById<View>(R.id.tv_baoming).setOnClickListener(this)
    }

    override fun getLayout(): Int
        = R.layout.fragment_activity_info

    override fun getLoadingTargetView(): View?
        = null

    override fun getDataSuccess(articleBeans: ArticleBean) {
        articleBean = articleBeans
        // The enrolled flag is checked before the time window, so an enrolled user gets the grey,
        // unclickable button even while enrollment is open.
        if (articleBean!!.isAttend) {
            view!!.findViewById<TextView>(R.id.tv_baoming).setText(getString(R.string.enrolment))
            view!!.findViewById<TextView>(R.id.tv_baoming).setTextColor(resources.getColor(R.color.main_color))
            view!!.findViewById<TextView>(R.id.tv_baoming).setBackgroundResource(R.drawable.bg_button_dys_activity_gray)
            view!!.findViewById<TextView>(R.id.tv_baoming).setClickable(false)
        } else {
            // Times are compared numerically with DateUtil.currentTime(); when the current time
            // equals timeStart or timeEnd exactly, none of the branches matches and the button
            // keeps whatever state it already had.
            if (articleBean!!.timeStart > DateUtil.currentTime()) {
                view!!.findViewById<TextView>(R.id.tv_baoming).setText(getString(R.string.not_started))
                view!!.findViewById<TextView>(R.id.tv_baoming).setTextColor(resources.getColor(R.color.main_color))
                view!!.findViewById<TextView>(R.id.tv_baoming).setBackgroundResource(R.drawable.bg_button_dys_activity_gray)
                view!!.findViewById<TextView>(R.id.tv_baoming).setClickable(false)
            } else if (articleBean!!.timeStart < DateUtil.currentTime() && articleBean!!.timeEnd > DateUtil.currentTime()) {
                view!!.findViewById<TextView>(R.id.tv_baoming).setText(getString(R.string.enroll))
                view!!.findViewById<TextView>(R.id.tv_baoming).setTextColor(resources.getColor(R.color.white))
                view!!.findViewById<TextView>(R.id.tv_baoming).setBackgroundResource(R.drawable.bg_button_dys_activity)
                view!!.findViewById<TextView>(R.id.tv_baoming).setClickable(true)
            } else if (articleBeans.timeEnd < DateUtil.currentTime()) {
                view!!.findViewById<TextView>(R.id.tv_baoming).setText(getString(R.string.has_ended))
                view!!.findViewById<TextView>(R.id.tv_baoming).setTextColor(resources.getColor(R.color.main_color))
                view!!.findViewById<TextView>(R.id.tv_baoming).setBackgroundResource(R.drawable.bg_button_dys_activity_gray)
                view!!.findViewById<TextView>(R.id.tv_baoming).setClickable(false)
            }
        }

        // edits holds a JSON array of strings, and each string becomes an EditsBean with only name
        // set, e.g. ["a","b"] gives two beans named a and b; the list replaces attends, which
        // onClick hands to the dialog. When edits is null or empty, attends keeps the value that
        // came from the server.
        if (!TextUtils.isEmpty(articleBean!!.edits)) {
            val editsBeans: MutableList<EditsBean> = ArrayList()
            for (i in JSON.parseArray(articleBean!!.edits, String::class.java).indices) {
                val editsBean = EditsBean()
                editsBean.name = JSON.parseArray(articleBean!!.edits, String::class.java)[i]
                editsBeans.add(editsBean)
            }
            articleBean!!.attends = editsBeans
        }
        // The content is wrapped by WebViewUtil.getHtmlData and loaded as UTF-8 HTML with an empty
        // base URL.
        view!!.findViewById<MyWebView>(R.id.web_knowledge_info_content).loadDataWithBaseURL("", WebViewUtil.getHtmlData(articleBean!!.content), "text/html", "utf-8", "")
    }

    override fun getDataFail(entityBean: EntityBean<*>) {}
    override fun attendSuccess() {
        // The cached bean is marked as enrolled locally instead of fetching the article again, and
        // then the button is greyed out and disabled.
        articleBean!!.isAttend = true
        ToastUtil.toastMsg(getString(R.string.success_enroll))
        if (articleBean!!.isAttend) {
            view!!.findViewById<TextView>(R.id.tv_baoming).setText(getString(R.string.enrolment))
            view!!.findViewById<TextView>(R.id.tv_baoming).setBackgroundResource(R.drawable.bg_button_dys_activity_gray)
            view!!.findViewById<TextView>(R.id.tv_baoming).setClickable(false)
        } else {
            view!!.findViewById<TextView>(R.id.tv_baoming).setText(getString(R.string.enroll))
            view!!.findViewById<TextView>(R.id.tv_baoming).setBackgroundResource(R.drawable.bg_button_dys_activity)
            view!!.findViewById<TextView>(R.id.tv_baoming).setClickable(true)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_baoming -> {
                if (articleBean == null) {
                    return
                }
                // attends is the field list built in getDataSuccess, or the server's own list when
                // edits was empty.
                activityBaoMingDialog!!.setDate(articleBean!!.attends)
                activityBaoMingDialog!!.showAsDropDown()
            }
        }
    }

    /**
     * Called by the dialog with the user's field entries, which are serialized to one JSON string
     * and sent with the article id. articleBean is non-null here because the dialog is only shown
     * after the null check in onClick.
     */
    override fun onClickItemSubscribe(editsBeans: List<EditsBean>) {
        if (mPresenter != null) {
            mPresenter!!.attend(requireContext(), articleBean!!.id, JSON.toJSONString(editsBeans))
        }
    }
}

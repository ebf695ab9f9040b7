/*
 * Lets the user pick one category for a set of images passed in by the caller, then returns the
 * images and the chosen category label as result code 1025. initViewsAndEvents binds a
 * single-selection adapter to imageTypeList, and loadData asks the presenter for the categories.
 * The presenter answers through getPhotoTypeSuccess, which fills that same list and refreshes the
 * adapter, or through getPhotoTypeFail. submitPhotoType reads the adapter's selected index, so it
 * needs both a loaded list and a tapped row.
 */
package com.vallevan.gyyk.newFunction.ask

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallevan.gyyk.R
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.utils.ToastUtil

import lib.ubiznet.et.base.view.StatusBarUtil

class BingLiPhotoTypeActivity : MVPBaseActivity<BingLiPhotoTypeContract.View, BingLiPhotoTypePresenter>(),
        BingLiPhotoTypeContract.View {

    /**
     * The adapter is built on this same list instance, so rows appended here show up after a
     * notifyDataSetChanged without handing the adapter new data.
     */
    var imageTypeList = arrayListOf<PhotoBingLiTypeBean>()
    /**
     * Image paths from the caller, sent back unchanged with the result.
     */
    var imageList = arrayListOf<String>()
    override fun getBundleExtras(extras: Bundle?) {
        // Reads the "imageList" serializable extra from the launching intent.
        imageList = extras?.getSerializable("imageList") as ArrayList<String>
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        // The base title bar is hidden because this layout has its own title bar, which gets the
        // status bar padding below.
        normalTitleBar.visibility = View.GONE

        StatusBarUtil.addStatusView(this, findViewById(R.id.rl_title_bar_layout_photo_type) as RelativeLayout)
        (findViewById(R.id.iv_bg_photo_type) as ImageView).setOnClickListener { finish() }
        (findViewById(R.id.tv_submit_photo_type) as TextView).setOnClickListener { submitPhotoType() }

        (findViewById(R.id.rv_photo_type_detail) as RecyclerView).layoutManager = LinearLayoutManager(this)
        selectPhotoTypeAdapter = SelectPhotoTypeAdapter(imageTypeList)
        (findViewById(R.id.rv_photo_type_detail) as RecyclerView).adapter = selectPhotoTypeAdapter
        // A tap stores the row index and redraws every row, so the previously marked row is
        // cleared; tapping row 2 after row 0 moves the mark from 0 to 2.
        selectPhotoTypeAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                selectPhotoTypeAdapter?.position = position
                selectPhotoTypeAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun submitPhotoType() {
        // -1 is the adapter's starting index and means no row has been tapped yet, so a toast asks
        // for a choice and nothing is returned.
        if (selectPhotoTypeAdapter?.position == -1) {
            ToastUtil.toastMsg("请选择图片类型")
            return
        }
        var intent = Intent()
        var bundle = Bundle()
        bundle.putSerializable("imageList", imageList)
        // The selected index picks the label; index 1 sends imageTypeList[1].label under the
        // "photoTypeString" key.
        bundle.putString("photoTypeString", imageTypeList[selectPhotoTypeAdapter?.position!!].label)
        intent.putExtras(bundle)
        // The caller tells this result apart from others by the code 1025.
        this.setResult(1025, intent)
        finish()
    }

    override fun setLayout(): Int {
        return R.layout.activity_bingli_photo_type
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun loadData() {
        // The loading dialog opened here is closed by getPhotoTypeSuccess or getPhotoTypeFail.
        showLoadingDialog()
        mPresenter?.getPhotoType(this)
    }

    private var selectPhotoTypeAdapter: SelectPhotoTypeAdapter? = null
    override fun getPhotoTypeSuccess(photoTypeList: List<PhotoBingLiTypeBean>) {
        dismissLoading()
        // New entries are appended, not swapped in, so a second successful load would list every
        // category twice.
        imageTypeList.addAll(photoTypeList)
        selectPhotoTypeAdapter?.notifyDataSetChanged()
    }

    override fun getPhotoTypeFail(entityBean: EntityBean<*>) {
        dismissLoading()
        // Shows the server's message from the failed response.
        ToastUtil.toastMsg(entityBean.message)
    }


}

/*
 * Lists online prescribing departments in a three-column grid under a banner image. loadData asks
 * the presenter for the rooms, and the presenter calls getPrescribingRooms back with the parsed
 * bean. That call refills archivesBean and loads the first banner image. Tapping a department
 * opens PrescribeOnlineDocListActivity with its id and name.
 */
package com.vallevan.gyyk.ui.home.home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.vallevan.gyyk.R
import com.vallevan.gyyk.adapter.PrescribeOnlineAdapter
import com.vallevan.gyyk.entity.PrescribeOnlineBean
import com.vallevan.gyyk.mvp.MVPBaseActivity

import lib.ubiznet.et.base.view.StatusBarUtil

/**
 * 在线开处方
 */
class PrescribeOnlineActivity : MVPBaseActivity<PrescribeOnlineContract.View, PrescribeOnlinePresenter>(), PrescribeOnlineContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * The lazy block reads archivesBean only on first access in initViewsAndEvents. By then every
     * field initializer has run, so the list it receives already exists.
     */
    private val adapter: PrescribeOnlineAdapter by lazy { PrescribeOnlineAdapter(archivesBean) }

    internal var archivesBean: MutableList<PrescribeOnlineBean.DepList> = ArrayList()

    override fun setLayout(): Int {
        return R.layout.activity_prescribe_online
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, findViewById<RelativeLayout>(R.id.rl_title_bar_layout_zxky))

        findViewById<TextView>(R.id.tv_prescribe_back).setOnClickListener {
            finish()
        }
        val manager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_room_layout).layoutManager = manager
        findViewById<RecyclerView>(R.id.rv_room_layout).adapter = adapter
        adapter.setOnItemClickListener(this)
    }

    override fun loadData() {
        mPresenter!!.getPrescribingRooms(this)
    }

    override fun getBundleExtras(extras: Bundle) {

    }

    override fun getPrescribingRooms(archivesBean: PrescribeOnlineBean) {
        // The list is refilled in place rather than reassigned. The list object handed to the
        // adapter at construction is therefore still the one it shows when notifyDataSetChanged
        // runs.
        this.archivesBean.clear()
        val banner = archivesBean.banner
        // Only the first banner entry is used. With no entries, the top image is left as the
        // layout defines it.
        if (banner.size > 0) {
            val image = banner[0]
            val share_image = image.image
            GlideEngine.loadImage(findViewById<ImageView>(R.id.iv_presription_top_image), share_image)
        }
        this.archivesBean.addAll(archivesBean.depList)
        adapter.notifyDataSetChanged()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        var intent = Intent(this, PrescribeOnlineDocListActivity::class.java)
        // position indexes archivesBean directly because the adapter shows that list in the same
        // order. An id of 5 is sent as the string "5".
        intent.putExtra("deptid", "" + this.archivesBean.get(position).id.toString())
        intent.putExtra("name", this.archivesBean.get(position).name)
        startActivity(intent)
    }

    override fun getLoadingTargetView(): View? {
        return null
    }
}

/*
 * Sets up a doctor search screen from the activity_doctor_search_new layout, giving its
 * RecyclerView a vertical LinearLayoutManager and a DoctorSearchNewAdapter built over doctorList.
 */
package com.vallevan.gyyk.ui.famousdoctor.searchdoctor

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.DoctorBean
import com.vallevan.gyyk.entity.DoctorBeanNew
import com.vallevan.gyyk.mvp.MVPBaseUIActivity

class DoctorSearchNewActivity : MVPBaseUIActivity<DoctorSearchNewContract.View, DoctorSearchNewPresenter>(), DoctorSearchNewContract.View {
    /**
     * This is the list handed to the adapter in initViewsAndEvents, and it starts empty.
     */
    val doctorList: MutableList<DoctorBeanNew> = ArrayList()

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        // Both lookups find the same RecyclerView by id, in the layout returned by setLayout.
        findViewById<RecyclerView>(R.id.rv_doctor_search_new).layoutManager = LinearLayoutManager(this)

        // The adapter takes an item layout, a separate head item layout and the backing list, in
        // that order.
        findViewById<RecyclerView>(R.id.rv_doctor_search_new).adapter = DoctorSearchNewAdapter(R.layout.activity_doctor_search_new_item, R.layout.activity_doctor_search_new_head_item,doctorList)


    }

    override fun loadData() {
    }

    override fun ErrorRefresh(error: String?) {
    }

    override fun Success(doctorBean: MutableList<DoctorBean>?) {
    }

    override fun SuccessRefresh(doctorBean: MutableList<DoctorBean>?) {
    }

    override fun getBundleExtras(extras: Bundle) {
    }

    override fun setLayout(): Int {
        return R.layout.activity_doctor_search_new
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

}

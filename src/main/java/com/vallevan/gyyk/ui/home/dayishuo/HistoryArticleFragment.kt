/*
 * Shows past articles in a list that supports pull-to-refresh and load-more, and opens
 * DaYiArticleDetailActivity with the article id when a row is tapped. loadData, onRefresh and
 * onLoadMore all send the same id together with the shared page counter. The success callbacks
 * replace or append adapter data and end the refresh or load state of the list. The failure
 * callback stops the refresh and shows the server message.
 */
package com.vallevan.gyyk.ui.home.dayishuo

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.ArticleBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.MVPBaseFragment
import com.vallevan.gyyk.ui.home.chronic.college.school.SchoolListAdapter
import com.vallevan.gyyk.utils.ToastUtil

import kotlinx.android.synthetic.main.recyclerview.*

/**
 * 大医说--》往期回顾
 */
class HistoryArticleFragment : MVPBaseFragment<HistortArticleContract.View, HistoryArticlePresenter>(),
        HistortArticleContract.View, OnLoadMoreListener, OnRefreshListener {
    // Null until intView creates it; the callbacks below dereference it with !!, so they must not
    // run before intView.
    private  var adapter:SchoolListAdapter?=null
    // Category id sent with every request in this fragment.
    internal var id="68"
    // Page number for the next request. It starts at 1, goes up before each load-more and goes
    // back to 1 on refresh; after two load-mores it is 3, and a refresh then requests page 1.
    internal var page=1

    override fun intView() {
        rv_recyclerView.layoutManager= LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        rv_recyclerView.setOnLoadMoreListener(this)
        rv_recyclerView.setOnRefreshListener(this)
        adapter= SchoolListAdapter(context)
        rv_recyclerView.adapter=adapter
        adapter!!.setOnClickListener(object :SchoolListAdapter.OnClickListener{
            override fun onItemClick(position: Int) {

                var bundle=Bundle()
                // Items in the adapter's data source are cast to ArticleBean, and the article id
                // is passed to the detail screen under the key "id".
                bundle.putString("id",(adapter!!.dataSource.get(position) as ArticleBean).id)
                readyGo(DaYiArticleDetailActivity::class.java,bundle)
            }
        })
    }

    override fun getLayout(): Int {
        return R.layout.recyclerview
    }

    override fun getLoadingTargetView(): View? {
        return null
    }


    override fun loadData() {
        mPresenter?.getData(context!!,id,page)
    }

    override fun getDataSuccess(list: List<ArticleBean>) {
        adapter!!.setData(list)
        rv_recyclerView.refreshComplete()
    }

    override fun getDataRefreshSuccess(list: List<ArticleBean>) {
        adapter!!.setData(list)
        rv_recyclerView.refreshComplete()
    }

    // Ends the pull-to-refresh state so the spinner does not stay visible, then shows the message
    // from the server.
    override fun getDataFail(entityBean: EntityBean<*>) {
        rv_recyclerView.refreshComplete()
        ToastUtil.toastMsg(entityBean.message)
    }

    override fun getListMoreSuccess(list: List<ArticleBean>) {
        // A non-empty page is appended and loading ends; an empty page marks the list as fully
        // loaded.
        if(list.isNotEmpty()){
            adapter!!.addData(list)
            rv_recyclerView.loadComplete()
        }else{
            rv_recyclerView.loadEnd()
        }
    }

    override fun onLoadMore() {
        // The counter goes up before the request, so the first load-more after the initial page
        // asks for page 2.
        page++
        mPresenter?.getListMore(context!!,id,page)
    }

    override fun onRefresh() {
        page = 1
        mPresenter?.getDataRefresh(context!!,id,page)
    }

}

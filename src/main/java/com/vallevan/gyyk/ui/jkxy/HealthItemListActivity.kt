/*
 * Shows two three-column grids: the user's channels in myList and the remaining channels in
 * allList, each backed directly by its adapter. loadData asks the presenter for data, and
 * onSuccess appends both lists and redraws them. The edit button toggles isEdit, which gates
 * tap-to-move between the grids and is passed to the touch-helper callback and myAdapter. Leaving
 * edit mode sends myList's ids to the presenter, whose replies are shown as toasts.
 */
package com.vallevan.gyyk.ui.jkxy

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.vallevan.gyyk.R
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.MVPBaseUIActivity
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.view.recyclerview.MyItemTouchHelperCallback
import com.vallevan.gyyk.view.recyclerview.RecyclerGridDecoration

import lib.ubiznet.et.base.banner.DensityUtils
import lib.ubiznet.et.base.view.StatusBarUtil

class HealthItemListActivity : MVPBaseUIActivity<HealthItemListContract.View, HealthItemListPresenter>(), HealthItemListContract.View {



    /**
     * Both adapters hold myList and allList themselves, so every mutation of those lists must be
     * followed by a notify call.
     */
    var myAdapter: ChannelListAdapter? = null
    var allAdapter: ChannelListAllAdapter? = null

    private var myItemTouchHelperCallback: MyItemTouchHelperCallback? = null

    /**
     * Starts false, and every call to editData flips it; taps are ignored while it is false.
     */
    var isEdit = false

    var myList = mutableListOf<HealthMyChannelBean.ChannelBean>()
    var allList = ArrayList<HealthMyChannelBean.ChannelBean>()

    /**
     * 事先定义好的公共抽象函数,获取布局文件的id
     * 另外:非通用的任何变量请置于本函数之后
     * @return 返回Layout布局文件的ID
     */
    override fun setLayout() = R.layout.activity_health_item_list

    /**
     * 获取布局中Bundle的部分内容
     *
     */
    override fun getBundleExtras(extras: Bundle) {

    }

    /**
     * 初始化控件内容
     */
    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        //隐藏原来的标题栏
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, findViewById<RelativeLayout>(R.id.rl_title_bar_layout))

        findViewById<TextView>(R.id.tv_common_back).setOnClickListener {this@HealthItemListActivity.finish()  }

        findViewById<TextView>(R.id.tv_common_title).text = resources.getString(R.string.yyzx_health_item_list)

        findViewById<TextView>(R.id.tv_edit_and_commit).setOnClickListener {
            editData()
        }

        // Each RecyclerView needs its own layout manager, because one instance cannot be attached
        // to two views.
        val headerLayoutManager1 = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_item_list_my).layoutManager = headerLayoutManager1

        val headerLayoutManager2 = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_item_list_all).layoutManager = headerLayoutManager2

        // Grid spacing is 15dp, converted to pixels for this screen's density.
        findViewById<RecyclerView>(R.id.rv_item_list_my).addItemDecoration(RecyclerGridDecoration(DensityUtils.dp2px(this, 15f)))
        findViewById<RecyclerView>(R.id.rv_item_list_all).addItemDecoration(RecyclerGridDecoration(DensityUtils.dp2px(this, 15f)))

        myAdapter = ChannelListAdapter(myList)

        findViewById<RecyclerView>(R.id.rv_item_list_my).adapter = myAdapter
        // My channels can be dragged into another order while editing.
        myItemTouchHelperCallback = MyItemTouchHelperCallback(myAdapter)
        ItemTouchHelper(myItemTouchHelperCallback!!).attachToRecyclerView(findViewById<RecyclerView>(R.id.rv_item_list_my))

        allAdapter = ChannelListAllAdapter(allList)

        findViewById<RecyclerView>(R.id.rv_item_list_all).adapter = allAdapter

        myAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                // Example in edit mode: myList [A,B,C] with a tap at position 1 leaves [A,C], and
                // B is appended to the end of allList. Both lists change, so both adapters are
                // refreshed.
                if(isEdit){
                    val indexAt = myList[position]
                    myList.removeAt(position)
                    allList.add(indexAt)

                    myAdapter?.notifyDataSetChanged()
                    allAdapter?.notifyDataSetChanged()

                }

            }

        })

        allAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                // Mirror of the handler above: the tapped channel leaves allList and is appended
                // to the end of myList.
                if(isEdit){
                    val indexAt = allList[position]
                    allList.removeAt(position)
                    myList.add(indexAt)

                    myAdapter?.notifyDataSetChanged()
                    allAdapter?.notifyDataSetChanged()

                }

            }

        })



    }


    private fun editData() {
        // Built on every call but used only when editing ends. For example, ids 3 and 7 give
        // "3,7," with a trailing comma, and an empty myList gives an empty string.
        var idStr = ""
        for (index in myList){
            idStr = "$idStr${index.id},"
        }

        isEdit=!isEdit
        myItemTouchHelperCallback?.setEdit(isEdit)

        if(isEdit){
            findViewById<TextView>(R.id.tv_edit_and_commit).text = "完成"
        }else{
            // Runs when the button is pressed while showing "完成", sending myList's ids in their
            // current order.
            getMPresenter()?.editChannel(this,idStr)

            findViewById<TextView>(R.id.tv_edit_and_commit).text = "编辑"

        }

        // Applies to both transitions, so the adapter redraws its items for the new edit state.
        myAdapter?.setEdit(isEdit)
        myAdapter?.notifyDataSetChanged()

    }

    /**
     * 加载数据(接口请求)
     */
    override fun loadData() {
        // If getMPresenter returns null, no request is made and the lists stay empty.
        getMPresenter()?.getData(this)


    }

    /**
     * The loading indicator is dismissed first, even for a null result.
     */
    override fun onSuccess(detailHealthCollegeBeans: HealthMyChannelBean?) {
        dismissLoading()

        if (detailHealthCollegeBeans!=null){
            // addAll appends to the existing entries rather than replacing them.
            myList.addAll(detailHealthCollegeBeans.myChannel)
            allList.addAll(detailHealthCollegeBeans.channelList)

            allAdapter?.notifyDataSetChanged()
            myAdapter?.notifyDataSetChanged()

        }


    }

    override fun onFail(entityBean: EntityBean<*>?) {
        dismissLoading()
        ToastUtil.toastMsg(entityBean?.message)
    }

    /**
     * Only the server message is shown; the lists are not reloaded because they already hold the
     * local edits.
     */
    override fun editChannelSuccess(entityBean: EntityBean<*>?) {
        dismissLoading()
        ToastUtil.toastMsg(entityBean?.message)

    }


    override fun setOtherStatusBar(): Boolean = false
}

/*
 * Shows the appointment orders of one type, taken from the fragment arguments, in a vertical
 * RecyclerView inside a SmartRefreshLayout. loadData asks the presenter for a first load, and the
 * pull-to-refresh listener asks for a refresh; both answers replace the whole adapter list and end
 * the refresh. Tapping a row opens MyAppointmentDetailActivity with that order's identifiers, and
 * an EventBus event with refresh code 10 reloads the list. intView registers with EventBus and
 * onDestroy unregisters.
 */
package com.vallevan.gyyk.ui.my.myappointment.myappointmentlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.OrderBean;
import com.vallevan.gyyk.mvp.MVPBaseFragment;
import com.vallevan.gyyk.ui.my.appointment.detail.MyAppointmentDetailActivity;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.view.recyclerview.DividerItemDecoration;
import com.vallevan.gyyk.wxapi.EvenBusCode;

import java.util.List;

import lib.ubiznet.et.base.banner.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAppointmentListFragment extends MVPBaseFragment<MyAppointmentListContract.View, MyAppointmentListPresenter> implements MyAppointmentListContract.View {

    @BindView(R.id.my_appointment_smartrefresh)
    SmartRefreshLayout my_appointment_smartrefresh;

    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;

    /**
     * Order type read from the "type" argument; it is sent to the presenter as its decimal string,
     * so 2 becomes "2", and it is forwarded to the detail screen.
     */
    private int type;
    private int page = 1;
    private MyAppointmentListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_appintmen_list;
    }

    @Override
    protected void intView() {
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated intView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        // Without arguments, as when the fragment is not made by newInstance, type keeps its
        // default 0.
        if (null != bundle) {
            type = bundle.getInt("type");
        }

        rvRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, DensityUtils.dp2px(getContext(), 15), R.color.transparent));
        // Starts with no rows; Success and SuccessRefresh fill it later.
        adapter = new MyAppointmentListAdapter(null);
        rvRecyclerView.setAdapter(adapter);

        // Pull-to-refresh calls getListRefresh, not getList, so it answers through SuccessRefresh
        // and ErrorRefresh, which end the refresh.
        my_appointment_smartrefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getMPresenter().getListRefresh(this, type + "");
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list last placed there
                // by Success or SuccessRefresh.
                OrderBean data = (OrderBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("oid", data.getOid());
                bundle.putString("id", data.getId());
                bundle.putInt("type", type);
                bundle.putInt("state", data.getState());
                readyGo(MyAppointmentDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void loadData() {
        page = 1;
        Log.d("appdebug", "-------------------------------" + type);
        getMPresenter().getList(this, type + "");
    }

    @Override
    public void Success(List<OrderBean> list) {
        my_appointment_smartrefresh.finishRefresh();
        // Clearing before addData replaces the rows instead of appending, so a reload triggered by
        // the EventBus event never duplicates orders.
        adapter.getData().clear();
        adapter.addData(list);
    }

    @Override
    public void SuccessRefresh(List<OrderBean> list) {
        my_appointment_smartrefresh.finishRefresh();
        adapter.getData().clear();
        adapter.addData(list);
    }

    @Override
    public void ErrorRefresh(String msg) {
        my_appointment_smartrefresh.finishRefresh();
        if (!TextUtils.isEmpty(msg))
            ToastUtil.toastMsg(msg);
    }

    public static MyAppointmentListFragment newInstance(int type) {
        MyAppointmentListFragment fragment = new MyAppointmentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSuccess(EvenBusCode code) {
        if (null != code && 10 == code.getRefresh_code()) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops refresh events from reaching the fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}

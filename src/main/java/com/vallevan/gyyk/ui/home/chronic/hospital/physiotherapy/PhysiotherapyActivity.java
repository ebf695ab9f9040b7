/*
 * Shows physiotherapy items in a grid and takes the chosen one through booking and payment. A tap
 * asks the presenter for that item's details. When they list order times, a subscribe dialog
 * opens, and picking an option calls createOrder. SuccessOrder then opens a result dialog or a
 * payment dialog depending on the reply's type, and submitting payment calls getWX, whose reply
 * stores the order and starts WXPayEntryActivity. The payment outcome comes back as an EventBus
 * event on the main thread, which is handled only while the activity is registered, between
 * initViewsAndEvents and onDestroy.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.physiotherapy;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.dialog.PaymentSuccessTypeDialogWindow;
import com.vallevan.gyyk.dialog.SubmitPaymentTypeDialogWindow;
import com.vallevan.gyyk.dialog.SubscribeTypeDialogWindow;
import com.vallevan.gyyk.entity.DepartmentBean;
import com.vallevan.gyyk.entity.DoctorInfoBean;
import com.vallevan.gyyk.entity.OrderBean;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.utils.SystemUtil;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.wxapi.EvenBusCode;
import com.vallevan.gyyk.wxapi.WXPayEntryActivity;
import com.vallevan.gyyk.wxapi.WXReturn;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhysiotherapyActivity extends MVPBaseActivity<PhysiotherapyContract.View, PhysiotherapyPresenter> implements PhysiotherapyContract.View, SubscribeTypeDialogWindow.onItemClickListener, SubmitPaymentTypeDialogWindow.onItemClickSubmitPaymentListener {
    @BindView(R.id.rv_diagnosis_list)
    RecyclerView rvDiagnosisList;

    private PhysiotherapyAdapter adapter;
    /**
     * Set only in SuccessWX, so the payment event, which arrives later without an order of its
     * own, can show this order in the success dialog.
     */
    OrderBean orderBean;
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(getString(R.string.about_physiotherapy));
        // Registered here and unregistered in onDestroy, so onEventPaySuccess only fires while
        // this screen exists.
        EventBus.getDefault().register(this);
        // Four items per row.
        rvDiagnosisList.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new PhysiotherapyAdapter(this);
        rvDiagnosisList.setAdapter(adapter);
        adapter.setOnClickListener(new PhysiotherapyAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped row's id is sent to the presenter, and the reply arrives in
                // SuccessInfo.
                getMPresenter().getDateIatrotechnique(PhysiotherapyActivity.this, adapter.getDataSource().get(position).getId());
            }
        });
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected void loadData() {
        getMPresenter().getDate(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_diagnosis;
    }

    @Override
    public void Success(List<DepartmentBean> dates) {
        adapter.setData(dates);
    }

    @Override
    public void SuccessInfo(DoctorInfoBean bean) {
        // A null or empty order list means there is nothing to book, so only a toast is shown and
        // no dialog opens.
        if (bean.getOrderList()!=null &&bean.getOrderList().size()>0){
            SubscribeTypeDialogWindow subscribeTypeDialogWindow = new SubscribeTypeDialogWindow(this);
            subscribeTypeDialogWindow.setOnItemClickListener(this);
            subscribeTypeDialogWindow.setDate(bean);
            subscribeTypeDialogWindow.showAsDropDown();
        }else{
            ToastUtil.toastMsg("当前没有合适的时间预约");

        }

    }

    @Override
    public void SuccessOrder(ToastBean toastBean, OrderBean orderBean) {
        // The reply type picks the next step. 0 and 2 go straight to the result dialog with that
        // type, 1 opens the payment dialog, and any other value does nothing.
        if (toastBean.getType() == 0) {
            PaymentSuccessTypeDialogWindow paymentSuccessTypeDialogWindow = new PaymentSuccessTypeDialogWindow(this);
            paymentSuccessTypeDialogWindow.setDate(orderBean, toastBean.getType());
            paymentSuccessTypeDialogWindow.showAsDropDown();
        } else {
            if (1 == toastBean.getType()) {
                // The record id from the reply is copied into the order, so the payment dialog
                // carries it, and through onClickSubmitPayment so does the getWX request.
                orderBean.setOrderRecordId(toastBean.getOrderRecordId());
                SubmitPaymentTypeDialogWindow submitPaymentTypeDialogWindow = new SubmitPaymentTypeDialogWindow(this);
                submitPaymentTypeDialogWindow.setDate(orderBean);
                submitPaymentTypeDialogWindow.setOnItemSubmitPaymentListener(this);
                submitPaymentTypeDialogWindow.showAsDropDown();


            } else if (2 == toastBean.getType()) {
                PaymentSuccessTypeDialogWindow paymentSuccessTypeDialogWindow = new PaymentSuccessTypeDialogWindow(this);
                paymentSuccessTypeDialogWindow.setDate(orderBean, toastBean.getType());
                paymentSuccessTypeDialogWindow.showAsDropDown();


            }
        }

    }

    @Override
    public void SuccessWX(WXReturn wxReturn,OrderBean orderBean) {
        // Stored before leaving for WXPayEntryActivity, because the result comes back only as an
        // event.
        this.orderBean = orderBean;
        Bundle bundle = new Bundle();
        bundle.putSerializable("wxpay", wxReturn);
        readyGo(WXPayEntryActivity.class, bundle);

    }

    /**
     * 选择预约方式
     */
    @Override
    public void onClickItemSubscribe(OrderBean date) {
        SystemUtil.closeKeyBord(this);
        // The chosen time's id, the order name and the mobile fill createOrder's reserveDate,
        // auxiliarys and opusCode in that order, and the whole order is passed along as orderBean.
        getMPresenter().createOrder(this, date.getTimeBean().getId(), date.getOrder_name(), date.getOrder_mobile(), date);
    }

    /**
     * 提交预约
     */
    @Override
    public void onClickSubmitPayment(OrderBean date) {
        getMPresenter().getWX(this,date);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPaySuccess(EvenBusCode event) {
        if (event == null) {
            return;
        }
        // Each event carries a target class name, and only events naming this activity are
        // handled.
        if (event.getAc().equals(getLocalClassName())) {
            // A missing response or a nonzero errCode shows nothing. An errCode of 0 opens the
            // result dialog with type 1 for the order saved in SuccessWX.
            if (event.getBaseResp() != null && ((BaseResp) event.getBaseResp()).errCode == 0) {
                PaymentSuccessTypeDialogWindow paymentSuccessTypeDialogWindow = new PaymentSuccessTypeDialogWindow(this);
                paymentSuccessTypeDialogWindow.setDate(orderBean,1);
                paymentSuccessTypeDialogWindow.showAsDropDown();
            }

        }


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the finished activity.
        EventBus.getDefault().unregister(this);
    }
}

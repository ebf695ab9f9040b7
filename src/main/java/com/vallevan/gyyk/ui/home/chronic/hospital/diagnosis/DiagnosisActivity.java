/*
 * Shows the diagnosis and examination categories in a four-column grid, and takes the user from
 * picking one to a booked appointment, paid for if required. Each step is a presenter request
 * whose callback here opens the next dialog: a category tap, then the available times, then order
 * creation, then a WeChat payment request that starts WXPayEntryActivity. The payment result
 * returns as an EventBus event. The orderBean field, saved when payment starts, carries the order
 * across that hop to the final success dialog. The bus registration made during setup is undone in
 * onDestroy.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.diagnosis;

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

/**
 * 诊疗检查
 */
public class DiagnosisActivity extends MVPBaseActivity<DiagnosisContract.View, DiagnosisPresenter> implements DiagnosisContract.View, SubscribeTypeDialogWindow.onItemClickListener, SubmitPaymentTypeDialogWindow.onItemClickSubmitPaymentListener {

    //--------------------------------listView-----------------------------------------------------
    @BindView(R.id.rv_diagnosis_list)
    RecyclerView rvDiagnosisList;
    /**
     * Created in initViewsAndEvents; the list it holds is also what item clicks index into to find
     * the tapped category's id.
     */
    private DiagnosisAdapter adapter;
    //--------------------------------listView-----------------------------------------------------
    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_diagnosis;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(getString(R.string.about_detection));
        // Without this registration onEventPaySuccess never receives the payment result; it pairs
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        rvDiagnosisList.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new DiagnosisAdapter(this);
        rvDiagnosisList.setAdapter(adapter);
        adapter.setOnClickListener(new DiagnosisAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter reports a position in the same list it displays, so this id is the
                // tapped category; its bookable times come back through SuccessInfo.
                getMPresenter().getDateIatrotechnique(DiagnosisActivity.this, adapter.getDataSource().get(position).getId());
            }
        });
    }

    @Override
    protected void loadData() {
        // The presenter drives the loading, empty and error states itself and passes only a
        // non-empty list to Success.
        getMPresenter().getDate(this);
    }

    @Override
    public void Success(List<DepartmentBean> list) {
        adapter.setData(list);
    }

    @Override
    public void SuccessInfo(DoctorInfoBean bean) {
        // A missing or empty order list means there is no slot to pick, so no dialog opens and the
        // user only gets a toast saying no suitable booking time exists.
        if (bean.getOrderList() != null && bean.getOrderList().size() > 0) {
            SubscribeTypeDialogWindow subscribeTypeDialogWindow = new SubscribeTypeDialogWindow(DiagnosisActivity.this);
            subscribeTypeDialogWindow.setOnItemClickListener(DiagnosisActivity.this);
            subscribeTypeDialogWindow.setDate(bean);
            subscribeTypeDialogWindow.showAsDropDown();
        } else {
            ToastUtil.toastMsg("当前没有合适的时间预约");
        }

    }

    @Override
    public void onClickItemSubscribe(OrderBean orderBean) {
        // Closes the keyboard before the request, then sends the chosen slot's id with the name
        // and mobile held by the dialog's order; that same orderBean is passed through so
        // SuccessOrder can show it.
        SystemUtil.closeKeyBord(this);
        getMPresenter().createOrder(DiagnosisActivity.this, orderBean.getTimeBean().getId(), orderBean.getOrder_name(), orderBean.getOrder_mobile(), orderBean);
    }

    @Override
    public void SuccessOrder(ToastBean bean, OrderBean orderBean) {

        // The returned type picks the next step: 0 and 2 both open the success dialog with that
        // type passed on, and 1 opens the payment dialog. Any other value shows nothing.
        if (bean.getType() == 0) {//预约成功
            PaymentSuccessTypeDialogWindow paymentSuccessTypeDialogWindow = new PaymentSuccessTypeDialogWindow(DiagnosisActivity.this);
            paymentSuccessTypeDialogWindow.setDate(orderBean, bean.getType());
            paymentSuccessTypeDialogWindow.showAsDropDown();
        } else if (1 == bean.getType()) {//需要支付
            // getWX reads this id to build the payment request, so it must be stored before the
            // payment dialog hands the order back.
            orderBean.setOrderRecordId(bean.getOrderRecordId());
            SubmitPaymentTypeDialogWindow submitPaymentTypeDialogWindow = new SubmitPaymentTypeDialogWindow(DiagnosisActivity.this);
            submitPaymentTypeDialogWindow.setDate(orderBean);
            submitPaymentTypeDialogWindow.setOnItemSubmitPaymentListener(this);
            submitPaymentTypeDialogWindow.showAsDropDown();
        } else if (2 == bean.getType()) {
            PaymentSuccessTypeDialogWindow paymentSuccessTypeDialogWindow = new PaymentSuccessTypeDialogWindow(DiagnosisActivity.this);
            paymentSuccessTypeDialogWindow.setDate(orderBean, bean.getType());
            paymentSuccessTypeDialogWindow.showAsDropDown();
        }
    }


    /**
     * Written by SuccessWX and read by onEventPaySuccess, bridging the trip out to the payment
     * activity; it stays null until a payment has been started.
     */
    OrderBean orderBean;

    @Override
    public void SuccessWX(WXReturn wxReturn, OrderBean orderBean) {
        this.orderBean = orderBean;
        Bundle bundle = new Bundle();
        bundle.putSerializable("wxpay", wxReturn);
        // The WXReturn travels to the payment activity as a Serializable extra under the key
        // wxpay.
        readyGo(WXPayEntryActivity.class, bundle);
    }

    @Override
    public void onClickSubmitPayment(OrderBean orderBean) {
        // The payment dialog hands back the order that received its orderRecordId in SuccessOrder.
        getMPresenter().getWX(DiagnosisActivity.this, orderBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPaySuccess(EvenBusCode code) {
        if (code != null) {
            // Each event names its target activity; comparing it with getLocalClassName drops
            // results meant for other screens on the same bus.
            if (code.getAc().equals(getLocalClassName())) {
                // Only a WeChat response whose errCode is ERR_OK opens the dialog; any other code,
                // or an event without a response, is ignored without feedback.
                if (code.getBaseResp() != null && ((BaseResp) code.getBaseResp()).errCode == BaseResp.ErrCode.ERR_OK) {
                    PaymentSuccessTypeDialogWindow paymentSuccessTypeDialogWindow = new PaymentSuccessTypeDialogWindow(DiagnosisActivity.this);
                    // Type 1 is passed here whatever type the order result had, and the order is
                    // the one saved in SuccessWX.
                    paymentSuccessTypeDialogWindow.setDate(orderBean, 1);
                    paymentSuccessTypeDialogWindow.showAsDropDown();

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }



    @Override
    protected View getLoadingTargetView() {
        // Returns null, so no separate view is given to the base class as the loading target.
        return null;
    }


    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

}

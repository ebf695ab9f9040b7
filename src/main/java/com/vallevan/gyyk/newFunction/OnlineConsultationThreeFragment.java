/*
 * Shows a doctor's profile and bookable consultation slots, then drives booking and WeChat
 * payment. loadData asks the presenter for the doctor in Contants.famousId. Success fills the
 * header and splits each day's timeList into am and pm lists, which feed a horizontal date strip
 * and two two-column slot grids. The morning and afternoon grids share one selection: picking a
 * slot in one resets the other, and a pos of -1 means nothing is picked. Tapping subscribe opens
 * SubscribeDialogWindow; its confirm creates an order, SuccessOrder opens the payment dialog,
 * SuccessWX launches WXPayEntryActivity, and a matching EventBus event then shows the payment
 * success dialog.
 */
package com.vallevan.gyyk.newFunction;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.dialog.IdentityCardDialogWindow;
import com.vallevan.gyyk.dialog.PaymentSuccessDialogWindow;
import com.vallevan.gyyk.dialog.SubmitPaymentDialogWindow;
import com.vallevan.gyyk.dialog.SubscribeDialogWindow;
import com.vallevan.gyyk.entity.DoctorInfoBean;
import com.vallevan.gyyk.entity.OrderBean;
import com.vallevan.gyyk.entity.OrderTimeBean;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;
import com.vallevan.gyyk.mvp.MVPBaseFragment;
import com.vallevan.gyyk.newFunction.tools.Contants;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoDateAdapter;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoTimeAdapter;
import com.vallevan.gyyk.ui.my.myinformation.uploadidcard.UploadIDCardActivity;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.wxapi.EvenBusCode;
import com.vallevan.gyyk.wxapi.WXPayEntryActivity;
import com.vallevan.gyyk.wxapi.WXReturn;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import lib.ubiznet.et.base.view.ExpandableTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineConsultationThreeFragment extends MVPBaseFragment<FamousDoctorInfoFgContract.View, FamousDoctorInfoFgPresenter> implements FamousDoctorInfoFgContract.View,
        FamousDoctorInfoDateAdapter.OnClickListener, FamousDoctorInfoTimeAdapter.OnClickListener,
        SubscribeDialogWindow.onItemClickListener, View.OnClickListener, SubmitPaymentDialogWindow.onItemClickSubmitPaymentListener {
    /**
     * Holds the list of days. Its pos is the selected day index, reset to 0 on each Success and
     * passed to SubscribeDialogWindow.
     */
    private FamousDoctorInfoDateAdapter dateAdapter;
    /**
     * Slot grids for the day on screen. Each keeps a pos, -1 when nothing in that grid is
     * selected, and a click in one grid resets the other grid's pos to -1.
     */
    private FamousDoctorInfoTimeAdapter morningAdapter, afternoonAdapter;
    /**
     * The last payload given to Success. onItemClick and onClick read it, so both rely on Success
     * having run first.
     */
    private DoctorInfoBean doctorInfoBean;
    /**
     * Kept by SuccessWX so that onEventPaySuccess can show the paid order after the payment
     * activity reports back.
     */
    private OrderBean orderBean;
    @BindView(R.id.tv_famous_doctor_info_name)
    TextView tvFamousDoctorInfoName;
    @BindView(R.id.tv_famous_doctor_info_job)
    TextView tvFamousDoctorInfoJob;
    @BindView(R.id.iv_famous_doctor_info_avatar)
    CircleImageView ivFamousDoctorInfoAvatar;
    @BindView(R.id.tv_famous_doctor_info_introduce)
    ExpandableTextView tvFamousDoctorInfoIntroduce;
    @BindView(R.id.tv_famous_doctor_info_price)
    TextView tvFamousDoctorInfoPrice;
    @BindView(R.id.rv_famous_doctor_info_time)
    RecyclerView rvFamousDoctorInfoTime;
    @BindView(R.id.tv_famous_doctor_info_morning_title)
    TextView tvFamousDoctorInfoMorningTitle;
    @BindView(R.id.rv_famous_doctor_info_morning)
    RecyclerView rvFamousDoctorInfoMorning;
    @BindView(R.id.tv_famous_doctor_info_afternoon_title)
    TextView tvFamousDoctorInfoAfternoonTitle;
    @BindView(R.id.rv_famous_doctor_info_afternoon)
    RecyclerView rvFamousDoctorInfoAfternoon;
    @BindView(R.id.tv_famous_doctor_info_subscribe)
    TextView tvFamousDoctorInfoSubscribe;
    @BindView(R.id.iv_famous_doctor_info_sex)
    ImageView ivFamousDoctorInfoSex;
    /**
     * Built in intView and shown by Success whenever no identity value has been saved.
     */
    private IdentityCardDialogWindow identityCardDialogWindow;
    @BindView(R.id.ll_famous_doctor_info_am)
    LinearLayout llFamousDoctorInfoAm;
    @BindView(R.id.ll_famous_doctor_info_pm)
    LinearLayout llFamousDoctorInfoPm;
    @BindView(R.id.rl_famous_doctor_info_middle)
    RelativeLayout rlFamousDoctorInfoMiddle;

    @Override
    protected int getLayout() {
        return R.layout.fragment_online_consultation_detail_three;
    }

    /**
     * Takes no arguments; the doctor to show comes from the shared Contants.famousId.
     */
    public static OnlineConsultationThreeFragment newInstance() {
        return new OnlineConsultationThreeFragment();
    }

    @Override
    protected View getLoadingTargetView() {
        // Returning null gives the base class no view to use as a loading target.
        return null;
    }

    @Override
    protected void intView() {
        // Registered here and unregistered in onDestroy. While registered, onEventPaySuccess
        // receives payment results on the main thread.
        EventBus.getDefault().register(this);
        // Days are laid out as a single horizontal row.
        rvFamousDoctorInfoTime.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvFamousDoctorInfoTime.setHasFixedSize(true);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // separately.
        rvFamousDoctorInfoTime.setNestedScrollingEnabled(false);
        dateAdapter = new FamousDoctorInfoDateAdapter(getActivity());
        rvFamousDoctorInfoTime.setAdapter(dateAdapter);
        dateAdapter.setOnClickListener(this);

        // Two slots per row.
        rvFamousDoctorInfoMorning.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvFamousDoctorInfoMorning.setHasFixedSize(true);
        rvFamousDoctorInfoMorning.setNestedScrollingEnabled(false);
        morningAdapter = new FamousDoctorInfoTimeAdapter(getActivity());
        rvFamousDoctorInfoMorning.setAdapter(morningAdapter);
        morningAdapter.setOnClickListener(new FamousDoctorInfoTimeAdapter.OnClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Clearing the afternoon selection first keeps only one slot selected across both
                // grids.
                afternoonAdapter.setPos(-1);
                // Reads the adapter's own pos field rather than the callback argument. A pos of -1
                // clears the price; a slot with money 150 shows ￥150.
                OrderTimeBean orderTimeBean = morningAdapter.pos != -1 ? morningAdapter.getDataSource().get(morningAdapter.pos) : null;
                if (orderTimeBean != null && !TextUtils.isEmpty(orderTimeBean.getMoney())) {
                    tvFamousDoctorInfoPrice.setText("￥" + orderTimeBean.getMoney());
                } else {
                    tvFamousDoctorInfoPrice.setText("");
                }
            }
        });

        rvFamousDoctorInfoAfternoon.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvFamousDoctorInfoAfternoon.setHasFixedSize(true);
        rvFamousDoctorInfoAfternoon.setNestedScrollingEnabled(false);
        afternoonAdapter = new FamousDoctorInfoTimeAdapter(getActivity());
        rvFamousDoctorInfoAfternoon.setAdapter(afternoonAdapter);
        afternoonAdapter.setOnClickListener(new FamousDoctorInfoTimeAdapter.OnClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Mirror of the morning handler: it resets the morning grid and then shows the
                // afternoon slot's price.
                morningAdapter.setPos(-1);
                OrderTimeBean orderTimeBean = afternoonAdapter.pos != -1 ? afternoonAdapter.getDataSource().get(afternoonAdapter.pos) : null;
                if (orderTimeBean != null && !TextUtils.isEmpty(orderTimeBean.getMoney())) {
                    tvFamousDoctorInfoPrice.setText("￥" + orderTimeBean.getMoney());
                } else {
                    tvFamousDoctorInfoPrice.setText("");
                }
            }
        });

        // Taps on the subscribe button go to onClick.
        tvFamousDoctorInfoSubscribe.setOnClickListener(this);

        // The identity dialog's main action opens the ID card upload screen; its centre action
        // does nothing.
        identityCardDialogWindow = new IdentityCardDialogWindow(getActivity());
        identityCardDialogWindow.setOnItemClickListener(new IdentityCardDialogWindow.onItemClickListener() {
            @Override
            public void onClickItem() {
                readyGo(UploadIDCardActivity.class);
            }

            @Override
            public void onClickItemCenter() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The subscribe button is the only view routed here.
        if (v == tvFamousDoctorInfoSubscribe) {
            OrderTimeBean orderTimeBean = null;
            if (morningAdapter.pos != -1) {
                orderTimeBean = morningAdapter.getDataSource().get(morningAdapter.pos);
            }
            // This check runs after the morning one, so if both grids held a selection, the
            // afternoon slot would be the one booked.
            if (afternoonAdapter.pos != -1) {
                orderTimeBean = afternoonAdapter.getDataSource().get(afternoonAdapter.pos);
            }
            if (orderTimeBean != null) {
                SubscribeDialogWindow subscribeDialogWindow = new SubscribeDialogWindow(getActivity());
                subscribeDialogWindow.setOnItemClickListener(this);
                // Passes the doctor, the selected day index and the chosen slot to the
                // confirmation dialog.
                subscribeDialogWindow.setDate(doctorInfoBean, dateAdapter.getPos(), orderTimeBean);
                subscribeDialogWindow.showAsDropDown(v);
            } else {
                // With no slot chosen, a toast asks the user to pick an appointment time.
                ToastUtil.toastMsg("请选择预约时间");
            }
        }
    }

    @Override
    protected void loadData() {
        // The presenter reports back through Success. getInfoRefresh, called from SuccessOrder,
        // follows the same doctor id.
        getMPresenter().getInfo(getActivity(), Contants.famousId);
    }

    @Override
    public void Success(DoctorInfoBean doctorInfoBean) {
        // If nothing is stored under IDENTITY_KEY, the identity dialog is shown before the screen
        // is filled.
        if (TextUtils.isEmpty(GetData.getSaveStrKey("IDENTITY_KEY"))) {
            identityCardDialogWindow.showAsDropDown();
        }
        this.doctorInfoBean = doctorInfoBean;
        // Resets both slot selections and selects day 0, so indexes from an earlier payload are
        // never used against the new lists.
        morningAdapter.setPos(-1);
        afternoonAdapter.setPos(-1);
        dateAdapter.setPos(0);
        tvFamousDoctorInfoPrice.setText("");
        // A null doctor leaves the name, title, introduction, sex and avatar as they were.
        if (doctorInfoBean.getDoctor() != null) {
            if (!TextUtils.isEmpty(doctorInfoBean.getDoctor().getName())) {
                tvFamousDoctorInfoName.setText(doctorInfoBean.getDoctor().getName());
            } else {
                tvFamousDoctorInfoName.setText("");
            }
            if (!TextUtils.isEmpty(doctorInfoBean.getDoctor().getPosition())) {
                // Joins position and primary with a middle dot; position A and primary B show as
                // A·B.
                tvFamousDoctorInfoJob.setText(doctorInfoBean.getDoctor().getPosition() + "·" + doctorInfoBean.getDoctor().getPrimary());
            } else {
                tvFamousDoctorInfoJob.setText("");
            }
            // Empty marks hide both the introduction text and its surrounding middle block.
            if (!TextUtils.isEmpty(doctorInfoBean.getDoctor().getMarks())) {
                tvFamousDoctorInfoIntroduce.setText(doctorInfoBean.getDoctor().getMarks());
                tvFamousDoctorInfoIntroduce.setVisibility(View.VISIBLE);
                rlFamousDoctorInfoMiddle.setVisibility(View.VISIBLE);
            } else {
                tvFamousDoctorInfoIntroduce.setText("");
                tvFamousDoctorInfoIntroduce.setVisibility(View.GONE);
                rlFamousDoctorInfoMiddle.setVisibility(View.GONE);
            }
            // A sex of 1 shows the female icon; any other value shows the male icon.
            if (1 == doctorInfoBean.getDoctor().getSex()) {
                ivFamousDoctorInfoSex.setImageResource(R.mipmap.ic_female);
            } else {
                ivFamousDoctorInfoSex.setImageResource(R.mipmap.ic_male);
            }
            // ic_doctor_avatar is passed as both image options while the icon URL loads.
            ILFactory.getLoader().loadNet(ivFamousDoctorInfoAvatar,
                    doctorInfoBean.getDoctor().getIcon(),
                    new ILoader.Options(R.mipmap.ic_doctor_avatar, R.mipmap.ic_doctor_avatar));
        }
        // A null or empty order list hides both slot sections and the date strip.
        if (doctorInfoBean.getOrderList() != null && doctorInfoBean.getOrderList().size() > 0) {
            // Split each day's time slots into morning and afternoon lists
            for (int i = 0; i < doctorInfoBean.getOrderList().size(); i++) {
                // Each slot goes to pm unless its ap is exactly "am".
                List<OrderTimeBean> list = doctorInfoBean.getOrderList().get(i).getTimeList();
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getAp().equals("am")) {
                        doctorInfoBean.getOrderList().get(i).getAm().add(list.get(j));
                    } else {
                        doctorInfoBean.getOrderList().get(i).getPm().add(list.get(j));
                    }
                }
            }
            dateAdapter.setData(doctorInfoBean.getOrderList());
            // Only day 0 is shown at first, which matches the date strip's pos of 0.
            if (doctorInfoBean.getOrderList().get(0).getAm().size() > 0) {
                morningAdapter.setData(doctorInfoBean.getOrderList().get(0).getAm());
                llFamousDoctorInfoAm.setVisibility(View.VISIBLE);
            } else {
                llFamousDoctorInfoAm.setVisibility(View.GONE);
            }
            if (doctorInfoBean.getOrderList().get(0).getPm().size() > 0) {
                afternoonAdapter.setData(doctorInfoBean.getOrderList().get(0).getPm());
                llFamousDoctorInfoPm.setVisibility(View.VISIBLE);
            } else {
                llFamousDoctorInfoPm.setVisibility(View.GONE);
            }
            // Preselects the first morning slot, or failing that the first afternoon slot. With
            // neither, both pos stay -1 and the price stays empty.
            if (doctorInfoBean.getOrderList().get(0).getAm().size() > 0) {
                morningAdapter.setPos(0);
            } else {
                if (doctorInfoBean.getOrderList().get(0).getPm().size() > 0) {
                    afternoonAdapter.setPos(0);
                }
            }
            // Uses the same pick rule as onClick, with afternoon winning, to set the initial
            // price.
            OrderTimeBean orderTimeBean = null;
            if (morningAdapter.pos != -1) {
                orderTimeBean = morningAdapter.getDataSource().get(morningAdapter.pos);
            }
            if (afternoonAdapter.pos != -1) {
                orderTimeBean = afternoonAdapter.getDataSource().get(afternoonAdapter.pos);
            }
            if (orderTimeBean != null && !TextUtils.isEmpty(orderTimeBean.getMoney())) {
                tvFamousDoctorInfoPrice.setText("￥" + orderTimeBean.getMoney());
            } else {
                tvFamousDoctorInfoPrice.setText("");
            }
        } else {
            // Hides the date strip along with both slot sections.
            llFamousDoctorInfoAm.setVisibility(View.GONE);
            llFamousDoctorInfoPm.setVisibility(View.GONE);
            rvFamousDoctorInfoTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int pos) {
        morningAdapter.setPos(-1);
        afternoonAdapter.setPos(-1);
        if (doctorInfoBean.getOrderList().get(pos).getAm().size() > 0) {
            morningAdapter.setData(doctorInfoBean.getOrderList().get(pos).getAm());
            llFamousDoctorInfoAm.setVisibility(View.VISIBLE);
        } else {
            llFamousDoctorInfoAm.setVisibility(View.GONE);
        }
        if (doctorInfoBean.getOrderList().get(pos).getPm().size() > 0) {
            afternoonAdapter.setData(doctorInfoBean.getOrderList().get(pos).getPm());
            llFamousDoctorInfoPm.setVisibility(View.VISIBLE);
        } else {
            llFamousDoctorInfoPm.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickItemSubscribe(OrderBean orderBean) {
        getMPresenter().createOrder(getActivity(), orderBean);
    }

    @Override
    public void SuccessOrder(ToastBean toastBean, OrderBean orderBean) {
        // Reloads the doctor info after the order is created. It then copies the new record id
        // onto the order before the payment dialog uses it.
        getMPresenter().getInfoRefresh(getActivity(), Contants.famousId);
        orderBean.setOrderRecordId(toastBean.getOrderRecordId());
        SubmitPaymentDialogWindow subscribeDialogWindow = new SubmitPaymentDialogWindow(getActivity());
        subscribeDialogWindow.setOnItemSubmitPaymentListener(this);
        subscribeDialogWindow.setDate(orderBean);
        subscribeDialogWindow.showAsDropDown(tvFamousDoctorInfoSubscribe);
    }

    @Override
    public void onClickSubmitPayment(OrderBean orderBean) {
        // Requests WeChat payment parameters for the order; the presenter answers through
        // SuccessWX.
        getMPresenter().getWX(getActivity(), Contants.famousId, orderBean);
    }

    @Override
    public void SuccessWX(WXReturn wxReturn, OrderBean orderBean) {
        // Kept for the success dialog, since the payment result arrives later through EventBus.
        this.orderBean = orderBean;
        Bundle bundle = new Bundle();
        // WXPayEntryActivity receives the payment data as a Serializable under the key "wxpay".
        bundle.putSerializable("wxpay", wxReturn);
        readyGo(WXPayEntryActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPaySuccess(EvenBusCode evenBusCode) {
        // Accepts the event only when its ac equals the host activity's local class name, so
        // payment results meant for other screens are ignored.
        if (evenBusCode != null && evenBusCode.getAc().equals(getActivity().getLocalClassName())) {
            BaseResp baseResp = (BaseResp) evenBusCode.getBaseResp();
            // Only ERR_OK shows the success dialog; any other result code leaves the screen
            // unchanged.
            if (null != baseResp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                PaymentSuccessDialogWindow paymentSuccessDialogWindow = new PaymentSuccessDialogWindow(getActivity());
                paymentSuccessDialogWindow.setDate(orderBean);
                paymentSuccessDialogWindow.showAsDropDown(tvFamousDoctorInfoSubscribe);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in intView.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Sends the booking fragment's four requests and turns each reply into a bean for the view. Only
 * getInfo drives the base view's loading, content, error and empty states; getInfoRefresh ignores
 * failures. createOrder and getWX go through HttpPost.getDataDialog and show failures as toasts,
 * which do not check whether the view is still attached.
 */
package com.vallevan.gyyk.newFunction;

import android.app.Activity;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.api.OrderApi;
import com.vallevan.gyyk.entity.DoctorInfoBean;
import com.vallevan.gyyk.entity.OrderBean;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.wxapi.WXReturn;

/**
 * Same requests as FamousDoctorInfoPresenter (Home/getDoctorDetails, order/createOrder,
 * order/payOrder) for the booking fragment; callbacks are dropped once the view is detached.
 */
public class FamousDoctorInfoFgPresenter extends BasePresenterImpl<FamousDoctorInfoFgContract.View>
        implements FamousDoctorInfoFgContract.Presenter {

    @Override
    public void getInfo(final Activity activity, String id) {
        HttpPost.getStringData(activity, HomeApi.getDoctorDetails(id), new SuccessLoadingListenter() {
            @Override
            public void before() {
                if (getMView() != null) getMView().showLoading();
            }

            @Override
            public void fail(String message) {
                if (getMView() != null) getMView().showError(message, "");
            }

            @Override
            public void success(EntityBean bean) {
                // The request can finish after onDestroy has detached the view, so the view is
                // checked before it is used.
                if (getMView() == null) return;
                // Content is shown before parsing, so a reply that does not parse then replaces it
                // with the empty state.
                getMView().showSuccess();
                DoctorInfoBean doctorInfoBean = FastJsonTo.StringToObject(activity, bean, DoctorInfoBean.class);
                if (doctorInfoBean != null) {
                    getMView().Success(doctorInfoBean);
                } else {
                    getMView().showEmpty("", 0);
                }
            }
        });
    }

    /**
     * Silent reload after an order: no loading state, failures ignored.
     */
    @Override
    public void getInfoRefresh(final Activity activity, String id) {
        HttpPost.getStringData(activity, HomeApi.getDoctorDetails(id), new SuccessLoadingListenter() {
            @Override
            public void before() {
            }

            @Override
            public void fail(String message) {
            }

            @Override
            public void success(EntityBean bean) {
                DoctorInfoBean doctorInfoBean = FastJsonTo.StringToObject(activity, bean, DoctorInfoBean.class);
                // A parsed reply is dropped when the view is gone or the bean is null; either way
                // the screen keeps what it already shows.
                if (doctorInfoBean != null && getMView() != null) {
                    getMView().Success(doctorInfoBean);
                }
            }
        });
    }

    /**
     * orderBean must carry its time slot, because the slot's id is read before the request is
     * sent; a missing slot throws before any request goes out.
     */
    @Override
    public void createOrder(final Activity activity, final OrderBean orderBean) {
        // As in FamousDoctorInfoPresenter, no moneytype is sent for these bookings.
        HttpPost.getDataDialog(activity, OrderApi.createOrder(orderBean.getTimeBean().getId(), orderBean.getOrder_name(),
                orderBean.getOrder_mobile(), ""), new SuccessListenter() {
            @Override
            public void fail(String message) {
                ToastUtil.toastMsg(message);
            }

            @Override
            public void success(EntityBean bean) {
                ToastBean toastBean = FastJsonTo.StringToObject(activity, bean, ToastBean.class);
                // The same orderBean the caller passed comes back alongside the reply. Nothing
                // reaches the view when the reply does not parse.
                if (toastBean != null && getMView() != null) {
                    getMView().SuccessOrder(toastBean, orderBean);
                }
            }
        });
    }

    /**
     * The id argument is not used; the request takes the order record id and the slot's price from
     * orderBean.
     */
    @Override
    public void getWX(final Activity activity, String id, final OrderBean orderBean) {
        // Pay type "1" is WeChat, as in FamousDoctorInfoPresenter.getWX.
        HttpPost.getDataDialog(activity, OrderApi.payOrder(orderBean.getOrderRecordId(), orderBean.getTimeBean().getMoney(), "1"), new SuccessListenter() {
            @Override
            public void fail(String message) {
                ToastUtil.toastMsg(message);
            }

            @Override
            public void success(EntityBean bean) {
                WXReturn wxReturn = FastJsonTo.StringToObject(activity, bean, WXReturn.class);
                // The view is called only with a parsed WXReturn; otherwise it receives nothing.
                if (wxReturn != null && getMView() != null) {
                    getMView().SuccessWX(wxReturn, orderBean);
                }
            }
        });
    }
}

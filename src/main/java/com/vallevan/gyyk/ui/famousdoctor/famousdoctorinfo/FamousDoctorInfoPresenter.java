/*
 * Loads a doctor's detail record, a video doctor's detail record and a pending online-payment
 * order, creates an order, and requests a WeChat payment signature, handing each parsed result to
 * the bound view. Each method sends one request through HttpPost and handles the reply in an
 * anonymous listener. The loading-listener calls drive the view's loading, error, success and
 * empty states, while the dialog calls show failures as toasts. Every reply is parsed with
 * FastJsonTo into a bean, and a null parse result never reaches the view's success callbacks. The
 * view is fetched with getMView() inside each callback, when the reply arrives.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.api.OrderApi;
import com.vallevan.gyyk.entity.DoctorInfoBean;
import com.vallevan.gyyk.entity.OrderBean;
import com.vallevan.gyyk.entity.OrderOnlinePayBean;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.wxapi.WXReturn;

public class FamousDoctorInfoPresenter extends BasePresenterImpl<FamousDoctorInfoContract.View>
        implements FamousDoctorInfoContract.Presenter{

    @Override
    public void getInfo(FamousDoctorInfoActivity activity, String doctorid) {
        // before() shows the loading state, fail() shows an error with an empty second argument,
        // and success() parses the reply into a DoctorInfoBean.
        HttpPost.getStringData(activity, HomeApi.getDoctorDetails(doctorid), new SuccessLoadingListenter() {
            @Override
            public void before() {
                getMView().showLoading();
            }

            @Override
            public void fail(String message) {
                getMView().showError(message, "");
            }

            @Override
            public void success(EntityBean bean) {
                // showSuccess runs before parsing, so the loading state ends even when parsing
                // gives null and the empty state follows.
                getMView().showSuccess();
                DoctorInfoBean Bean = FastJsonTo.StringToObject(activity, bean, DoctorInfoBean.class);
                if (Bean != null) {
                    getMView().Success(Bean);
                } else {
                    getMView().showEmpty("",0);
                }
            }
        });

    }

    /**
     * 刷新数据
     * @param activity
     * @param doctorid
     */
    @Override
    public void getInfoRefresh(FamousDoctorInfoActivity activity, String doctorid) {
        // Uses the same endpoint as getInfo but quietly: no loading state, failures are ignored,
        // and a null parse changes nothing, so the current screen stays as it is when a refresh
        // fails.
        HttpPost.getStringData(activity, HomeApi.getDoctorDetails(doctorid), new SuccessLoadingListenter() {
            @Override
            public void before() {

            }

            @Override
            public void fail(String message) {

            }

            @Override
            public void success(EntityBean bean) {
                DoctorInfoBean Bean = FastJsonTo.StringToObject(activity, bean, DoctorInfoBean.class);
                if (Bean != null) {
                    getMView().Success(Bean);
                }
            }
        });

    }
    /**
     * 获取微信签名
     *
     * @param activity
     */
    @Override
    public void getWX(FamousDoctorInfoActivity activity, String id, OrderBean orderBean) {
        // The request uses the order record id, the money of the order's time bean and the fixed
        // "1". orderBean and its time bean must be non-null, or the call throws before any request
        // is sent.
        HttpPost.getDataDialog(activity, OrderApi.payOrder(orderBean.getOrderRecordId(), orderBean.getTimeBean().getMoney(), "1"), new SuccessListenter() {
            @Override
            public void fail(String message) {
                ToastUtil.toastMsg(message);
            }

            @Override
            public void success(EntityBean bean) {
                WXReturn wxr = FastJsonTo.StringToObject(activity, bean, WXReturn.class);
                if (wxr != null) {
                    // The same orderBean is passed back with the signature, so the view gets both
                    // together.
                    getMView().SuccessWX(wxr, orderBean);
                }
            }
        });
    }

    /**
     * 创建订单
     * @param activity
     * @param orderBean
     */
    @Override
    public void createOrder(FamousDoctorInfoActivity activity, OrderBean orderBean) {
        // The request uses the time bean's id and the order's name and mobile, with an empty last
        // argument; getTimeBean() must not return null.
        HttpPost.getDataDialog(activity, OrderApi.createOrder(orderBean.getTimeBean().getId(), orderBean.getOrder_name(),
                orderBean.getOrder_mobile(), ""), new SuccessListenter() {
            @Override
            public void fail(String message) {
                ToastUtil.toastMsg(message);

            }

            @Override
            public void success(EntityBean bean) {
                ToastBean toastBean = FastJsonTo.StringToObject(activity, bean, ToastBean.class);
                if (toastBean != null) {
                    // When parsing gives null, neither the view nor a toast is told anything.
                    getMView().SuccessOrder(toastBean, orderBean);
                }
            }
        });
    }
    /**
     * 获取视频医生数据
     *
     * @param activity
     * @param doctorid
     */
    @Override
    public void getVideoInfo(FamousDoctorInfoActivity activity, String doctorid) {
        // Works like getInfo against the video-doctor endpoint and reports through videoSuccess
        // instead of Success.
        HttpPost.getStringData(activity, HomeApi.getVideoDoctorDetails(doctorid), new SuccessLoadingListenter() {
            @Override
            public void before() {
                getMView().showLoading();
            }

            @Override
            public void fail(String message) {
                getMView().showError(message, "");
            }

            @Override
            public void success(EntityBean bean) {
                getMView().showSuccess();
                DoctorInfoBean Bean = FastJsonTo.StringToObject(activity, bean, DoctorInfoBean.class);
                if (Bean != null) {
                    getMView().videoSuccess(Bean);
                } else {
                    getMView().showEmpty("", 0);
                }
            }
        });
    }

    /**
     * 待支付订单
     *
     * @param activity
     * @param id
     */
    @Override
    public void orderOnLinePay(FamousDoctorInfoActivity activity, String id) {
        HttpPost.getStringData(activity, HomeApi.getOrderOnLinePay(id), new SuccessLoadingListenter() {
            @Override
            public void before() {
                getMView().showLoading();
            }

            @Override
            public void fail(String message) {
                getMView().showError(message, "");
            }

            @Override
            public void success(EntityBean bean) {
                getMView().showSuccess();
                OrderOnlinePayBean Bean = FastJsonTo.StringToObject(activity, bean, OrderOnlinePayBean.class);
                if (Bean != null) {
                    getMView().orderOnlinePaySuccess(Bean);
                } else {
                    // The raw EntityBean goes to the view when it cannot be parsed, so the view
                    // still gets the unparsed reply.
                    getMView().orderOnlinePayFail(bean);
                }
            }
        });
    }
}

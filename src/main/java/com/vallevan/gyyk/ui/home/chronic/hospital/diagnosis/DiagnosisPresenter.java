/*
 * Runs the four network requests behind the diagnosis screen and turns each JSON reply into a bean
 * for the view. Only the category list request reports progress through the view's loading, empty
 * and error states. The other three use getDataDialog and on failure only toast the message. When
 * a reply parses to null, no view callback is made and the screen stays as it was. The OrderBean
 * given to createOrder and getWX is handed back with the result, so the activity keeps building on
 * the same order.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.diagnosis;

import com.vallevan.gyyk.api.NcdApi;
import com.vallevan.gyyk.api.OrderApi;
import com.vallevan.gyyk.entity.DepartmentBean;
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

import java.util.List;

public class DiagnosisPresenter extends BasePresenterImpl<DiagnosisContract.View> implements DiagnosisContract.Presenter {
    @Override
    public void getDate(DiagnosisActivity diagnosisActivity) {
        HttpPost.getStringData(diagnosisActivity, NcdApi.joinTest(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                // The success state is shown before parsing, and an empty or unparseable reply
                // then switches the screen to the empty state.
                getMView().showSuccess();
                List<DepartmentBean> list = FastJsonTo.StringToList(diagnosisActivity, bean, DepartmentBean.class);
                if (list != null && list.size() > 0) {
                    getMView().Success(list);
                } else {
                    // A null list and a zero-length list both count as empty.
                    getMView().showEmpty("",0);
                }
            }

            @Override
            public void fail(String fail) {
                // The failure text becomes the error state's message.
                getMView().showError(fail,"");
            }

            @Override
            public void before() {
                // The loading state shown here lasts until the success or fail callback replaces
                // it.
                getMView().showLoading();
            }
        });
    }

    @Override
    public void getDateIatrotechnique(DiagnosisActivity diagnosisActivity, String departmentId) {
        HttpPost.getDataDialog(diagnosisActivity, NcdApi.getDateIatrotechnique(departmentId), new SuccessListenter() {
            @Override
            public void success(EntityBean bean) {
                // A reply that fails to parse gives null, so no times dialog is shown.
                DoctorInfoBean doctorInfoBean = FastJsonTo.StringToObject(diagnosisActivity, bean, DoctorInfoBean.class);
                if (doctorInfoBean != null) {
                   getMView().SuccessInfo(doctorInfoBean);
                }
            }

            @Override
            public void fail(String fail) {
                ToastUtil.toastMsg(fail);
            }
        });
    }

    @Override
    public void createOrder(DiagnosisActivity diagnosisActivity, String time_id, String order_name, String order_mobile, OrderBean orderBean) {
        // The name and mobile come from the order in the dialog; the fourth argument is always an
        // empty string here.
        HttpPost.getDataDialog(diagnosisActivity,  OrderApi.createOrder(time_id, order_name, order_mobile,""), new SuccessListenter() {
            @Override
            public void success(EntityBean bean) {

                ToastBean toastBean = FastJsonTo.StringToObject(diagnosisActivity, bean, ToastBean.class);
                if (toastBean != null){
                    // The caller's orderBean goes along so SuccessOrder can attach the returned
                    // record id to it.
                    getMView().SuccessOrder(toastBean,orderBean);
                }
            }

            @Override
            public void fail(String fail) {
                ToastUtil.toastMsg(fail);
            }
        });
    }

    @Override
    public void getWX(DiagnosisActivity diagnosisActivity, OrderBean orderBean) {
        // The record id stored in SuccessOrder and the slot's money build the payment request, and
        // the third argument is fixed to 1.
        HttpPost.getDataDialog(diagnosisActivity, OrderApi.payOrder(orderBean.getOrderRecordId(),orderBean.getTimeBean().getMoney(),"1"), new SuccessListenter() {
            @Override
            public void success(EntityBean bean) {
                WXReturn wxReturn = FastJsonTo.StringToObject(diagnosisActivity, bean,WXReturn.class);
                if (wxReturn != null){
                    // The same orderBean comes back so the activity can keep it for the
                    // payment-result dialog.
                    getMView().SuccessWX(wxReturn,orderBean);
                }
            }

            @Override
            public void fail(String fail) {
                ToastUtil.toastMsg(fail);
            }
        });
    }
}

/*
 * Drives the physiotherapy screen's network calls: it loads the department list, fetches doctor
 * details for one department, creates an order and requests payment data for it. Each method posts
 * through HttpPost with a listener, parses the EntityBean with FastJsonTo, and forwards the result
 * to the view from getMView(). Only getDate uses a loading listener that switches the page between
 * loading, success, empty and error states. The other three use getDataDialog and report failures
 * only as a toast. createOrder hands its OrderBean back unchanged with the result, and getWX reads
 * the id and amount from such a bean.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.physiotherapy;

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

public class PhysiotherapyPresenter extends BasePresenterImpl<PhysiotherapyContract.View>
        implements PhysiotherapyContract.Presenter {


    @SuppressWarnings("unchecked")
    @Override
    public void getDate(PhysiotherapyActivity activity) {


        HttpPost.getStringData(activity, NcdApi.joinPhysiotherapy(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean entityBean) {
                // Called before parsing, so the loading state ends even when the list turns out
                // empty and showEmpty replaces it below.
                getMView().showSuccess();

                List<DepartmentBean> list = FastJsonTo.StringToList(activity, entityBean, DepartmentBean.class);

                // A null parse result and an empty list are treated alike: both show the empty
                // state with an empty message and 0, so Success only ever receives a non-empty
                // list.
                if (list != null && list.size() > 0)
                    getMView().Success(list);
                else getMView().showEmpty("", 0);

            }

            @Override
            public void fail(String hint) {
                // A failed request leaves the page in its error state with the hint text.
                getMView().showError(hint, "");
            }

            @Override
            public void before() {
                // The listener's before hook puts the view into its loading state for this
                // request.
                getMView().showLoading();

            }
        });


    }

    @SuppressWarnings("unchecked")
    @Override
    public void getDateIatrotechnique(PhysiotherapyActivity activity, String departmentid) {

        // The page state is not touched here; if parsing yields null the result is dropped without
        // notifying the view.
        HttpPost.getDataDialog(activity, NcdApi.getDateIatrotechnique(departmentid), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                DoctorInfoBean doctorInfoBean = FastJsonTo.StringToObject(activity, entityBean, DoctorInfoBean.class);
                if (doctorInfoBean != null)
                    getMView().SuccessInfo(doctorInfoBean);
            }

            @Override
            public void fail(String hint) {
                ToastUtil.toastMsg(hint);
            }
        });

    }


    @SuppressWarnings("unchecked")
    @Override
    public void createOrder(PhysiotherapyActivity activity, String sourceId, String userId, String doctorTime, OrderBean orderBean) {
        // orderBean is not sent with the request; it only travels to SuccessOrder together with
        // the parsed ToastBean.
        HttpPost.getDataDialog(activity, OrderApi.createOrder(sourceId, userId, doctorTime, ""), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                ToastBean toastBean = FastJsonTo.StringToObject(activity, entityBean, ToastBean.class);
                if (toastBean != null)
                    getMView().SuccessOrder(toastBean, orderBean);
            }

            @Override
            public void fail(String hint) {
                ToastUtil.toastMsg(hint);
            }
        });
    }

    @Override
    public void getWX(PhysiotherapyActivity activity, OrderBean bean) {
        // The record id and money are read from bean before the request starts, so
        // bean.getTimeBean() must not be null or this throws and nothing is posted.
        HttpPost.getDataDialog(activity, OrderApi.payOrder(bean.getOrderRecordId(), bean.getTimeBean().getMoney(), "1"), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                WXReturn wxReturn = FastJsonTo.StringToObject(activity, entityBean, WXReturn.class);
                if (wxReturn != null)
                    getMView().SuccessWX(wxReturn, bean);
            }

            @Override
            public void fail(String hint) {
                ToastUtil.toastMsg(hint);
            }
        });

    }
}

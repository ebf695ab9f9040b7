/*
 * Searches online-consultation doctors for the search screen and passes the result to its view.
 * search sends one GET built from depid and name, and the listener shows loading first, then an
 * error, the empty state or the merged doctor list. The reply is read as a list of groups, each
 * group's doctors are converted to OnlineConsultationInfo, and the merge keeps the first entry for
 * each doctor id, in reply order.
 */
package com.vallevan.gyyk.newFunction.onlinesearchdoctor;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.PrescribeOnlineDocList;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.newFunction.bean.OnlineConsultationInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches with the online-consultation doctor list (HomeApi.getDoctorOtoNew,
 * "Online/getDoctorOtoNew" {depid, docname}), which takes a doctor name: unlike "Home/searchDoctor"
 * it answers with the online doctors (IM id, fees, video) that the consultation buttons need.
 * The reply's groups are put together, each doctor once.
 */
public class OnlineConsultationSearchPresenter extends BasePresenterImpl<OnlineConsultationSearchContract.View> implements OnlineConsultationSearchContract.Presenter {

    @Override
    public void search(final Context context, int depid, String name) {
        HttpGet.getStringData(context, HomeApi.getDoctorOtoNew(depid, name), new SuccessLoadingListenter() {
            @Override
            public void before() {
                getMView().showLoading();
            }

            @Override
            public void success(EntityBean bean) {
                // With no view attached the reply is dropped, since every later step writes to the
                // view.
                if (getMView() == null) return;
                getMView().showSuccess();
                // Can be null; the check below then leads straight to the empty state.
                List<PrescribeOnlineDocList> groups = FastJsonTo.StringToList(context, bean, PrescribeOnlineDocList.class);
                // Insertion order plus the id key: a doctor listed in groups A and B is kept once,
                // at A's position and with A's values.
                Map<String, OnlineConsultationInfo> doctors = new LinkedHashMap<>();
                if (groups != null) {
                    for (PrescribeOnlineDocList group : groups) {
                        if (group.getDoclist() == null) continue;
                        // Same keys as the consultation list bean; empty values keep its "" defaults.
                        List<OnlineConsultationInfo> list = JSON.parseArray(JSON.toJSONString(group.getDoclist()), OnlineConsultationInfo.class);
                        // Index i pairs each converted bean with the source entry at the same
                        // position, whose id is the key, so both lists must keep the same order
                        // and length.
                        for (int i = 0; i < list.size(); i++) {
                            String id = group.getDoclist().get(i).getId();
                            if (!doctors.containsKey(id)) {
                                doctors.put(id, list.get(i));
                            }
                        }
                    }
                }
                if (doctors.isEmpty()) {
                    getMView().showEmpty("没有找到相关医生", 0);
                } else {
                    getMView().searchSuccess(new ArrayList<>(doctors.values()));
                }
            }

            @Override
            public void fail(String msg) {
                if (getMView() == null) return;
                getMView().showError(msg, "");
            }
        });
    }
}

/*
 * Shows a two-column grid of doctors filtered by time, id and type, which are read from the
 * fragment arguments. Loading and pull-to-refresh take one of two paths. The first goes through
 * the presenter, which calls back Success, SuccessRefresh or ErrorRefresh. The second is a direct
 * request in onGetData, whose JSON reply is parsed in resultSuccess. The isreFresh flag links
 * onRefresh to that direct path so the refresh header is stopped there, while the presenter path
 * stops it in SuccessRefresh or ErrorRefresh. Tapping a doctor opens FamousDoctorInfoActivity with
 * that doctor's id.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctorlist;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.itemdecoration.RecycleViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.Url;
import com.vallevan.gyyk.entity.DoctorBean;
import com.vallevan.gyyk.mvp.MVPBaseFragment;
import com.vallevan.gyyk.newFunction.tools.Contants;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity;
import com.vallevan.gyyk.utils.BaseTools;
import com.vallevan.gyyk.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import lib.ubiznet.et.base.utils.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FamousDoctorListFragment extends MVPBaseFragment<FamousDoctorListContract.View, FamousDoctorListPresenter> implements FamousDoctorListContract.View, OnRefreshListener {

    @BindView(R.id.rv_RecyclerView)
    IRecyclerView rvRecyclerView;
    private FamousDoctorListAdapter adapter;
    private String time;
    private String id;
    /**
     * intView overwrites this default with the argument, and Bundle.getString gives null when the
     * key is absent. Whether type is null or not then picks the loading path.
     */
    private String type = "";
    /**
     * Backing list for the direct request path only; it is cleared and refilled on each successful
     * reply, then handed to the adapter.
     */
    private List<DoctorBean> doctorBeanList = new ArrayList<>();
    /**
     * Set by a pull-to-refresh so the direct request path knows to stop the spinner.
     */
    private boolean isreFresh = false;

    @Override
    protected int getLayout() {
        return R.layout.recyclerview;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void intView() {
        // When there are no arguments, time, id and type keep their field defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            time = bundle.getString("time");
            id = bundle.getString("id");
            type = bundle.getString("type");
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvRecyclerView.getLayoutParams();
        // Adds a 10 dp left margin; the cast requires the parent of this view in
        // R.layout.recyclerview to be a LinearLayout.
        layoutParams.setMargins(ScreenUtils.dip2px(getActivity(), 10), 0, 0, 0);
        rvRecyclerView.setLayoutParams(layoutParams);

        rvRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Draws 10 dp dividers in the content_bg colour between the grid cells.
        rvRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, ScreenUtils.dip2px(getActivity(), 10), getActivity().getResources().getColor(R.color.content_bg)));
        rvRecyclerView.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled; the list arrives whole, with no paging.
        rvRecyclerView.setLoadMoreEnabled(false);
        adapter = new FamousDoctorListAdapter(getActivity());
        rvRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new FamousDoctorListAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The position indexes the adapter's current data source, so the id passed on
                // belongs to the doctor that was tapped.
                bundle.putString("id", adapter.getDataSource().get(position).getId());
                readyGo(FamousDoctorInfoActivity.class, bundle);
                Contants.famousType = 0;
            }
        });
    }

    @Override
    protected void loadData() {
        // For the "全部" time value, a null type sends the request through the presenter with an
        // empty time. Any non-null type, including an empty string, uses the direct by-block
        // request instead. Every other time value goes through the presenter with time unchanged.
        if (time.equals("全部")) {
            if (type == null) {
                getMPresenter().getList(this, "", id, type);
            } else {
                onGetData();
            }
        } else {
            getMPresenter().getList(this, time, id, type);
        }
    }

    @Override
    public void onRefresh() {
        // Set before the request starts, so that resultSuccess or resultFailure on the direct path
        // knows to stop the refresh header.
        isreFresh = true;
        // Uses the same branching as loadData, but calls getRefresh, so presenter replies arrive
        // in SuccessRefresh or ErrorRefresh.
        if (time.equals("全部")) {
            if (type == null) {
                getMPresenter().getRefresh(this, "", id, type);
            } else {
                onGetData();
            }
        } else {
            getMPresenter().getRefresh(this, time, id, type);
        }
    }

    @Override
    public void Success(List<DoctorBean> list) {
        // First-load result: it replaces the adapter contents, and there is no refresh header to
        // stop.
        adapter.setData(list);
    }

    @Override
    public void SuccessRefresh(List<DoctorBean> list) {
        adapter.setData(list);
        rvRecyclerView.refreshComplete();
    }

    @Override
    public void ErrorRefresh(String error) {
        // The presenter sends an empty error when the list could not be parsed; that shows no
        // toast but still ends the refresh.
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.toastMsg(error);
        }
        rvRecyclerView.refreshComplete();
    }

    //获取数据
    private void onGetData() {
        // Posts to getDateDoctorByBlock with only id in the query string; the reply is converted
        // to a String body.
        Observable<Response<String>> homeData = OkGo.<String>post(Url.getUrl() + "Ncd/getDateDoctorByBlock?id=" + id)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on the io scheduler, and results are delivered on the main thread,
        // where the adapter and views are touched.
        homeData.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<String> response) {
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                        // On a network or conversion error, resultFailure only ends a pending
                        // refresh; nothing is shown to the user.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void resultSuccess(String result) {
        Log.e("tag", result);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            // A code of 1 means success: data is parsed into DoctorBean objects and shown. Any
            // other code shows the reply's message as a toast. For example, {"code":1,"data":[]}
            // empties the grid.
            if (jsonObject.getInt("code") == 1) {
                // Both branches stop a pending refresh and reset the flag before acting on the
                // reply.
                if (isreFresh) {
                    isreFresh = false;
                    rvRecyclerView.refreshComplete();
                }
                doctorBeanList.clear();
                doctorBeanList.addAll(BaseTools.getJsonList(jsonObject.getJSONArray("data").toString(), DoctorBean.class));
                adapter.setData(doctorBeanList);
            } else {
                if (isreFresh) {
                    isreFresh = false;
                    rvRecyclerView.refreshComplete();
                }
                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void resultFailure(String result) {
        // Only a pending refresh needs ending here; after a failed first load the grid keeps its
        // previous contents.
        if (isreFresh) {
            isreFresh = false;
            rvRecyclerView.refreshComplete();

        }
    }
}

/*
 * Lets the user type values for the indicators of one disease and saves the filled ones. The id
 * and title come from the launching bundle. loadData requests the indicators for that id, and
 * SuccessIndex hands them to the adapter, which writes each typed value back into its bean. Saving
 * collects the beans with a non-empty indexSelf into DiseaseKeepBean pairs, serialises them with
 * fastjson and submits them; SuccessAdd sets result 11 and closes.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex.myindexadd;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.DiseaseBean;
import com.vallevan.gyyk.entity.DiseaseKeepBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的指标
 *
 */
public class MyIndexAddActivity extends MVPBaseActivity<MyIndexAddContract.View, MyIndexAddPresenter> implements MyIndexAddContract.View, View.OnClickListener {

    @BindView(R.id.ev_my_index_add_list)
    RecyclerView evMyIndexAddList;

    private MyIndexAddAdapter addAdapter;
    private String id;
    private String title;
    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Bundle.getString returns null for a missing key. The id is passed on as is to the
        // indicator request, and the title becomes the bar title.
        id=bundle.getString("id");
        title=bundle.getString("title");
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(title);
        normalTitleBar.getTvRight().setText(getString(R.string.keep));
        normalTitleBar.getTvRight().setVisibility(View.VISIBLE);
        normalTitleBar.getTvRight().setOnClickListener(this);

        evMyIndexAddList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addAdapter=new MyIndexAddAdapter(this);
        evMyIndexAddList.setAdapter(addAdapter);
    }


    @Override
    protected void loadData() {

        // The presenter shows loading, then either fills the adapter through SuccessIndex or shows
        // the empty or error state.
        getMPresenter().getDiseaseIndex(this,id);
    }

    @Override
    public void SuccessIndex(List<DiseaseBean> list) {
        // The adapter edits these same bean objects, so the save loop reads the typed values
        // straight from them.
        addAdapter.setData(list);
    }

    @Override
    public void SuccessAdd() {
        setResult(11);
        finish();
    }

    @Override
    public void onClick(View v) {
        if(v==normalTitleBar.getTvRight()){
            // Example: three rows where only the first and third hold "5.2" and "7" give two
            // entries pairing each row's id with its value, serialised as a JSON array.
            List<DiseaseKeepBean> keepBeanList=new ArrayList<>();
            for(int i=0;i<addAdapter.getDataSource().size();i++){
                if(!TextUtils.isEmpty(addAdapter.getDataSource().get(i).getIndexSelf())){
                    keepBeanList.add(new DiseaseKeepBean(addAdapter.getDataSource().get(i).getId(),addAdapter.getDataSource().get(i).getIndexSelf()));
                }
            }
            // If nothing was typed, a toast is shown and no request is made.
            if(keepBeanList.size()==0){
                ToastUtil.toastMsg("请录入指标");
            }else {
                getMPresenter().addMyDiseaseIndex(this,JSON.toJSONString(keepBeanList));
            }

        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_index_add;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}

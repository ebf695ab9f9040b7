/*
 * Shows one record identified by a recipeid argument. intView reads the id and sets up the photo
 * grid and the drug list. loadData asks the presenter for details, and getBingLiDetailSuccess
 * fills the screen from the first returned bean. Optional text sections are hidden when their
 * field is empty, up to five photo URLs feed the grid, and the drug-type code picks the drug
 * adapter and the extra dosing rows. bingliPhotoList is shared by the fragment, its adapter and
 * the click handler, so a grid position indexes straight into it. Failures are only toasted.
 */
package com.vallevan.gyyk.ui.my.bingli;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.itemdecoration.RecycleViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.mvp.MVPBaseFragment;
import com.vallevan.gyyk.ui.other.ShowImageActivity;
import com.vallevan.gyyk.utils.DateUtil;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import lib.ubiznet.et.base.utils.ScreenUtils;

public class BingLiFragment extends MVPBaseFragment<BingLiContract.View,BingLiPresenter> implements BingLiContract.View{
    @BindView(R.id.rv_yaopin_message)
    RecyclerView rv_yaopin_message;
    @BindView(R.id.rv_bingli_photo)
    RecyclerView rv_bingli_photo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_zhuanjia_name)
    TextView tv_zhuanjia_name;
    @BindView(R.id.tv_keshi)
    TextView tv_keshi;
    @BindView(R.id.tv_hosipital)
    TextView tv_hosipital;
    @BindView(R.id.tv_illname)
    TextView tv_illname;
    @BindView(R.id.tv_yaopin_type)
    TextView tv_yaopin_type;
    @BindView(R.id.tv_chufang_jixing)
    TextView tv_chufang_jixing;
    @BindView(R.id.tv_chufang_name)
    TextView tv_chufang_name;
    @BindView(R.id.tv_chufang_bianhao)
    TextView tv_chufang_bianhao;
    @BindView(R.id.tv_chufang_date)
    TextView tv_chufang_date;
    @BindView(R.id.layout_yizhu)
    ConstraintLayout layout_yizhu;
    @BindView(R.id.layout_check_result)
    ConstraintLayout layout_check_result;
    @BindView(R.id.layout_zhusu)
    ConstraintLayout layout_zhusu;
    @BindView(R.id.layout_bignli_photo)
    ConstraintLayout layout_bignli_photo;
    @BindView(R.id.layout_chufang_jixing)
    ConstraintLayout layout_chufang_jixing;
    @BindView(R.id.tv_yizhu)
    TextView tv_yizhu;
    @BindView(R.id.tv_check_result)
    TextView tv_check_result;
    @BindView(R.id.tv_zhusu)
    TextView tv_zhusu;
    @BindView(R.id.tv_chufang_leixing)
    TextView tv_chufang_leixing;
    @BindView(R.id.tv_yaopin_message_tips)
    TextView tv_yaopin_message_tips;
    @BindView(R.id.tv_chufang_jishu)
    TextView tv_chufang_jishu;
    @BindView(R.id.tv_chufang_yongfa)
    TextView tv_chufang_yongfa;
    @BindView(R.id.tv_chufang_yongliang)
    TextView tv_chufang_yongliang;
    @BindView(R.id.tv_drug_eat_time)
    TextView tv_drug_eat_time;
    @BindView(R.id.tv_bingshi)
    TextView tv_bingshi;
    @BindView(R.id.layout_bingshi)
    ConstraintLayout layout_bingshi;
    @BindView(R.id.layout_chufang_jishu)
    ConstraintLayout layout_chufang_jishu;
    @BindView(R.id.layout_chufang_yongfa)
    ConstraintLayout layout_chufang_yongfa;
    @BindView(R.id.layout_chufang_yongliang)
    ConstraintLayout layout_chufang_yongliang;
    @BindView(R.id.layout_drug_eat_time)
    ConstraintLayout layout_drug_eat_time;

    /**
     * Created in intView, so it is null until then; getBingLiDetailSuccess calls
     * notifyDataSetChanged on it.
     */
    private BingLiPhotoAdapter bingLiPhotoAdapter;
    /**
     * Filled in place by getBingLiDetailSuccess; the adapter is built over this same list object,
     * and the click handler reads from it by position.
     */
    List<String> bingliPhotoList =new ArrayList<>();

    /**
     * Starts as an empty string and is replaced only when the fragment has arguments; loadData
     * sends whatever value it holds.
     */
    String recipeid = "";
    /**
     * Stores the id under the "recipeid" key, the same key intView reads it back from.
     */
    public static BingLiFragment newInstance(String recipeid) {

        Bundle args = new Bundle();
        args.putString("recipeid",recipeid);
        BingLiFragment fragment = new BingLiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_bingli;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void intView() {
        Bundle arguments = getArguments();
        if (arguments!=null){
            // Bundle.getString returns null when the key is absent, so recipeid can become null
            // here even though it starts as an empty string.
            recipeid = arguments.getString("recipeid");
        }
        // Three columns: for example, three photos fill one row and five fill two.
        rv_bingli_photo.setLayoutManager(new GridLayoutManager(getContext(),3));
        bingLiPhotoAdapter = new BingLiPhotoAdapter(bingliPhotoList);
        // Adds a white divider 10dp wide, converted to pixels with ScreenUtils, between the cells.
        rv_bingli_photo.addItemDecoration(new RecycleViewDivider(getContext(),LinearLayoutManager.HORIZONTAL,ScreenUtils.dip2px(getContext(),10), getContext().getResources().getColor(R.color.white)));
        rv_bingli_photo.setAdapter(bingLiPhotoAdapter);
        bingLiPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The clicked position is used directly as an index into bingliPhotoList, which
                // holds only the non-empty photo URLs in photo1..photo5 order.
                String photo = bingliPhotoList.get(i);
                Bundle bundle =new Bundle();
                // The URL goes to ShowImageActivity under the "image_string" key.
                bundle.putString("image_string",photo);
                readyGo(ShowImageActivity.class,bundle);
            }
        });
        rv_yaopin_message.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off for the drug list, so it does not take part in nested
        // scrolling with its parents.
        rv_yaopin_message.setNestedScrollingEnabled(false);
    }

    @Override
    protected void loadData() {
        // The lookup uses the recipeid read in intView; if it runs first, the empty default is
        // sent.
        getMPresenter().getBingLiDetail(getContext(),recipeid);


    }

    @Override
    public void getBingLiDetailSuccess(List<BingLiDetailBean> bingLiDetailBeanList) {
        // A null or empty list leaves every view as it was, and only the first element is ever
        // shown.
        if (bingLiDetailBeanList!=null&&bingLiDetailBeanList.size()>0){
            BingLiDetailBean bingLiDetailBean = bingLiDetailBeanList.get(0);
            tv_name.setText(bingLiDetailBean.getPatientname());
            // The sex code "1" shows 女 and any other value, including null, shows 男.
            tv_sex.setText(TextUtils.equals("1",bingLiDetailBean.getSex())?"女":"男");
            tv_time.setText( DateUtil.GetMSStoYMD(bingLiDetailBean.getUpdatedate()));
            // The age is appended to the 岁 suffix, so an age of 30 shows as "30岁".
            tv_age.setText(bingLiDetailBean.getAge()+"岁");
            tv_zhuanjia_name.setText(bingLiDetailBean.getDoctorname());
            tv_keshi.setText(bingLiDetailBean.getDepName());
            tv_hosipital.setText(bingLiDetailBean.getHospital());
            tv_illname.setText(bingLiDetailBean.getName());
            tv_chufang_name.setText(bingLiDetailBean.getRecipeName());
            tv_chufang_bianhao.setText(bingLiDetailBean.getId());
            tv_chufang_date.setText(DateUtil.GetMSStoYMD(bingLiDetailBean.getCreateDate()));
            // The same rule applies to the note, inspection, complaint and Cottoms sections: an
            // empty or null field hides its whole layout, otherwise the layout is shown with the
            // text.
            if (TextUtils.isEmpty(bingLiDetailBean.getNote())){
                layout_yizhu.setVisibility(View.GONE);
            }else {
                layout_yizhu.setVisibility(View.VISIBLE);
                tv_yizhu.setText(bingLiDetailBean.getNote());
            }
            if (TextUtils.isEmpty(bingLiDetailBean.getInspection())){
                layout_check_result.setVisibility(View.GONE);
            }else {
                layout_check_result.setVisibility(View.VISIBLE);
                tv_check_result.setText(bingLiDetailBean.getInspection());
            }
            if (TextUtils.isEmpty(bingLiDetailBean.getComplaint())){
                layout_zhusu.setVisibility(View.GONE);
            }else {
                layout_zhusu.setVisibility(View.VISIBLE);
                tv_zhusu.setText(bingLiDetailBean.getComplaint());
            }
            if (TextUtils.isEmpty(bingLiDetailBean.getCottoms())){
                layout_bingshi.setVisibility(View.GONE);
            }else {
                layout_bingshi.setVisibility(View.VISIBLE);
                tv_bingshi.setText(bingLiDetailBean.getCottoms());
            }
            // Collects the non-empty photo fields in order; for example, if only photo2 and photo5
            // are set, the list becomes [photo2, photo5] and a tap at position 1 opens photo5.
            BingLiDetailBean.PhotosBean photo = bingLiDetailBean.getPhoto();
            String photo1 = photo.getPhoto1();
            String photo2 = photo.getPhoto2();
            String photo3 = photo.getPhoto3();
            String photo4 = photo.getPhoto4();
            String photo5 = photo.getPhoto5();
            if (!TextUtils.isEmpty(photo1)){
                bingliPhotoList.add(photo1);
            }
            if (!TextUtils.isEmpty(photo2)){
                bingliPhotoList.add(photo2);
            }
            if (!TextUtils.isEmpty(photo3)){
                bingliPhotoList.add(photo3);
            }
            if (!TextUtils.isEmpty(photo4)){
                bingliPhotoList.add(photo4);
            }
            if (!TextUtils.isEmpty(photo5)){
                bingliPhotoList.add(photo5);
            }
            // The photo section is shown only when at least one URL was collected.
            if (bingliPhotoList.size()>0){
                layout_bignli_photo.setVisibility(View.VISIBLE);
            }else {
                layout_bignli_photo.setVisibility(View.GONE);
            }
            // The adapter was built over this list, so this call is what makes the new URLs appear
            // in the grid.
            bingLiPhotoAdapter.notifyDataSetChanged();

            // Only "2", "3" and "4" are matched; "1" and any other code fall to the default 西药
            // label.
            switch (bingLiDetailBean.getDrugtypeid()){//药品类型：1.西药 2.中成药 3.中药饮片 4.西药（输注）
                case "2":
                    tv_yaopin_type.setText("中成药");
                    break;
                case "3":
                    tv_yaopin_type.setText("中药饮片");
                    // Only type "3" reveals the tv_chufang_jixing text.
                    tv_chufang_jixing.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    tv_yaopin_type.setText("西药（输注）");
                    break;
                default:
                    tv_yaopin_type.setText("西药");
                    break;
            }
            // Any value other than "2" or "3" shows 常用处方.
            switch (bingLiDetailBean.getType()) {//处方类型：1.常用处方   2.经典处方     3.历史处方
                case "2":
                    tv_chufang_leixing.setText("经典处方");
                    break;
                case "3":
                    tv_chufang_leixing.setText("历史处方");
                    break;
                default:
                    tv_chufang_leixing.setText("常用处方");
                    break;
            }
            // This repeats the "3" check from the switch above to pick the drug adapter and the
            // extra dosing rows.
            if (TextUtils.equals("3",bingLiDetailBean.getDrugtypeid())){
                //中药
                List<BingLiDetailBean.DrugsBean> list = bingLiDetailBean.getDrugs();
                ChineseDrugMessageAdapter chineseDrugMessageAdapter =new ChineseDrugMessageAdapter(list);
                rv_yaopin_message.setAdapter(chineseDrugMessageAdapter);
                layout_chufang_jixing.setVisibility(View.VISIBLE);
                tv_chufang_jixing.setText("中药饮片");
                layout_chufang_jishu.setVisibility(View.VISIBLE);
                // The dose count gets a 剂 suffix, so 7 shows as "7剂".
                tv_chufang_jishu.setText(bingLiDetailBean.getDosagenum()+"剂");
                layout_chufang_yongfa.setVisibility(View.VISIBLE);
                tv_chufang_yongfa.setText(bingLiDetailBean.getUsages());
                layout_chufang_yongliang.setVisibility(View.VISIBLE);
                // Usage, amount and eat-time rows are made visible only in this branch; none of
                // them is touched in the other branch.
                tv_chufang_yongliang.setText(bingLiDetailBean.getUsagenum());
                layout_drug_eat_time.setVisibility(View.VISIBLE);
                tv_drug_eat_time.setText(bingLiDetailBean.getEattime());

            }else {
                //非中药
                tv_yaopin_message_tips.setVisibility(View.GONE);
                // Every drug type except "3" uses the West adapter over the same getDrugs list.
                List<BingLiDetailBean.DrugsBean> list = bingLiDetailBean.getDrugs();
                WestDrugMessageAdapter westDrugMessageAdapter =new WestDrugMessageAdapter(list);
                rv_yaopin_message.setAdapter(westDrugMessageAdapter);

            }



        }

    }

    @Override
    public void getBingLiDetailFail(String error) {
        // Failure only shows a toast; the views keep whatever they showed before.
        ToastUtil.toastMsg(error);

    }


}

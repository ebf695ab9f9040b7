/*
 * Shows one prescription fetched by its id. newInstance stores the id in the arguments, intView
 * reads it back and attaches a PresDetailAdapter to the list, and loadData asks
 * ChuFangJianPresenter for the record, which answers through getChuFangJianSuccess or
 * getChuFangJianFail. On success the JSON object fills the patient fields and picks the list
 * layout and usage text by drugtypeid. It then loads the drug list and computes the shown amount
 * from the drug prices, the dose count and the money field. The drug list field feeds the adapter,
 * the drug count and the price sum, so it must be refilled before the last two are computed.
 */
package com.vallevan.gyyk.ui.my.bingli;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.mvp.MVPBaseFragment;
import com.vallevan.gyyk.newFunction.adapter.PresDetailAdapter;
import com.vallevan.gyyk.newFunction.bean.PrescriptionReturnDetail;
import com.vallevan.gyyk.utils.BaseTools;
import com.vallevan.gyyk.utils.ToastUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class ChuFangJianFragment extends MVPBaseFragment <ChuFangJianContract.View, ChuFangJianPresenter> implements ChuFangJianContract.View {
    @BindView(R.id.rv_prescription_return_detail_list)
    RecyclerView rv_prescription_return_detail_list;
    @BindView(R.id.tv_prescription_return_detail_info_name)
    TextView tv_prescription_return_detail_info_name;
    @BindView(R.id.tv_prescription_return_detail_info_sex)
    TextView tv_prescription_return_detail_info_sex;
    @BindView(R.id.tv_prescription_return_detail_info_explain)
    TextView tv_prescription_return_detail_info_explain;
    @BindView(R.id.tv_prescription_return_detail_drug_num)
    TextView tv_prescription_return_detail_drug_num;
    @BindView(R.id.tv_prescription_return_detail_usage)
    TextView tv_prescription_return_detail_usage;
    @BindView(R.id.iv_prescription_return_detail_sign_img)
    ImageView iv_prescription_return_detail_sign_img;
    @BindView(R.id.tv_prescription_doctornote)
    TextView tv_prescription_doctornote;
    @BindView(R.id.tv_prescription_recipenote)
    TextView tv_prescription_recipenote;
    @BindView(R.id.tv_prescription_return_pres_id)
    TextView tv_prescription_id;
    @BindView(R.id.tv_prescription_return_detail_info_department)
    TextView department;
    @BindView(R.id.tv_prescription_idcard_num)
    TextView tv_prescription_idcard_num;
    @BindView(R.id.tv_prescription_date)
    TextView tv_prescription_date;
    @BindView(R.id.tv_prescription_return_detail_examine_deploy)
    TextView prescriptioneploy;
    @BindView(R.id.ll_type_zhong)
    LinearLayout mLlTypeZhong;
    @BindView(R.id.tv_prescription_return_detail_info_age)
    TextView tv_prescription_return_detail_info_age;
    @BindView(R.id.tv_prescription_return_detail_money)
    TextView tv_prescription_return_detail_money;
    /**
     * Created in intView and filled on each successful load; it is null until intView has run.
     */
    private PresDetailAdapter adapter;
    /**
     * Recipe id sent to the presenter; the empty default is replaced in intView by the argument
     * that newInstance stored.
     */
    private String id="";

    /**
     * Drug rows parsed from the JSON "drugs" array; the same list is reused across loads rather
     * than replaced.
     */
    private ArrayList <PrescriptionReturnDetail> datas = new ArrayList <>();

    /**
     * The "id" key must match the one intView reads, or the fragment would request a null id.
     */
    public static ChuFangJianFragment newInstance(String id ){
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ChuFangJianFragment fragment = new ChuFangJianFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_chufangjian;
    }

    @Nullable
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void intView() {
        // Requires arguments to be set, as newInstance does; without them getArguments returns
        // null and this line throws.
        id = getArguments().getString("id");
        rv_prescription_return_detail_list.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty, and rows arrive through onlyAddAll after a successful load.
        adapter = new PresDetailAdapter(getContext());
        rv_prescription_return_detail_list.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Uses the id read in intView; the reply comes back on getChuFangJianSuccess or
        // getChuFangJianFail.
        getMPresenter().getChuFangJian(getContext(),id);

    }

    @Override
    public void getChuFangJianSuccess(JSONObject json) {
        // A null object skips every update, leaving the views as they were.
        if (json != null) {
            String drugtypeid = json.getString("drugtypeid");//获取处方类型
            department.setText(json.getString("department"));
            tv_prescription_idcard_num.setText(json.getString("patientidentity") );
            tv_prescription_id.setText(json.getString("recipeid"));
            // Type "3" shows the dose count label and a usage line built from eattime, usages and
            // usagenum joined by spaces. It also shows both note lines and lays the drugs out in a
            // two-column grid.
            if (TextUtils.equals(drugtypeid, "3")) {
                tv_prescription_return_detail_drug_num.setVisibility(View.VISIBLE);
                tv_prescription_return_detail_usage.setText("用法：" + json.getString("eattime") + " " + json.getString("usages")
                        + " " + json.getString("usagenum"));
                GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                rv_prescription_return_detail_list.setLayoutManager(manager);
                tv_prescription_recipenote.setVisibility(View.VISIBLE);
                tv_prescription_doctornote.setVisibility(View.VISIBLE);
                tv_prescription_recipenote.setText("处方备注： " + json.getString("recipenote"));
                tv_prescription_doctornote.setText("医嘱： " + json.getString("doctornote"));
            } else if (TextUtils.equals(drugtypeid, "4")) {
                tv_prescription_return_detail_drug_num.setVisibility(View.VISIBLE);
                String shuzhucishi = String.format(getResources().getString(R.string.shuzhucishi), json.getString("infusionCount"));
                tv_prescription_return_detail_usage.setText(shuzhucishi);
                tv_prescription_doctornote.setVisibility(View.VISIBLE);
                tv_prescription_doctornote.setText("医嘱： " + json.getString("doctornote"));
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                rv_prescription_return_detail_list.setLayoutManager(manager);
                tv_prescription_return_detail_drug_num.setVisibility(View.GONE);
            } else {
                tv_prescription_return_detail_drug_num.setVisibility(View.GONE);
                tv_prescription_return_detail_usage.setText(json.getString("eattime") + "\n医嘱:" + json.getString("doctornote"));
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                rv_prescription_return_detail_list.setLayoutManager(manager);
            }
            // The label's text depends only on whether the type is "3"; every other value, missing
            // included, gets the second text.
            if (TextUtils.equals(drugtypeid, "3")) {
                prescriptioneploy.setText("张伟");
            } else {
                prescriptioneploy.setText("李强");
            }
            // Clears first, so a second successful call replaces the drugs in the list and in the
            // count and total below.
            datas.clear();
            // getJsonList parses the array's string form into PrescriptionReturnDetail items, and
            // the cast to Collection lets addAll take the returned value.
            datas.addAll((Collection) BaseTools.getJsonList(json.getJSONArray("drugs").toString(), PrescriptionReturnDetail.class));
            adapter.onlyAddAll(datas, drugtypeid);
            tv_prescription_return_detail_info_name.setText(json.getString("patientname"));
            // getIntValue gives 1 the female label, and any other value, a missing field read as 0
            // included, the male label.
            tv_prescription_return_detail_info_sex.setText(json.getIntValue("patientsex") == 1 ? "女": "男");
            tv_prescription_return_detail_info_explain.setText(json.getString("diseasename"));
            // The age is written only when patientage is non-empty; otherwise the label keeps its
            // layout text or the value from an earlier load.
            if (!TextUtils.isEmpty(json.getString("patientage"))) {
                tv_prescription_return_detail_info_age.setText("   " + json.getString("patientage"));
            }
            // Reads the size after the list is refilled; for example, 12 drugs and dosagenum "7"
            // give 以上：12味7剂.
            tv_prescription_return_detail_drug_num.setText("以上：" + datas.size() + "味" + json.getString("dosagenum") + "剂");
            Glide.with(this)
                    .load(json.getString("personality"))
                    .into(iv_prescription_return_detail_sign_img);

            // Sums price × num over the drugs and skips any row where either string is empty; for
            // example, 2.5 × 4 plus 1.5 × 2 gives 13.0. A non-numeric value makes parseDouble
            // throw NumberFormatException.
            double total = 0;
            for (int i = 0; i < datas.size(); i++) {
                if (!TextUtils.isEmpty(datas.get(i).getPrice()) && !TextUtils.isEmpty(datas.get(i).getNum())) {
                    total += Double.parseDouble(datas.get(i).getPrice()) * Double.parseDouble(datas.get(i).getNum());
                }
            }
            double allTotal = 0;
            // For types "3" and "4" the sum is multiplied by the dose count and money is added,
            // for example 13.0 × 7 + 5 gives 96.0. With no dose count only money is shown. Other
            // types add money to the sum once, as does a missing drugtypeid.
            if (TextUtils.equals(drugtypeid, "3") || TextUtils.equals(drugtypeid, "4")) {
                if (!TextUtils.isEmpty(json.getString("dosagenum"))) {
                    // dosagenum goes through Integer.parseInt, so a decimal count such as "7.5"
                    // throws NumberFormatException.
                    allTotal = total * Integer.parseInt(json.getString("dosagenum")) + Double.parseDouble(json.getString("money"));
                } else {
                    allTotal = Double.parseDouble(json.getString("money"));
                }
            } else {
                allTotal = total + Double.parseDouble(json.getString("money"));
            }
            // The pattern gives at least one integer digit and exactly two decimals, so 96.0 shows
            // as 96.00 and 0.5 as 0.50.
            DecimalFormat bdecimalFormat = new DecimalFormat("######0.00");
            tv_prescription_return_detail_money.setText(bdecimalFormat.format(allTotal));
            // Parsing and reformatting with the same yyyy-MM-dd pattern keeps only the leading
            // date, since parse ignores trailing text such as a time. If parsing fails, the date
            // label is left unchanged.
            String date = json.getString("createdate");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date2 = sdf.parse(date);
                tv_prescription_date.setText(sdf2.format(date2));
            } catch (ParseException e) {
            }
            String pationtePhone = json.getString("patienttel");

        }
    }

    @Override
    public void getChuFangJianFail(String msg) {
        // Shows the message passed by the presenter, which is either the server's message or the
        // transport failure text.
        ToastUtil.toastMsg(msg);
    }
}

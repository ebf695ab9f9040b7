/*
 * Shows one prescription. loadData asks the presenter for the slip by recipe id, and
 * getPresDetailSuccess reads the returned JSON by key into header lines, a drug list, a usage
 * line, a note and a total. The prescription type drugtypeid chooses the list layout and the usage
 * wording, and decides whether the drug sum is multiplied by the dose count. The text and number
 * helpers make a missing field show as empty text or count as zero.
 */
package com.vallevan.gyyk.newFunction;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.mvp.MVPBaseUIActivity;
import com.vallevan.gyyk.newFunction.adapter.PrescriptionDetailAdapter;
import com.vallevan.gyyk.newFunction.bean.PresDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 处方详情
 * Extra "id": the recipe id, from MyPrescriptionNewActivity's paid tab or from a prescription its
 * pay check finds paid meanwhile. Drugs are listed by PrescriptionDetailAdapter,
 * whose layout follows the prescription type (1-2 compact, 3-4 detailed).
 */
public class PresDetailActivity extends MVPBaseUIActivity<PresDetailContract.View, PresDetailPresenter> implements PresDetailContract.View {

    @BindView(R.id.sv_pres_detail)
    ScrollView svPresDetail;
    @BindView(R.id.tv_pres_detail_id)
    TextView tvPresDetailId;
    @BindView(R.id.tv_pres_detail_date)
    TextView tvPresDetailDate;
    @BindView(R.id.tv_pres_detail_department)
    TextView tvPresDetailDepartment;
    @BindView(R.id.tv_pres_detail_patient)
    TextView tvPresDetailPatient;
    @BindView(R.id.tv_pres_detail_disease)
    TextView tvPresDetailDisease;
    @BindView(R.id.rv_pres_detail_list)
    RecyclerView rvPresDetailList;
    @BindView(R.id.tv_pres_detail_usage)
    TextView tvPresDetailUsage;
    @BindView(R.id.tv_pres_detail_note)
    TextView tvPresDetailNote;
    @BindView(R.id.tv_pres_detail_money)
    TextView tvPresDetailMoney;

    private String id = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        id = extras.getString("id", "");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_pres_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return svPresDetail;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg("处方详情");
    }

    @Override
    protected void loadData() {
        // An empty id, which includes a missing extra, shows the empty state at once and sends no
        // request.
        if (TextUtils.isEmpty(id)) {
            showEmpty("未找到该处方", 0);
            return;
        }
        getMPresenter().getPresDetail(this, id);
    }

    @Override
    public void getPresDetailSuccess(JSONObject json) {
        // 处方类型: 1-2 western medicine, 3 herbal (doses), 4 infusion
        String drugtypeid = TextUtils.isEmpty(json.getString("drugtypeid")) ? "1" : json.getString("drugtypeid");

        tvPresDetailId.setText("处方单号：" + text(json, "recipeid"));
        String date = text(json, "createdate");
        // Only the day is shown, e.g. "2020-05-06 10:00:00" gives "2020-05-06".
        tvPresDetailDate.setText("开方日期：" + (date.length() > 10 ? date.substring(0, 10) : date));
        tvPresDetailDepartment.setText("科室：" + text(json, "department"));
        String age = text(json, "patientage");
        // getIntValue gives 0 for a missing patientsex, so only 1 shows 女 and anything else shows
        // 男, a missing value included. An age of "35" adds "   35岁"; an empty age adds nothing.
        tvPresDetailPatient.setText("患者：" + text(json, "patientname") + "   "
                + (json.getIntValue("patientsex") == 1 ? "女" : "男")
                + (TextUtils.isEmpty(age) ? "" : "   " + age + "岁"));
        tvPresDetailDisease.setText("诊断：" + text(json, "diseasename"));

        ArrayList<PresDetail> drugs = new ArrayList<>();
        // A missing drugs array leaves the list empty instead of failing, and the adapter and the
        // herbal count then see zero drugs.
        JSONArray array = json.getJSONArray("drugs");
        if (array != null) {
            drugs.addAll(array.toJavaList(PresDetail.class));
        }
        // Herbal prescriptions are shown in two columns, as on the prescription slip.
        rvPresDetailList.setLayoutManager("3".equals(drugtypeid) ? new GridLayoutManager(this, 2) : new LinearLayoutManager(this));
        PrescriptionDetailAdapter adapter = new PrescriptionDetailAdapter(this, drugtypeid);
        rvPresDetailList.setAdapter(adapter);
        adapter.onlyAddAll(drugs);

        if ("3".equals(drugtypeid)) {
            // The herbal count is the number of drug rows: 8 drugs with dosagenum "7" end the line
            // with "共8味7剂".
            tvPresDetailUsage.setText("用法：" + text(json, "eattime") + " " + text(json, "usages") + " " + text(json, "usagenum")
                    + "\n共" + drugs.size() + "味" + text(json, "dosagenum") + "剂");
        } else if ("4".equals(drugtypeid)) {
            tvPresDetailUsage.setText("输注次数：" + text(json, "infusionCount"));
        } else {
            tvPresDetailUsage.setText("用法：" + text(json, "eattime"));
        }
        String note = "医嘱：" + text(json, "doctornote");
        // The remark line is added only when recipenote has text. The advice line always appears,
        // and is empty after its label when doctornote is absent.
        if (!TextUtils.isEmpty(json.getString("recipenote"))) {
            note += "\n处方备注：" + json.getString("recipenote");
        }
        tvPresDetailNote.setText(note);

        // The pattern keeps two decimals and at least one integer digit: 335 gives "￥335.00" and
        // 0.5 gives "￥0.50".
        tvPresDetailMoney.setText("￥" + new DecimalFormat("######0.00").format(total(json, drugs, drugtypeid)));
    }

    /**
     * Drug prices times quantities (times the doses for types 3 and 4) plus the prescription's
     * own money, as the prescription slip adds them up; values that are not numbers count 0.
     */
    private double total(JSONObject json, ArrayList<PresDetail> drugs, String drugtypeid) {
        double sum = 0;
        for (PresDetail drug : drugs) {
            sum += number(drug.getPrice()) * number(drug.getNum());
        }
        // Worked case: drugs at "3.5"×"10" and "2"×"5" give 45. For type 3 with dosagenum "7" that
        // becomes 315, and money "20" brings it to 335. A dosagenum that is present but not a
        // number multiplies the drug sum by 0.
        if (("3".equals(drugtypeid) || "4".equals(drugtypeid)) && !TextUtils.isEmpty(json.getString("dosagenum"))) {
            sum *= number(json.getString("dosagenum"));
        }
        return sum + number(json.getString("money"));
    }

    private static double number(String value) {
        try {
            // The input is trimmed before parsing, so " 12.5 " reads as 12.5; null, empty and
            // unparsable text all give 0.
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(JSONObject json, String key) {
        String value = json.getString(key);
        // Missing keys give empty text, so the labels concatenate without showing "null".
        return value == null ? "" : value;
    }
}

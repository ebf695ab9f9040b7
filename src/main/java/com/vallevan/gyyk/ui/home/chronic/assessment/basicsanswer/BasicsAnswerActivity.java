/*
 * Runs a step-by-step questionnaire, one question per page. loadData fetches the question list,
 * and Success stores it and draws page pos through setData. BasicsAnswerAdapter lists the options,
 * and its click callback keeps exactly one option selected per question and enables the next
 * button. On the last page, the selected option ids of every question are sent as a JSON array. A
 * successful submit opens the results screen; a failed one clears the last page's choices.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.basicsanswer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.dialog.BasicsAnswerResultWindow;
import com.vallevan.gyyk.entity.AnswerBean;
import com.vallevan.gyyk.entity.OptionBean;
import com.vallevan.gyyk.entity.ResultBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.home.nutritioncenter.ScreeningResultsActivity;

import java.util.ArrayList;
import java.util.List;

import lib.ubiznet.et.base.view.StatusBarUtil;

public class BasicsAnswerActivity extends MVPBaseActivity<BasicsAnswerContract.View, BasicsAnswerPresenter> implements BasicsAnswerContract.View, View.OnClickListener {

    @BindView(R.id.tv_basics_answer_title)
    TextView tvBasicsAnswerTitle;

    @BindView(R.id.tv_basics_answer_num)
    TextView tvBasicsAnswerNum;

    @BindView(R.id.tvBack)
    TextView backButton;

    @BindView(R.id.tv_basics_answer_item_pre_page)
    TextView tv_basics_answer_item_pre_page;

    @BindView(R.id.tv_basics_answer_question)
    TextView tvBasicsAnswerQuestion;//问题

    @BindView(R.id.tv_basics_answer_item_next_page)
    TextView nextPageTextView;

    @BindView(R.id.rv_basics_answer_result)
    RecyclerView rvBasicsAnswerResult;

    private String title;

    /**
     * The questionnaire id from the extras, used both for loading questions and for submitting
     * answers.
     */
    private String id;

    private BasicsAnswerResultWindow basicsAnswerResultWindow;//关闭封装弹框

    private BasicsAnswerAdapter adapter;//recycleView适配器

    /**
     * Null until Success receives a non-empty list; the list is replaced on each reload.
     */
    private List<AnswerBean> answerBeansList;//答题数据

    /**
     * Index of the page on screen, kept between 0 and answerBeansList.size() - 1.
     */
    private int pos = 0;

    @BindView(R.id.ll_basics_answer)
    LinearLayout llBasicsAnswer;

    @BindView(R.id.rl_top_layout_common)
    RelativeLayout rl_top_layout_common;

    @Override
    protected void getBundleExtras(Bundle extras) {
        this.title = extras.getString("title");
        this.id = extras.getString("id");

    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        // The shared title bar is hidden; a status-bar spacer is added above this screen's own top
        // layout.
        normalTitleBar.setVisibility(View.GONE);
        StatusBarUtil.addStatusView(this, rl_top_layout_common);

        rvBasicsAnswerResult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new BasicsAnswerAdapter(this);

        rvBasicsAnswerResult.setAdapter(adapter);

        // The screen opens on page 0, so there is no previous page.
        tv_basics_answer_item_pre_page.setVisibility(View.GONE);

        // The adapter has already marked the tapped option true. Clearing all options first and
        // setting it again leaves it as the only selection, which makes each question
        // single-choice.
        adapter.setOnClickListener(new BasicsAnswerAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {


                List<OptionBean> itemsList = answerBeansList.get(pos).getItems();

                for (OptionBean item : itemsList) {
                    item.setIs_select(false);
                }


                itemsList.get(position).setIs_select(true);
                // The whole list is redrawn, since the option that was selected before also
                // changes.
                adapter.notifyDataSetChanged();

                if (pos == 0) {
                    tv_basics_answer_item_pre_page.setVisibility(View.GONE);
                } else {
                    tv_basics_answer_item_pre_page.setVisibility(View.VISIBLE);
                }


                // Any selection enables the next or commit button.
                nextPageTextView.setClickable(true);
                nextPageTextView.setBackground(getResources().getDrawable(R.drawable.dati_blue_click_yes));

            }
        });

        nextPageTextView.setText(R.string.dati_next_page);

        nextPageTextView.setOnClickListener(this);

        // Next stays disabled until setData or a selection enables it.
        nextPageTextView.setClickable(false);

        tv_basics_answer_item_pre_page.setOnClickListener(this);

        backButton.setOnClickListener(this);

        basicsAnswerResultWindow = new BasicsAnswerResultWindow(this);
        basicsAnswerResultWindow.setOnItemClickListener(new BasicsAnswerResultWindow.onItemClickListener() {
            @Override
            public void onClickItemReassessment() {

                //重新评估
                pos = 0;

                // Success resets pos again and redraws the first page from the reloaded list.
                getMPresenter().getProblemList(BasicsAnswerActivity.this, id);


            }

            @Override
            public void onClickItemClose() {

                finish();

            }
        });

        tvBasicsAnswerTitle.setText(title);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_basics_answer_item_next_page://下一页


                // The button is clickable only once Success has drawn a page, so the list is set.
                boolean isEnd = answerBeansList.size() - 1 == pos;


                //最后一页提交答案
                if (isEnd) {

                    //拼接 选项item id

                    List<Object> list = new ArrayList<>();
                    // Collects the ids of all selected options, in question order. For example,
                    // selections with ids 5, 9 and 12 are sent as a JSON array of those three ids.
                    for (int i = 0; i < answerBeansList.size(); i++) {

                        for (int j = 0; j < answerBeansList.get(i).getItems().size(); j++) {

                            //被选择 条目
                            if (answerBeansList.get(i).getItems().get(j).isIs_select()) {

                                list.add(answerBeansList.get(i).getItems().get(j).getId());

                            }

                        }


                    }
                    //提交评估值
                    getMPresenter().submitEstimate(BasicsAnswerActivity.this, id, JSON.toJSONString(list));


                } else {

                    // Moves forward one page and redraws it with its stored selections.
                    pos = pos + 1;
                    setData();
                    adapter.notifyDataSetChanged();


                }


                break;

            case R.id.tv_basics_answer_item_pre_page://上一页

                // The guard keeps pos from going below 0, even though the button is hidden on page
                // 0.
                if (pos > 0) {
                    pos = pos - 1;

                    setData();

                    adapter.notifyDataSetChanged();
                }


                break;

            case R.id.tvBack:

                finish();

                break;

        }

    }

    @Override
    protected void loadData() {

        getMPresenter().getProblemList(this, id);
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_basics_answer;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    public void Success(List<AnswerBean> data) {
        // An empty list is ignored, so the previous list, page and buttons stay as they were.
        if (data.size() > 0) {

            answerBeansList = data;
            pos = 0;

            setData();

        }

    }

    @Override
    public void SuccessSubmit(ResultBean result) {
        //跳转 结果页面
        Bundle bundle = new Bundle();
        // The result is handed to ScreeningResultsActivity under the key resultbean.
        bundle.putParcelable("resultbean", result);
        readyGoThenKill(ScreeningResultsActivity.class, bundle);

    }

    /**
     * After a failed submit, the screen returns to the last page and clears only that page's
     * choices. This disables commit until the user picks again. With 4 questions, pos becomes 3,
     * and pages 0 to 2 keep their selections.
     */
    @Override
    public void ErrorSubmit() {

        //选中状态 恢复

        pos = answerBeansList.size() - 1;
        for (int i = 0; i < answerBeansList.get(pos).getItems().size(); i++) {

            answerBeansList.get(pos).getItems().get(i).setIs_select(false);

        }

        setData();
        adapter.notifyDataSetChanged();


    }

    /**
     * Redraws page pos: button state and label, question, options, counter and previous-button
     * visibility.
     */
    private void setData() {

        //下一页 下一步 按钮 显示状态
        for (OptionBean item : answerBeansList.get(pos).getItems()) {

            // Each unselected option met before a selected one sets the button disabled; the first
            // selected option re-enables it and stops the loop. If the page has no options, the
            // loop never runs and the button keeps its earlier state.
            if (item.isIs_select()) {

                nextPageTextView.setClickable(true);
                nextPageTextView.setBackground(getResources().getDrawable(R.drawable.dati_blue_click_yes));
                break;
            }

            nextPageTextView.setClickable(false);
            nextPageTextView.setBackground(getResources().getDrawable(R.drawable.dati_click_cannot_gray));

        }

        // The last page shows the commit label instead of next.
        if (answerBeansList.size() - 1 == pos) {

            nextPageTextView.setText(R.string.dati_commit_get_result);
        } else {

            nextPageTextView.setText(R.string.dati_next_page);
        }

        //问题
        tvBasicsAnswerQuestion.setText(answerBeansList.get(pos).getProblem());

        //选项
        adapter.setData(answerBeansList.get(pos).getItems());

        //修改答题标题
        String show = getResources().getString(R.string.dati_question_show);

        // On the third of five pages, pos is 2, so "3/5" is passed into the counter format string.
        tvBasicsAnswerNum.setText(String.format(show, (pos + 1) + "/" + answerBeansList.size()));

        if (pos == 0) {

            tv_basics_answer_item_pre_page.setVisibility(View.GONE);

        } else {

            tv_basics_answer_item_pre_page.setVisibility(View.VISIBLE);

        }

    }


}

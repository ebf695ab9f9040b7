/*
 * A popup for choosing appointment dates on a seven-column calendar; cells outside the shown month
 * count as the next month. Construction inflates the layout, works out the current and next year
 * and month, builds the date list, attaches the adapter and requests the server's appointment
 * times. When those arrive, the adapter is filled and any dates saved under "selectDate" in shared
 * preferences are marked as selected again. Tapping a cell toggles it in selectList as a
 * year-month-day string. Clear empties both the selection and the saved value; submit saves the
 * selection, opens DateSearchActivity and dismisses the popup.
 */
package com.vallevan.gyyk.newFunction.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.Url;
import com.vallevan.gyyk.newFunction.DateSearchActivity;
import com.vallevan.gyyk.newFunction.adapter.CalendarDateAdapter;
import com.vallevan.gyyk.newFunction.bean.AppointmentTime;
import com.vallevan.gyyk.newFunction.bean.DateEntity;
import com.vallevan.gyyk.newFunction.interfaces.OnCalendarListener;
import com.vallevan.gyyk.newFunction.tools.CalendarTool;
import com.vallevan.gyyk.utils.BaseTools;
import com.vallevan.gyyk.utils.SharedPreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 函数名字: 描述：预约日期筛选pop
 */
public class DateDialog extends PopupWindow implements View.OnClickListener, OnCalendarListener {


    /**
     * The number of pixels kept between the popup and the right screen edge when show places it.
     */
    protected final int LIST_PADDING = 10;

    private Rect mRect = new Rect();

    /**
     * Filled by getLocationOnScreen with the anchor's screen x and y.
     */
    private final int[] mLocation = new int[2];

    private int mScreenWidth, mScreenHeight;

    private int popupGravity = Gravity.NO_GRAVITY;

    private TextView tv_dialog_curr_date;
    private RecyclerView rv_dialog_date_pick_month;
    private TextView tv_dialog_date_pick_submit, tv_dialog_date_pick_clear;
    private Activity mActivity;
    private CalendarTool calendarTool;
    private CalendarDateAdapter mCalendarDateAdapter;
    /**
     * curMonth runs from 1 to 12, unlike Calendar.MONTH.
     */
    private int curYear = 0, curMonth = 0;
    // The month after the shown one: January of the next year after December.
    private int nextYear = 0, nextMonth = 0;
    /**
     * Null until the first successful response.
     */
    private ArrayList<AppointmentTime> appointmentTimeList;
    private ArrayList<DateEntity> dateEntitieList; // 日历中显示的日期
    /**
     * Selected dates as year-month-day strings without zero padding; month 3, day 5 gives
     * "<year>-3-5".
     */
    private ArrayList<String> selectList = new ArrayList<>();
    /**
     * The last value read from the "selectDate" preference; an empty value means there is nothing
     * to restore.
     */
    private String historySelect = "";

    public DateDialog(Activity activity) {
        this(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public DateDialog(Activity activity, int width, int height) {
        this.mActivity = activity;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        mScreenWidth = getScreenWidth(mActivity);
        mScreenHeight = getScreenHeight(mActivity);
        setWidth(width);
        setHeight(height);
        // A non-null background is what lets outside touches dismiss the popup on older platform
        // versions.
        setBackgroundDrawable(new BitmapDrawable());
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_date_pick, null);
        setContentView(view);
        setAnimationStyle(R.style.popupwindow_anim);
        // initView also starts the appointment-time request, so it runs for every new DateDialog.
        initView();
    }

    private void initView() {
        calendarTool = new CalendarTool();
        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, hence the +1.
        curMonth = calendar.get(Calendar.MONTH) + 1;
        nextYear = curMonth == 12 ? curYear + 1 : curYear;
        // For example, curMonth 3 gives 4, and curMonth 12 gives 12 % 12 + 1 = 1.
        nextMonth = curMonth % 12 + 1;
        tv_dialog_curr_date = getContentView().findViewById(R.id.tv_dialog_curr_date);
        rv_dialog_date_pick_month = getContentView().findViewById(R.id.rv_dialog_date_pick_month);
        tv_dialog_date_pick_submit = getContentView().findViewById(R.id.tv_dialog_date_pick_submit);
        tv_dialog_date_pick_clear = getContentView().findViewById(R.id.tv_dialog_date_pick_clear);

        tv_dialog_curr_date.setText(curYear + "年" + curMonth + "月");
        // Assigned before the request starts, so it is set before any response or cell click uses
        // it.
        dateEntitieList = calendarTool.initDateList();
        // Seven columns, one for each day of the week.
        rv_dialog_date_pick_month.setLayoutManager(new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL));
        mCalendarDateAdapter = new CalendarDateAdapter(mActivity);
        rv_dialog_date_pick_month.setAdapter(mCalendarDateAdapter);
        mCalendarDateAdapter.setOnCalendarListener(this);

        // The button listeners are set after the request starts; the response is handled later, on
        // the main thread.
        getSignCalendar();

        tv_dialog_date_pick_submit.setOnClickListener(this);
        tv_dialog_date_pick_clear.setOnClickListener(this);
    }


    /**
     * 显示popupWindow
     */
    public void show(View anchorView) {
        anchorView.getLocationOnScreen(mLocation);
        mRect.set(mLocation[0], mLocation[1], mLocation[0]
                + anchorView.getWidth(), mLocation[1] + anchorView.getHeight());
        // x = screen width - LIST_PADDING - half the popup width, and y = the anchor's bottom
        // edge. For example, a 1080px screen and a 600px popup give x = 1070 - 300 = 770.
        showAtLocation(anchorView, popupGravity, (mScreenWidth - LIST_PADDING)
                        - (this.getWidth() / 2),
                mRect.bottom);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_date_pick_clear:
                // Clears the in-memory selection, unmarks every cell and erases the saved value,
                // so the next DateDialog restores nothing.
                selectList.clear();
                for (int i = 0; i < dateEntitieList.size(); i++) {
                    dateEntitieList.get(i).setSelect(false);
                }
                mCalendarDateAdapter.notifyDataSetChanged();
                SharedPreferencesUtil.getInstance(this.mActivity).setStringValue("selectDate", "");
                break;
            case R.id.tv_dialog_date_pick_submit:
                // An empty selection shows a toast and keeps the popup open without saving
                // anything.
                if (selectList.size() == 0) {
                    Toast.makeText(this.mActivity, "请选择日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For example, selectList.toString() gives "[<year>-3-5, <year>-4-1]", and
                // stripping the brackets and all spaces leaves "<year>-3-5,<year>-4-1". This is
                // the comma-separated format that resultSuccess later splits.
                SharedPreferencesUtil.getInstance(this.mActivity).setStringValue("selectDate", selectList.toString().replace("[", "").replace("]", "").replace(" ", "").trim());
                // The selection reaches the next screen only through the saved preference; the
                // Intent carries no extras.
                mActivity.startActivity(new Intent(mActivity, DateSearchActivity.class));
                this.dismiss();
                break;
        }
    }


    public void getSignCalendar() {
        String url = Url.getUrl() + "Online/cztime";
        GetRequest<String> getRequest = OkGo.<String>get(url)
                .converter(new StringConvert());
        Observable<Response<String>> observable = getRequest.adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        String results = response.body().trim();
                        resultSuccess(results);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void resultSuccess(String results) {
        Log.e("tag", results);
        try {
            JSONObject jsonObject = new JSONObject(results);
            int code = jsonObject.getInt("code");
            if (code == 0) {

            } else {
                appointmentTimeList = (ArrayList<AppointmentTime>) BaseTools.getJsonList(jsonObject.getJSONArray("data").toString(), AppointmentTime.class);
                // The adapter receives the date cells, the server's appointment times and the
                // current month.
                mCalendarDateAdapter.onlyAddAll(dateEntitieList, appointmentTimeList, curMonth);

                // Restoring happens only on this success path, so after a failed request or a code
                // of 0, earlier selections are not marked.
                historySelect = SharedPreferencesUtil.getInstance(mActivity).getStringValue("selectDate", "");
                if (!TextUtils.isEmpty(historySelect)) {
                    // Cleared so that restored dates are not added on top of earlier entries.
                    selectList.clear();
                    // Each entry has the form year-month-day with numeric parts; only the month
                    // and day are compared below, and the year is ignored.
                    String[] dates = historySelect.split(",");
                    for (int i = 0; i < dateEntitieList.size(); i++) {
                        // Cells of the shown month match entries for curMonth. All other cells
                        // match nextMonth.
                        if (dateEntitieList.get(i).isSelfMonthDate) {
                            for (int j = 0; j < dates.length; j++) {
                                String parts[] = dates[j].split("-");
                                // For example, a stored "<year>-3-5" with curMonth 3 marks the
                                // in-month cell whose day is 5.
                                if (curMonth == Integer.parseInt(parts[1]) && dateEntitieList.get(i).day == Integer.parseInt(parts[2])) { // 是当前月
                                    dateEntitieList.get(i).setSelect(true);
                                    selectList.add(dates[j]);
                                }
                            }
                        } else {
                            for (int j = 0; j < dates.length; j++) {
                                String parts[] = dates[j].split("-");
                                // For example, with curMonth 12, a stored "<year>-1-5" matches a
                                // next-month cell with day 5, because nextMonth is 1.
                                if (nextMonth == Integer.parseInt(parts[1]) && dateEntitieList.get(i).day == Integer.parseInt(parts[2])) { // 是下个月
                                    dateEntitieList.get(i).setSelect(true);
                                    selectList.add(dates[j]);
                                }
                            }
                        }

                    }
                    // A single refresh after all the matching cells are marked.
                    mCalendarDateAdapter.notifyDataSetChanged();

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void oncalendarClick(int type, int position) {
        // The cell's current state decides whether to add or remove. It is read before the flip
        // below, so that order must stay.
        if (dateEntitieList.get(position).isSelect()) {
            if (type == 0) { //  type=0表示为当前月,否则为下个月
                // Builds the same unpadded year-month-day string that was added earlier, so
                // remove(Object) finds it by equals.
                selectList.remove(curYear + "-" + curMonth + "-" + dateEntitieList.get(position).day);
            } else {
                selectList.remove(nextYear + "-" + nextMonth + "-" + dateEntitieList.get(position).day);
            }
        } else {
            if (type == 0) {
                selectList.add(curYear + "-" + curMonth + "-" + dateEntitieList.get(position).day);
            } else {
                selectList.add(nextYear + "-" + nextMonth + "-" + dateEntitieList.get(position).day);
            }
        }
        // Flips the cell only after selectList has been updated to match its old state.
        dateEntitieList.get(position).setSelect(!dateEntitieList.get(position).isSelect());
        mCalendarDateAdapter.notifyDataSetChanged();
    }


    private void resultFailure(String error) {

    }

}

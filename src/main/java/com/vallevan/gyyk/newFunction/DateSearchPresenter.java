/*
 * Walks the date list by recursion: each success callback merges that date's doctors into one
 * shared insertion-ordered map and then starts the next date. Only one request is in flight at a
 * time, and departments keep the order in which they first appear. The first failure, or a reply
 * that does not parse, shows the error and ends the chain. Past the last date, the view gets
 * either the groups or the empty state.
 */
package com.vallevan.gyyk.newFunction;

import android.content.Context;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.newFunction.bean.DateSearch;
import com.vallevan.gyyk.newFunction.bean.DateSearchDoctor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The server has no multi-date search, so the doctors of each date come from the one-date list
 * (HomeApi.getDateDoctor, "Home/getDateDoctor" {token, date}), asked for one date after the
 * other; they are grouped by department, each doctor once.
 */
public class DateSearchPresenter extends BasePresenterImpl<DateSearchContract.View> implements DateSearchContract.Presenter {

    @Override
    public void getDateDoctor(Context context, List<String> dates) {
        // Loading is shown once for the whole chain; each request's before() does nothing.
        getMView().showLoading();
        requestDate(context, dates, 0, new LinkedHashMap<String, DateSearch>());
    }

    private void requestDate(final Context context, final List<String> dates, final int index, final Map<String, DateSearch> groups) {
        // Ends the chain when the screen was destroyed between two requests.
        if (getMView() == null) return;
        // With no dates this is reached at once, giving success followed by the empty state.
        if (index >= dates.size()) {
            getMView().showSuccess();
            if (groups.isEmpty()) {
                getMView().showEmpty("所选日期暂无可预约医生", 0);
            } else {
                // The view gets a new list of the map's values, in first-seen department order.
                getMView().getDateDoctorSuccess(new ArrayList<>(groups.values()));
            }
            return;
        }
        HttpPost.getStringData(context, HomeApi.getDateDoctor(serverDate(dates.get(index)), "", null), new SuccessLoadingListenter() {
            @Override
            public void before() {
            }

            @Override
            public void success(EntityBean bean) {
                if (getMView() == null) return;
                List<DateSearchDoctor> list = FastJsonTo.StringToList(context, bean, DateSearchDoctor.class);
                if (list == null) {
                    getMView().showError("", "");
                    return;
                }
                for (DateSearchDoctor doctor : list) {
                    addDoctor(groups, doctor);
                }
                // The next date starts only after this one has been merged, so dates are handled
                // strictly in list order.
                requestDate(context, dates, index + 1, groups);
            }

            @Override
            public void fail(String msg) {
                if (getMView() == null) return;
                getMView().showError(msg, "");
            }
        });
    }

    /** A date as DateDialog saves it ("yyyy-M-d") the way the schedule list sends it (yyyy-MM-dd). */
    private static String serverDate(String date) {
        try {
            // Single-digit parts get zero-padded, so a month of 3 and a day of 5 become 03 and 05.
            // Text that does not parse is sent unchanged.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    private void addDoctor(Map<String, DateSearch> groups, DateSearchDoctor doctor) {
        String depName = doctor.getDepName();
        // Doctors with a null department name share one group under the null key, which
        // LinkedHashMap accepts.
        DateSearch group = groups.get(depName);
        if (group == null) {
            group = new DateSearch();
            group.setDepName(depName);
            group.setList(new ArrayList<DateSearchDoctor>());
            groups.put(depName, group);
        }
        // A doctor bookable on several of the dates is listed once.
        for (DateSearchDoctor d : group.getList()) {
            // A doctor without an id never matches and is always added. The check only looks
            // inside one department, so a doctor listed under different department names on
            // different dates appears in each.
            if (d.getId() != null && d.getId().equals(doctor.getId())) {
                return;
            }
        }
        group.getList().add(doctor);
    }
}

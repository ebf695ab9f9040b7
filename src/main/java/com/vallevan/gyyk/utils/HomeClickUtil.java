package com.vallevan.gyyk.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.AdBean;
import com.vallevan.gyyk.ui.home.home.WebViewInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handling shared by the home tabs.
 */
public class HomeClickUtil {

    /**
     * A banner opens its link in WebViewInfoActivity ("data" = the AdBean; type "4" plays the
     * link as a video there). A banner without a link does nothing.
     */
    public static void setClickBanner(Activity activity, AdBean adBean) {
        if (activity == null || adBean == null || TextUtils.isEmpty(adBean.getLink())) {
            return;
        }
        Intent intent = new Intent(activity, WebViewInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", adBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /** Background drawables for the health-index tiles, one picked at random per tile. */
    public static List<Integer> getMyIndexList() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.bg_my_index_blue);
        list.add(R.drawable.bg_my_index_green);
        list.add(R.drawable.bg_my_index_orange);
        list.add(R.drawable.bg_my_index_purple);
        return list;
    }
}

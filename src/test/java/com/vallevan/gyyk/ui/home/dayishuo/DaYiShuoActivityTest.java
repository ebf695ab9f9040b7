/*
 * Robolectric tests for the Da Yi Shuo screen: enrolling in the current activity, reading the
 * notice, and paging through, reading and sharing past articles, plus the login that sharing
 * needs. setUp runs HomeMore.start before each test. open() returns only once the first tab's web
 * content has HTML. Tests that add articles to the store remove them in a finally block.
 */
package com.vallevan.gyyk.ui.home.dayishuo;

import static com.vallevan.gyyk.ui.Steps.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.my.MyScreens;
import com.vallevan.gyyk.ui.other.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Da Yi Shuo (opened as the home tab's entry opens it): the activity, the notice, past articles. */
@RunWith(RobolectricTestRunner.class)
public class DaYiShuoActivityTest {

    @Before
    public void setUp() throws Exception {
        HomeMore.start();
    }

    /** Opens Da Yi Shuo and waits for the current activity to show. */
    private static DaYiShuoActivity open() throws Exception {
        DaYiShuoActivity screen = Screens.open(DaYiShuoActivity.class, null);
        // Waits until the activity-info fragment's WebView has HTML, so tests can read it straight
        // away.
        HomeMore.waitForHtml(fragment(screen, ActivityInfoFragment.class).getView().findViewById(R.id.web_knowledge_info_content));
        return screen;
    }

    /** Opens the enroll form and types the values into its fields, in order. */
    private static PopupWindow fillForm(DaYiShuoActivity screen, String... values) {
        // The enroll button opens the enroll form as a PopupWindow.
        Screens.click(screen, R.id.tv_baoming);
        PopupWindow form = DoctorTests.latestPopup();
        assertTrue(form.isShowing());
        RecyclerView fields = form.getContentView().findViewById(R.id.rv_dialog_enroll_list);
        // The form has exactly two rows, name then phone. The values go to rows by position, so
        // the first value is the name and the second the phone.
        assertEquals(2, DoctorTests.rows(fields));
        assertEquals("姓名", HomeMore.text(DoctorTests.row(fields, 0), R.id.tv_enroll_item_name));
        assertEquals("联系电话", HomeMore.text(DoctorTests.row(fields, 1), R.id.tv_enroll_item_name));
        for (int i = 0; i < values.length; i++) {
            ((EditText) DoctorTests.row(fields, i).findViewById(R.id.et_enroll_item_value)).setText(values[i]);
        }
        form.getContentView().findViewById(R.id.tv_dialog_enroll_confirm).performClick();
        // Idling lets the confirm click's work start; callers still wait for the result they
        // expect.
        Screens.idle(100);
        return form;
    }

    @Test
    public void enrollsInTheCurrentActivity() throws Exception {
        // Signs in as user 41; the enrollment record and the share link below are tied to that
        // user id.
        Backends.signIn("13800000041");
        DaYiShuoActivity screen = open();
        WebView content = fragment(screen, ActivityInfoFragment.class).getView().findViewById(R.id.web_knowledge_info_content);
        assertTrue(HomeMore.html(content).contains("高血压患者的饮食、运动与用药"));
        assertEquals(screen.getString(R.string.enroll), MyScreens.text(screen, R.id.tv_baoming));

        PopupWindow form = fillForm(screen, "黄志强", "13800000041");
        Backends.waitFor(() -> {
            Screens.idle(100);
            // After the server accepts the enrollment, the button text changes from the enroll
            // string to the enrolled string.
            return screen.getString(R.string.enrolment).equals(MyScreens.text(screen, R.id.tv_baoming));
        });
        assertTrue(!form.isShowing());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // Exactly one attendance is stored for user 41. It is for activity 7001, and its json
        // payload holds the name typed into the form.
        List<JSONObject> kept = ChronicTests.records("attendances", "userId", "41");
        assertEquals(1, kept.size());
        assertEquals("7001", kept.get(0).getString("actId"));
        assertTrue(kept.get(0).getString("json").contains("黄志强"));

        // opened again, the server says the user is enrolled
        DaYiShuoActivity again = open();
        assertEquals(again.getString(R.string.enrolment), MyScreens.text(again, R.id.tv_baoming));
    }

    @Test
    public void readsTheCurrentNotice() throws Exception {
        DaYiShuoActivity screen = open();
        // Switches tabs by tapping the title in the magic indicator, not by clicking a view id.
        HomeMore.tap(screen.findViewById(R.id.mi_dayishuo_magicIndicator), "本期预告");
        WebView notice = fragment(screen, CurrentPreviewFragment.class).getView().findViewById(R.id.web_knowledge_info_content);
        assertTrue(HomeMore.waitForHtml(notice).contains("近期流感病例增多"));
    }

    @Test
    public void readsAndSharesAPastArticle() throws Exception {
        Backends.signIn("13800000041");
        DaYiShuoActivity screen = open();
        HomeMore.tap(screen.findViewById(R.id.mi_dayishuo_magicIndicator), "往期回顾");
        RecyclerView list = fragment(screen, HistoryArticleFragment.class).getView().findViewById(R.id.rv_recyclerView);
        // The first page of past articles has three rows, the newest first.
        HomeMore.waitForRows(list, 3);
        assertEquals("大医说·糖尿病患者如何吃主食", HomeMore.text(DoctorTests.row(list, 0), R.id.tv_knowledge_item_title));

        DoctorTests.row(list, 0).performClick();
        DaYiArticleDetailActivity article = Screens.follow(screen);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // The view-count text appears only once the article detail has loaded.
            return "326人看过".equals(MyScreens.text(article, R.id.tv_knowledge_info_click));
        });
        assertEquals("大医说·糖尿病患者如何吃主食", MyScreens.text(article, R.id.tv_article_detail_title));
        assertTrue(HomeMore.html(article.findViewById(R.id.web_article_detail_content)).contains("粗细搭配"));

        Screens.click(article, R.id.iv_knowledge_info_share);
        PopupWindow share = DoctorTests.latestPopup();
        assertTrue(share.isShowing());
        // The link carries article 6801 and the signed-in user id 41.
        assertEquals("https://share.example/dys/6801?id=41", shareLink(article));
    }

    @Test
    public void aPullAfterLoadingMoreShowsTheFirstPage() throws Exception {
        // 8 more past articles: 11 in all, a second page of 1
        JSONArray articles = Backends.start().store().collection("articles");
        // Eight copies of 6803 with ids 6810 to 6817; with the three fixtures that makes 11, one
        // more than the first page's 10.
        List<Object> added = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            JSONObject article = (JSONObject) Backends.start().store().find("articles", "id", "6803").clone();
            article.put("id", "681" + i);
            added.add(article);
        }
        articles.addAll(added);
        try {
            DaYiShuoActivity screen = open();
            HomeMore.tap(screen.findViewById(R.id.mi_dayishuo_magicIndicator), "往期回顾");
            RecyclerView list = fragment(screen, HistoryArticleFragment.class).getView().findViewById(R.id.rv_recyclerView);
            HomeMore.waitForRows(list, 10);
            ChronicTests.scrollToEnd(list);
            HomeMore.waitForRows(list, 11);
            // Scrolls back to the top so the pull gesture refreshes instead of scrolling.
            list.scrollToPosition(0);
            Screens.idle(100);
            DoctorTests.pull(list);
            // After the pull the list holds only the first page again: 10 rows, starting with the
            // newest fixture article.
            HomeMore.waitForRows(list, 10);
            assertEquals("大医说·糖尿病患者如何吃主食", HomeMore.text(DoctorTests.row(list, 0), R.id.tv_knowledge_item_title));
        } finally {
            articles.removeAll(added);
        }
    }

    @Test
    public void sharingNeedsALogin() throws Exception {
        // There is no signIn in this test, so the share tap below finds no session.
        Bundle extras = new Bundle();
        extras.putString("id", "6802");
        DaYiArticleDetailActivity article = Screens.open(DaYiArticleDetailActivity.class, extras);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "215人看过".equals(MyScreens.text(article, R.id.tv_knowledge_info_click));
        });
        Screens.click(article, R.id.iv_knowledge_info_share);
        // The share tap starts the login screen instead of showing the share sheet.
        Intent next = ConsultSession.started(article);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The link the share sheet would send. */
    private static String shareLink(DaYiArticleDetailActivity article) throws Exception {
        // Reads the activity's private share window, then that window's private url field, by
        // reflection. If either field is renamed, this helper throws NoSuchFieldException.
        java.lang.reflect.Field dialog = DaYiArticleDetailActivity.class.getDeclaredField("shareDialogWindow");
        dialog.setAccessible(true);
        Object window = dialog.get(article);
        java.lang.reflect.Field url = window.getClass().getDeclaredField("url");
        url.setAccessible(true);
        return (String) url.get(window);
    }
}

/*
 * Opens KnowledgeInfoActivity with an article id against the backend started in setUp. It waits
 * until either the title is filled or a toast appears, so that found and missing articles both
 * settle. The tests check the article fields and the HTML handed to the WebView, and the server's
 * message for an unknown id. They also check that the share popup's WeChat choice reports that
 * WeChat is not installed, and that sharing while signed out detours to login.
 */
package com.vallevan.gyyk.ui.knowledge.knowledgeinfo;

import static com.vallevan.gyyk.ui.my.MyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.Steps;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.other.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reading an article and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        Backends.start();
    }

    private static KnowledgeInfoActivity open(String id) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        KnowledgeInfoActivity info = Screens.open(KnowledgeInfoActivity.class, extras);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // Either condition ends the wait. The toast covers the error path, where the title
            // stays empty.
            return ShadowToast.getLatestToast() != null
                    || ((TextView) info.findViewById(R.id.tv_knowledge_info_title)).getText().length() > 0;
        });
        return info;
    }

    /** The article of Home/getArticleDetails: title, source, readers and its content. */
    @Test
    public void readsAnArticle() throws Exception {
        Backends.signIn("13800000001");
        KnowledgeInfoActivity info = open("2");
        assertEquals("血压测量的正确方法", text(info, R.id.tv_knowledge_info_title));
        assertEquals("健康管理中心", text(info, R.id.tv_knowledge_info_resources));
        // The reader count is shown with its suffix, so the whole text is compared.
        assertEquals("107人看过", text(info, R.id.tv_knowledge_info_click));
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_knowledge_info_share).getVisibility());
        WebView web = info.findViewById(R.id.webView);
        // The content is loaded through loadDataWithBaseURL, so the shadow keeps the last data
        // string for the search.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("控制血压，从生活细节做起。"));
    }

    /** An article the server does not have: its message, and nothing to read. */
    @Test
    public void aMissingArticleIsReported() throws Exception {
        Backends.signIn("13800000001");
        KnowledgeInfoActivity info = open("999");
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
        // The empty title confirms that no article fields were filled after the error.
        assertEquals("", text(info, R.id.tv_knowledge_info_title));
    }

    /** Shared to a WeChat chat; the served SDK answers that WeChat is not on the phone. */
    @Test
    public void sharingToWeChatFindsNoWeChat() throws Exception {
        Backends.signIn("13800000001");
        KnowledgeInfoActivity info = open("1");
        Screens.click(info, R.id.iv_knowledge_info_share);
        // The share menu is a PopupWindow, taken as the latest popup shown.
        PopupWindow share = DoctorTests.latestPopup();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.ll_share_WeChat).performClick();
        assertEquals("您手机尚未安装微信，请安装后再登录", ShadowToast.getTextOfLatestToast());
        // Choosing a target closes the popup even though the share could not go on.
        assertTrue(!share.isShowing());
    }

    /** Signed out, sharing asks for a login first. */
    @Test
    public void signedOutSharingAsksForALogin() throws Exception {
        // With no session, the share button starts LoginActivity instead of showing the popup.
        Steps.startSignedOut();
        KnowledgeInfoActivity info = open("1");
        Screens.click(info, R.id.iv_knowledge_info_share);
        assertEquals(LoginActivity.class.getName(), Screens.nextScreen(info));
    }
}

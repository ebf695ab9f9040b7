/*
 * Walks the chronic hospital hub. Two of its entries start their own screens, and the others open
 * article screens whose titles come from the backend. section clicks an entry, follows the started
 * screen and waits for its title, so every article assertion runs on loaded content. Sharing is
 * checked both ways: signed in, the share icon opens a popup; signed out, it leads to the login
 * screen.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.home.chronic.hospital.diagnosis.DiagnosisActivity;
import com.vallevan.gyyk.ui.home.chronic.hospital.hospitalarticleinfo.HospitalArticleInfoActivity;
import com.vallevan.gyyk.ui.home.chronic.hospital.physiotherapy.PhysiotherapyActivity;
import com.vallevan.gyyk.ui.other.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chronic hospital's hub, its sections' articles and sharing one. */
@RunWith(RobolectricTestRunner.class)
public class HospitalActivityTest {

    /**
     * Clicks the hub entry, opens the screen it started, and returns once the article title shows
     * the given text.
     */
    private static HospitalArticleInfoActivity section(HospitalActivity hub, int entry, String title) throws Exception {
        Screens.click(hub, entry);
        HospitalArticleInfoActivity article = Screens.follow(hub);
        ChronicTests.waitForText(article.getWindow().getDecorView(), R.id.tv_knowledge_info_title, title);
        return article;
    }

    @Test
    public void sectionsOpenTheirArticlesToShare() throws Exception {
        Backends.signIn("13800000001");
        HospitalActivity hub = ChronicTests.open(HospitalActivity.class, "title", "慢病医院");
        assertEquals("慢病医院", ChronicTests.title(hub));
        Screens.click(hub, R.id.tv_hospital_detection);
        // getNextStartedActivity also removes the intent from the queue, so the section calls
        // below follow only the article screens.
        assertEquals(DiagnosisActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        Screens.click(hub, R.id.tv_hospital_physiotherapy);
        assertEquals(PhysiotherapyActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // The hospital banner shows the special rooms.
        HospitalArticleInfoActivity rooms = section(hub, R.id.rl_hospital_hospital, "示例市慢病医院特色科室");
        // tv_zxwz_list_title shows the section's name, apart from the article's own title.
        assertEquals("特色科室", ChronicTests.text(rooms.getWindow().getDecorView(), R.id.tv_zxwz_list_title));

        HospitalArticleInfoActivity article = section(hub, R.id.tv_hospital_reimbursement, "慢病门诊医保报销须知");
        assertEquals("医保报销", ChronicTests.text(article.getWindow().getDecorView(), R.id.tv_zxwz_list_title));
        assertEquals("示例市慢病医院", ChronicTests.text(article.getWindow().getDecorView(), R.id.tv_knowledge_info_resources));
        assertEquals(View.VISIBLE, article.findViewById(R.id.iv_knowledge_info_share).getVisibility());
        Screens.click(article, R.id.iv_knowledge_info_share);
        // popup() waits for a showing popup, so this call stands as the check that sharing opened
        // one.
        ChronicTests.popup();
    }

    @Test
    public void sharingNeedsALinkAndASignedInUser() throws Exception {
        // Unlike the other test, nothing signs in here.
        HomeMore.start();
        HospitalActivity hub = ChronicTests.open(HospitalActivity.class, "title", "慢病医院");
        HospitalArticleInfoActivity notice = section(hub, R.id.ll_hospital_announcement, "近期学术会议公告");
        // The announcement article hides its share icon altogether, while the visit article below
        // keeps it.
        assertEquals(View.GONE, notice.findViewById(R.id.iv_knowledge_info_share).getVisibility());

        HospitalArticleInfoActivity visit = section(hub, R.id.ll_hospital_visit, "就诊流程与注意事项");
        Screens.click(visit, R.id.iv_knowledge_info_share);
        // With no one signed in, tapping share starts the login screen instead of opening a popup.
        assertEquals(LoginActivity.class.getName(), Screens.nextScreen(visit));
    }
}

/*
 * Opens the doctor group screen on the HomeMore backend, waits for three department rows and
 * checks the first and last titles. Tapping the first department must open its doctor list, titled
 * with that department's name. The test waits for two doctors and checks each field of the first
 * row, label included.
 */
package com.vallevan.gyyk.ui.home.hospital;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.my.MyScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The doctor group: its departments, then a department's doctors. */
@RunWith(RobolectricTestRunner.class)
public class DoctorGroupActivityTest {

    @Before
    public void setUp() throws Exception {
        HomeMore.start();
    }

    @Test
    public void opensADepartmentsDoctorProfiles() throws Exception {
        DoctorGroupActivity screen = Screens.open(DoctorGroupActivity.class, null);
        RecyclerView departments = screen.findViewById(R.id.rv_ysjt_layout);
        // Departments load asynchronously; waitForRows holds until the three rows are shown.
        HomeMore.waitForRows(departments, 3);
        assertEquals("心血管内科", HomeMore.text(DoctorTests.row(departments, 0), R.id.tv_prescribe_online_item_title));
        assertEquals("中医科", HomeMore.text(DoctorTests.row(departments, 2), R.id.tv_prescribe_online_item_title));

        DoctorTests.row(departments, 0).performClick();
        DoctorGroupDocListActivity doctors = Screens.follow(screen);
        // The list's title comes from the department tapped, so it must equal row 0's title.
        assertEquals("心血管内科", MyScreens.text(doctors, R.id.tv_group_doctor_list_title));
        RecyclerView list = doctors.findViewById(R.id.rv_doctor_list_layout);
        // The doctors load after the list screen opens, so a second wait is needed.
        HomeMore.waitForRows(list, 2);
        View first = DoctorTests.row(list, 0);
        // Each field shows a label followed by the value, so the checks compare the whole text,
        // label included.
        assertEquals("姓名：郑国华", HomeMore.text(first, R.id.tv_head_name));
        assertEquals("职称：主任医师", HomeMore.text(first, R.id.tv_zhicheng));
        assertEquals("专科：示例市第一人民医院", HomeMore.text(first, R.id.tv_group_name));
        assertEquals("医生介绍：从医三十年，擅长冠心病介入治疗，主持多项省级课题。", HomeMore.text(first, R.id.tv_content_text));
        assertEquals("姓名：何丽君", HomeMore.text(DoctorTests.row(list, 1), R.id.tv_head_name));
    }
}

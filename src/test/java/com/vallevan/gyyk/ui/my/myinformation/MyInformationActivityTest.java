/*
 * Works the profile screen against the test backend: the masked phone and placeholder address, an
 * avatar uploaded from the album, and a name and ID number saved after a confirm dialog. The first
 * test checks the uploaded bytes in the store, the saved icon key, and the record's new name,
 * identity, sex and age. The second shows that saving without an ID number is refused with a toast
 * and leaves the record unchanged.
 */
package com.vallevan.gyyk.ui.my.myinformation;

import static com.vallevan.gyyk.ui.my.MyScreens.answerDialog;
import static com.vallevan.gyyk.ui.my.MyScreens.pickFromAlbum;
import static com.vallevan.gyyk.ui.my.MyScreens.text;
import static com.vallevan.gyyk.ui.my.MyScreens.toast;
import static com.vallevan.gyyk.ui.my.MyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.utils.idutil.IDCardUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** View and complete the profile (name and ID card, once), change the avatar. */
@RunWith(RobolectricTestRunner.class)
public class MyInformationActivityTest {

    private static final String ID_CARD = "510107198506151233";

    @Test
    public void completesTheProfileAndChangesTheAvatar() throws Exception {
        JSONObject user = Backends.signIn("13800000007");
        Store store = Backends.start().store();
        MyInformationActivity screen = Screens.open(MyInformationActivity.class, null);
        // The phone is shown with its middle four digits masked.
        assertEquals("138****0007", text(screen, R.id.tv_modify_information_phone));
        assertEquals("未填写", text(screen, R.id.tv_modify_information_home_address));

        Screens.click(screen, R.id.iv_modify_information_avatar);
        pickFromAlbum(screen, "avatar.jpg");
        toast("头像修改成功");
        String icon = user.getString("icon");
        // The stored file name is what follows "files/" in the icon value: indexOf finds where
        // "files/" starts, and adding its six characters skips past it. The store must hold the
        // bytes the album pick supplied.
        assertEquals("image avatar.jpg", new String(store.file(icon.substring(icon.indexOf("files/") + 6)), "UTF-8"));
        assertEquals(icon, GetData.getSaveStrKey("ICON_KEY"));

        type(screen, R.id.tv_modify_information_name, "钱七");
        type(screen, R.id.tv_modify_information_id_card, ID_CARD);
        // Sex is filled in from the typed ID number before saving, without the user picking it.
        assertEquals("男", text(screen, R.id.tv_modify_information_sex));
        Screens.click(screen, R.id.tv_save_myinfo);
        // Saving asks for confirmation first; answering yes sends the data.
        answerDialog(true);
        toast("保存成功");
        assertTrue(screen.isFinishing());
        assertEquals("钱七", user.getString("name"));
        assertEquals(ID_CARD, user.getString("identity"));
        // The record holds sex as "2" for the 男 the screen showed; age is checked against
        // IDCardUtil's own result for the number, not a fixed value.
        assertEquals("2", user.getString("sex"));
        assertEquals(String.valueOf(IDCardUtil.getRealAge(ID_CARD)), user.getString("age"));
    }

    @Test
    public void emptyIdCardIsNotSaved() throws Exception {
        JSONObject user = Backends.signIn("13800000002");
        MyInformationActivity screen = Screens.open(MyInformationActivity.class, null);
        assertEquals("李四", text(screen, R.id.tv_modify_information_name));
        Screens.click(screen, R.id.tv_save_myinfo);
        toast("请填写身份证号");
        assertFalse(screen.isFinishing());
        // The identity in the signed-in record stays empty.
        assertEquals("", user.getString("identity"));
    }
}

/*
 * Robolectric tests of the consultation sheet screen AskActivity. Each test opens the sheet with
 * open, fills fields through type and submits. Sub-screens started for a result, the family-member
 * and photo-type pickers, are run by forResult, and their result is then handed back by giveBack,
 * in that order. Outcomes are read from the backend's sheets and payments records and from
 * ImServerStandIn's friend and message data. A paid sheet ends at a pay dialog with an unpaid
 * WeChat order, while a free sheet finishes the screen and opens the chat with a sheet card.
 */
package com.vallevan.gyyk.newFunction.ask;

import static com.vallevan.gyyk.ui.Steps.fragment;
import static com.vallevan.gyyk.ui.my.MyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tencent.imsdk.v2.ImServerStandIn;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.newFunction.ImChatActivity;
import com.vallevan.gyyk.newFunction.widget.PayDialog;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.my.familyarchives.MyFamilyMemberActivity;
import com.vallevan.gyyk.view.SwitchButton;
import com.vallevan.gyyk.view.dialog.CameraDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Fill and submit a consultation sheet, pay its fee, open the chat after it. */
@RunWith(RobolectricTestRunner.class)
public class AskActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test here signs in with the true argument. The first test expects the sheet
        // prefilled for this account as 张三, 44, 男.
        ConsultSession.signIn(true);
        // The permissions are granted before any screen opens, so every test starts with storage
        // and camera permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The sheet as the consult buttons open it for a doctor who takes sheets (work-time code 2). */
    private static AskActivity open(String doctorId, String name, String fee) {
        Bundle extras = new Bundle();
        extras.putString("doctorId", doctorId);
        // The IM id is built by prefix, so doctor 1002 gives doc1002, the id the free-sheet test
        // later checks for friendship and messages.
        extras.putString("im_id", "doc" + doctorId);
        extras.putString("im_name", name);
        extras.putString("isDrugWzd", "2");
        // The fee is passed as text and shown on the submit button, so 30.00 gives "提交 (30.00 元)".
        // The last test passes 0 and expects no payment step.
        extras.putString("talkfee", fee);
        return Screens.open(AskActivity.class, extras);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        // Idles 50 ms after each edit so that UI work posted by the edit, such as the submit
        // button's enabled state, runs before the next assertion.
        Screens.idle(50);
    }

    /** Runs the screen that from started for a result and hands its result back. */
    private static <T extends Activity> T forResult(Activity from, Class<T> screen) {
        // Peeks rather than takes the request, so giveBack can later take the same intent and
        // answer it.
        Intent request = shadowOf(from).peekNextStartedActivity();
        assertEquals(screen.getName(), request.getComponent().getClassName());
        // The sub-screen is built from the very intent the sheet sent, so it receives the same
        // extras.
        T opened = Robolectric.buildActivity(screen, request).setup().get();
        Screens.idle(100);
        return opened;
    }

    private static void giveBack(Activity from, Activity opened) {
        // Takes the request off the queue and delivers the opened screen's result code and intent
        // to from as if it had returned. Call it only after the opened screen has set its result.
        Intent request = shadowOf(from).getNextStartedActivity();
        shadowOf(from).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        Screens.idle(100);
    }

    private static JSONObject lastSheet() throws Exception {
        List<JSONObject> sheets = ConsultSession.records("sheets");
        // The newest sheet is taken to be the last record, and an empty list makes this throw.
        return sheets.get(sheets.size() - 1);
    }

    private static int sheetCount() throws Exception {
        return ConsultSession.records("sheets").size();
    }

    @Test
    public void fillsASheetForAFamilyMemberWithHistoryAndATypedPhoto() throws Exception {
        // Doctor 1003 with fee 30.00 takes the paid path, and the sheet opens prefilled for the
        // signed-in user.
        AskActivity ask = open("1003", "赵强", "30.00");
        assertEquals("张三", text(ask, R.id.et_ask_name));
        assertEquals("44", text(ask, R.id.et_ask_age));
        assertEquals("男", text(ask, R.id.tv_ask_sex));
        assertEquals("提交 (30.00 元)", text(ask, R.id.btn_ask_submit));

        // the patient is a family member
        Screens.click(ask, R.id.tv_select_member);
        // forResult asserts that the started screen is MyFamilyMemberActivity before running it.
        MyFamilyMemberActivity members = forResult(ask, MyFamilyMemberActivity.class);
        RecyclerView memberRows = members.findViewById(R.id.rv_family_member);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return memberRows.getChildCount() > 0;
        });
        // The third member row is chosen. Its name, age and id number replace the prefill once
        // giveBack runs.
        ConsultSession.row(memberRows, 2).performClick();
        giveBack(ask, members);
        assertEquals("张小明", text(ask, R.id.et_ask_name));
        assertEquals("11", text(ask, R.id.et_ask_age));
        assertEquals("110105201506013030", text(ask, R.id.et_ask_identity));

        type(ask, R.id.et_bingqing_miaoshu, "湿疹反复两周，夜间瘙痒明显");
        ((SwitchButton) ask.findViewById(R.id.switchButton)).setChecked(true);
        type(ask, R.id.et_bingshi_detail, "一岁时有牛奶过敏史");

        // a photo from the gallery, labelled with its type
        RecyclerView photos = ask.findViewById(R.id.recyclerview_bingli_photo);
        // The first photo cell opens CameraDialog, and that dialog's xiangce button starts
        // ImageGridActivity.
        ConsultSession.row(photos, 0).findViewById(R.id.iv_bingli_photo_item).performClick();
        Screens.idle(100);
        fragment(ask, CameraDialog.class).getDialog().findViewById(R.id.xiangce).performClick();
        Screens.idle(100);
        // getNextStartedActivity removes the gallery request so that receiveResult can answer it.
        Intent gallery = shadowOf(ask).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), gallery.getComponent().getClassName());
        File picture = File.createTempFile("rash", ".jpg");
        // The picked item points at a real temp file, so the photo upload has a file to read.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // The picker result comes back with code 1004 and the items under extra_result_items, and
        // the sheet then starts BingLiPhotoTypeActivity for the type.
        shadowOf(ask).receiveResult(gallery, 1004, new Intent().putExtra("extra_result_items", picked));
        Screens.idle(100);
        BingLiPhotoTypeActivity types = forResult(ask, BingLiPhotoTypeActivity.class);
        RecyclerView typeRows = types.findViewById(R.id.rv_photo_type_detail);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // Four photo types are expected. The second row gives 患处照片, which is checked on the
            // photo cell after giveBack.
            return typeRows.getChildCount() == 4;
        });
        ConsultSession.row(typeRows, 1).performClick();
        Screens.click(types, R.id.tv_submit_photo_type);
        giveBack(ask, types);
        assertEquals("患处照片", ((TextView) ConsultSession.row(photos, 0).findViewById(R.id.tv_bingli_photo_desc)).getText().toString());

        // The count taken before submitting lets the wait spot the new sheet, which lastSheet then
        // reads.
        int before = sheetCount();
        Screens.click(ask, R.id.btn_ask_submit);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return sheetCount() > before;
        });
        JSONObject sheet = lastSheet();
        assertEquals("1003", sheet.getString("doctorid"));
        assertEquals("张小明", sheet.getString("name"));
        assertEquals("11", sheet.getString("age"));
        // Sex is stored as the asserted code, not as the displayed text.
        assertEquals("2", sheet.getString("sex"));
        assertEquals("110105201506013030", sheet.getString("identity"));
        assertEquals("湿疹反复两周，夜间瘙痒明显", sheet.getString("illdes"));
        assertEquals("一岁时有牛奶过敏史", sheet.getString("seedoc"));
        JSONObject photo = sheet.getJSONArray("sheetPhoto").getJSONObject(0);
        assertEquals("患处照片", photo.getString("title"));
        // The photo is stored as a URL under the backend's files/ path, so the picked file went
        // through the upload before the sheet was written.
        assertTrue(photo.getString("photo").startsWith(Backends.start().baseUrl() + "files/"));
        assertEquals("30.00", sheet.getString("talkfee"));

        // the fee the server set is asked for
        Backends.waitFor(() -> {
            Screens.idle(100);
            return ask.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PayDialog);
        });
        // The pay dialog shows 30.00, the same amount as talkfee in the stored sheet.
        assertEquals("30.00", ((TextView) fragment(ask, PayDialog.class).getView().findViewById(R.id.tv_dialog_pay_money)).getText().toString());
    }

    @Test
    public void sheetChecksNameAgeDescriptionAndHistory() throws Exception {
        AskActivity ask = open("1003", "赵强", "30.00");
        Button submit = ask.findViewById(R.id.btn_ask_submit);
        // The count is taken before any tap, so the last line can show that neither refused submit
        // wrote a sheet.
        int before = sheetCount();

        type(ask, R.id.et_bingqing_miaoshu, "咳嗽");
        // The button's state follows the description. "咳嗽" (2 characters) leaves it disabled and
        // "咳嗽三天，有痰" (7 characters) enables it.
        assertFalse(submit.isEnabled());
        type(ask, R.id.et_bingqing_miaoshu, "咳嗽三天，有痰");
        assertTrue(submit.isEnabled());
        ((SwitchButton) ask.findViewById(R.id.switchButton)).setChecked(true);
        // With the history switch on and no history typed, the button is disabled again.
        assertFalse(submit.isEnabled());
        ((SwitchButton) ask.findViewById(R.id.switchButton)).setChecked(false);
        // After the switch is turned off the description is retyped, and only then is the button
        // checked as enabled.
        type(ask, R.id.et_bingqing_miaoshu, "咳嗽三天，有痰。");
        assertTrue(submit.isEnabled());

        // Age 0 leaves the button enabled but is refused on click with a toast.
        type(ask, R.id.et_ask_age, "0");
        Screens.click(ask, R.id.btn_ask_submit);
        assertEquals("请输入正确的年龄", ShadowToast.getTextOfLatestToast());
        type(ask, R.id.et_ask_age, "44");
        // A name of a single space is refused in the same way as an empty one.
        type(ask, R.id.et_ask_name, " ");
        Screens.click(ask, R.id.btn_ask_submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        Screens.idle(500);
        assertEquals(before, sheetCount());
    }

    @Test
    public void paysTheFeeByWeChatAndTheOrderStaysUnpaid() throws Exception {
        AskActivity ask = open("1003", "赵强", "30.00");
        type(ask, R.id.et_bingqing_miaoshu, "手背起红疹三天，发痒");
        Screens.click(ask, R.id.btn_ask_submit);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return ask.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PayDialog);
        });
        // The sheet id is read once the pay dialog is showing, so the sheet has already been
        // saved.
        String sheetId = lastSheet().getString("id");

        fragment(ask, PayDialog.class).getView().findViewById(R.id.ll_dialog_pay_wechat).performClick();
        Backends.waitFor(() -> {
            Screens.idle(100);
            // The WeChat tap creates a payment record keyed by sheetid. The test waits for it,
            // then reads money, userId and paid from the first match.
            return ConsultSession.records("payments").stream().anyMatch(o -> sheetId.equals(o.getString("sheetid")));
        });
        JSONObject order = ConsultSession.records("payments").stream()
                .filter(o -> sheetId.equals(o.getString("sheetid"))).findFirst().get();
        assertEquals("30.00", order.getString("money"));
        assertEquals("1", order.getString("userId"));
        assertEquals("0", order.getString("paid"));
        // WeChat is not there: no result comes, the sheet stays open and unpaid
        Screens.idle(500);
        assertFalse(ask.isFinishing());
        // The sheet itself also stays unpaid, with isPay 0, just as the payment record has paid 0.
        assertEquals("0", lastSheet().getString("isPay"));
        assertNull(Screens.nextScreen(ask));
    }

    @Test
    public void freeSheetAddsTheDoctorSendsTheSheetCardAndOpensTheChat() throws Exception {
        // Doctor 1002 with fee 0 takes the free path, with no pay dialog before the chat.
        AskActivity ask = open("1002", "李芳", "0");
        type(ask, R.id.et_bingqing_miaoshu, "孩子发烧两天，最高三十八度五");
        Screens.click(ask, R.id.btn_ask_submit);
        // Submitting starts the chat directly; the success toast and the finishing screen are
        // checked once its intent is available.
        Intent chat = ConsultSession.waitForStart(ask);
        assertTrue(ShadowToast.showedToast("提交成功"));
        assertTrue(ask.isFinishing());
        String sheetId = lastSheet().getString("id");
        assertEquals("1002", lastSheet().getString("doctorid"));

        // After a free submit, the user and doc1002 are friends on the IM server and the last
        // message between them is the sheet card.
        assertTrue(ImServerStandIn.get().isFriend(ConsultSession.USER_IM, "doc1002"));
        List<V2TIMMessage> sent = ImServerStandIn.get().getMessages(ConsultSession.USER_IM, "doc1002");
        // The card is the custom element's data decoded as UTF-8 and parsed as JSON. It must carry
        // imType 3 and the new sheet id.
        JSONObject card = JSONObject.parseObject(new String(sent.get(sent.size() - 1).getCustomElem().getData(), "UTF-8"));
        assertEquals(3, card.getIntValue("imType"));
        assertEquals(sheetId, card.getString("sheetId"));

        assertEquals(ImChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("doc1002", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        // The chat is built from the very intent the sheet started, so its chatInfo extra names
        // doc1002.
        ImChatActivity room = Robolectric.buildActivity(ImChatActivity.class, chat).setup().get();
        ChatLayout layout = room.findViewById(R.id.chat_layout_im_chat);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // The wait ends once the message list has its first row, which is the sheet card.
            return layout.getMessageLayout().getChildCount() > 0;
        });
        // the sheet shows as its card; a tap opens the sheet
        View row = ConsultSession.row(layout.getMessageLayout(), 0);
        assertTrue(ConsultSession.texts(row).contains("问诊单"));
        ConsultSession.card(row).performClick();
        Intent detail = shadowOf(room).getNextStartedActivity();
        assertEquals(AskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the card starts AskDetailActivity with the sheet id under the id extra, the same
        // extra AskDetailActivityTest opens it with.
        assertEquals(sheetId, detail.getStringExtra("id"));
    }
}

/*
 * Shows the doctors of one department and lets the user open a doctor's detail page, start a video
 * consultation, or start a chat. The department id and name are read from the extras in
 * getBundleExtras. loadData uses them to choose between two presenter requests, and
 * getDoctorListSuccess refills the archivesBean list that the adapter displays. Both item buttons
 * first need a saved token and a complete profile; otherwise they send the user to login or to the
 * profile page. The chat button asks the server for the doctor's work status. Depending on the
 * answer it opens the IM chat (adding the doctor as an IM friend first when needed), opens the ask
 * page, or shows a not-working dialog.
 */
package com.vallevan.gyyk.ui.home.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMCheckFriendResult;
import com.tencent.imsdk.friendship.TIMFriendCheckInfo;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.NcdApi;
import com.vallevan.gyyk.api.Params;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.entity.PrescribeOnlineDocList;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.newFunction.DoctorDetailNewActivity;
import com.vallevan.gyyk.newFunction.ImChatActivity;
import com.vallevan.gyyk.newFunction.ask.AskActivity;
import com.vallevan.gyyk.newFunction.bean.DoctorWorkTimeBean;
import com.vallevan.gyyk.newFunction.tools.Contants;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity;
import com.vallevan.gyyk.ui.my.myinformation.MyInformationActivity;
import com.vallevan.gyyk.ui.other.login.LoginActivity;
import com.vallevan.gyyk.utils.HomeLoginUtil;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import lib.ubiznet.et.base.dialog.RxDialogSure;
import lib.ubiznet.et.base.view.StatusBarUtil;

public class PrescribeOnlineDocListActivity extends MVPBaseActivity<PrescribeOnlineDocListContract.View, PrescribeOnlineDocListPresenter>
            implements PrescribeOnlineDocListContract.View, BaseQuickAdapter.OnItemChildClickListener
                    , View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_prescribe_online_doclist)
    RecyclerView recyclerView;
    @BindView(R.id.tv_kaiyao_doctorlist_back)
    TextView backView;
    @BindView(R.id.tv_kaiyao_doctorlist_title)
    TextView titelView;
    @BindView(R.id.title_bar_layout)
    RelativeLayout titleBarLayout;
    /**
     * Handed to the adapter at construction. Every click handler reads the doctor at the clicked
     * position from this list, so it must match what the adapter shows.
     */
    List<PrescribeOnlineDocList.DoclistBean> archivesBean = new ArrayList<>();
    private PrescribeOnlineDocListAdapter adapter;
    /**
     * Both values come from the extras. name also becomes the title text and is one of the two
     * tests in loadData.
     */
    private String deptid, name;

    @Override
    protected void getBundleExtras(Bundle extras) {
        deptid = extras.getString("deptid");
        name = extras.getString("name");
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The base title bar is hidden in favour of this layout's own bar, which also gets the
        // status-bar spacer view.
        normalTitleBar.setVisibility(View.GONE);
        titelView.setText(name);
        StatusBarUtil.addStatusView(this, titleBarLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new PrescribeOnlineDocListAdapter(this, R.layout.rv_online_consultation_info_item, archivesBean);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_prescribeonline_doclist;
    }

    @Override
    protected void loadData() {
        String nameNutrition = getResources().getString(R.string.chronic_disease_surveillance);
        // The nutrition request is used only when both tests pass. For example, deptid "-1" with
        // any other name falls through to getDoctorList with "-1" as the department id.
        if ("-1".equals(deptid) && nameNutrition.equals(name)) {
            // 如果是营养科 则调用这个接口请求数据
            getMPresenter().getNutritionDoctor(this);
        } else {
            getMPresenter().getDoctorList(PrescribeOnlineDocListActivity.this, deptid);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // Returning null supplies no loading target view to the base class.
        return null;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }


    @Override
    public void getDoctorListSuccess(List<PrescribeOnlineDocList> bean) {
        // Clearing first makes a reload replace the list instead of appending to it. If bean is
        // empty, the list stays empty and the adapter is still notified, so old rows disappear.
        archivesBean.clear();
        // Only the first group's doctor list is shown.
        if (bean.size() > 0) {
            List<PrescribeOnlineDocList.DoclistBean> bocServers = bean.get(0).getDoclist();
            archivesBean.addAll(bocServers);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getNutritionDoctorSuccess(List<PrescribeOnlineDocList> bean) {
    }

    @Override
    public void getDoctorListFail(EntityBean bean) {
        // Failure only shows the server message; the current list is left as it is.
        ToastUtil.toastMsg(bean.getMessage());
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.tv_video_consultation_fee:
                //需验证登录
                String token = GetData.getSaveStrKey(MyConstants.TOKEN_KEY);
                if (TextUtils.isEmpty(token)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Params.SOURCE_PAGE, Params.MEDICAL_CENTER);
                    readyGoForResult(LoginActivity.class, 110, bundle);
                } else {
                    if (HomeLoginUtil.judgeInfo()) {
                        Bundle bundle = new Bundle();
                        // The doctor id is sent as a string, built by concatenating with an empty
                        // string.
                        bundle.putString("id", "" + archivesBean.get(position).getId());
                        bundle.putString("source", "source_video"); //标识是在线问诊
                        Intent intent = new Intent(this, FamousDoctorInfoActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Contants.famousType is a static field, so this value stays visible to
                        // other screens until something changes it.
                        Contants.famousType = 1;
                    } else {
                        readyGo(MyInformationActivity.class);
                    }
                }
                break;
            case R.id.tv_clinic_fee:
                //需验证登录
                String tokenChat = GetData.getSaveStrKey(MyConstants.TOKEN_KEY);
                if (TextUtils.isEmpty(tokenChat)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Params.SOURCE_PAGE, Params.MEDICAL_CENTER);
                    readyGoForResult(LoginActivity.class, 110, bundle);
                } else {
                    if (HomeLoginUtil.judgeInfo()) {
                        //先查询医生的工作时间
                        String doctorId = "" + archivesBean.get(position).getId();
                        // getDataDialog is used here. A reply with code "1" is parsed into
                        // DoctorWorkTimeBean, and a null parse toasts the server message and
                        // stops. Any other reply code goes to the else branch further down.
                        HttpPost.getDataDialog(this, NcdApi.getDoctorWorkTime(doctorId), new SuccessListenter() {
                            @Override
                            public void success(EntityBean data) {
                                if (data.code.equals("1")) {
                                    DoctorWorkTimeBean info = FastJsonTo.StringToObject(PrescribeOnlineDocListActivity.this, data, DoctorWorkTimeBean.class);
                                    if (info == null) {
                                        ToastUtil.toastMsg(data.message);
                                        return;
                                    }
                                    // A work-status value other than 1, 2 or 3 matches no case, so
                                    // nothing happens.
                                    switch (info.getCode()) {
                                        case 1:
                                            //是可以立即进入问诊页面的状态，判断是不是好友
                                            List<String> users = new ArrayList<>();
                                            users.add(archivesBean.get(position).getIm());
                                            // Only one user is checked, so index 0 of the result
                                            // belongs to this doctor. The check type is fixed at
                                            // 0.
                                            final TIMFriendCheckInfo checkInfo = new TIMFriendCheckInfo();
                                            checkInfo.setUsers(users);
                                            checkInfo.setCheckType(0);
                                            // 查询与该医生的好友关系
                                            TIMFriendshipManager.getInstance().checkFriends(checkInfo, new TIMValueCallBack<List<TIMCheckFriendResult>>() {
                                                @Override
                                                public void onError(int code, String desc) {
                                                    // IM errors are only logged, and the user gets no
                                                    // feedback.
                                                    Log.e("tag", desc);
                                                }
                                                @Override
                                                public void onSuccess(List<TIMCheckFriendResult> result) {
                                                    if (result.get(0).getResultType() == 0) {
                                                        // 结果类型为0时先添加好友，再进入聊天
                                                        TIMFriendRequest request = new TIMFriendRequest(archivesBean.get(position).getIm());
                                                        // The chat opens only from addFriend's success
                                                        // callback. If adding the friend fails, only a log
                                                        // line is written.
                                                        TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
                                                            @Override public void onError(int code, String msg) {
                                                                Log.e("tag", msg);
                                                            }
                                                            @Override public void onSuccess(TIMFriendResult result) {
                                                                // This ChatInfo is built the same way in both
                                                                // branches: a C2C conversation whose id is the
                                                                // doctor's IM id and whose title is the doctor's
                                                                // name.
                                                                ChatInfo chatInfo = new ChatInfo();
                                                                chatInfo.setType(TIMConversationType.C2C.value());
                                                                chatInfo.setId(archivesBean.get(position).getIm());
                                                                chatInfo.setChatName(archivesBean.get(position).getName());
                                                                Intent intent = new Intent(PrescribeOnlineDocListActivity.this, ImChatActivity.class);
                                                                intent.putExtra("chatInfo", chatInfo);
                                                                startActivity(intent);

                                                            }
                                                        });
                                                    } else {
                                                        ChatInfo chatInfo = new ChatInfo();
                                                        chatInfo.setType(TIMConversationType.C2C.value());
                                                        chatInfo.setId(archivesBean.get(position).getIm());
                                                        chatInfo.setChatName(archivesBean.get(position).getName());
                                                        Intent intent = new Intent(PrescribeOnlineDocListActivity.this, ImChatActivity.class);
                                                        intent.putExtra("chatInfo", chatInfo);
                                                        startActivity(intent);
                                                    }
                                                }
                                            });
                                            break;
                                        case 2:
                                            //可以进入问诊页面，但是可以进入的不是立即问诊
                                            Intent intent = new Intent(PrescribeOnlineDocListActivity.this, AskActivity.class);
                                            // The id is passed exactly as getId returns it, unlike
                                            // the video path, which converts it to a string. The
                                            // talkfee value comes from the work-time reply rather
                                            // than from the list item.
                                            intent.putExtra("doctorId", archivesBean.get(position).getId());
                                            intent.putExtra("isDrugWzd", "1");
                                            intent.putExtra("im_name", archivesBean.get(position).getName());
                                            intent.putExtra("im_id", archivesBean.get(position).getIm());
                                            intent.putExtra("talkfee", info.getTalkfee());
                                            startActivity(intent);
                                            break;
                                        case 3:
                                            //不可以进入问诊页面，提示当前不是医生上班时间
                                            RxDialogSure rxDialogSure = new RxDialogSure(PrescribeOnlineDocListActivity.this);
                                            rxDialogSure.setTitleStr(getString(R.string.tip));
                                            rxDialogSure.setContent(getString(R.string.doctor_not_work_tome));
                                            // The sure button only cancels the dialog. The dialog
                                            // variable is used inside the listener, so it must be
                                            // effectively final.
                                            rxDialogSure.setSureListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    rxDialogSure.cancel();
                                                }
                                            });
                                            rxDialogSure.show();
                                            break;
                                    }
                                } else {

                                    //医生没有设置即时问诊时间的时候
                                    if (TextUtils.equals(data.message, "医生未设置工作时间")) {
                                        RxDialogSure rxDialogSure = new RxDialogSure(PrescribeOnlineDocListActivity.this);
                                        rxDialogSure.setTitleStr(getString(R.string.tip));
                                        rxDialogSure.setContent(getString(R.string.doctor_not_work_tome));
                                        rxDialogSure.setSureListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                rxDialogSure.cancel();
                                            }
                                        });
                                        rxDialogSure.show();
                                    } else {
                                        ToastUtil.toastMsg(data.message);
                                    }

                                }
                            }

                            @Override
                            public void fail(String message) {
                                ToastUtil.toastMsg(message);
                            }
                        });
                    } else {
                        readyGo(MyInformationActivity.class);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener, and it closes the activity.
        switch (v.getId()) {
            case R.id.tv_kaiyao_doctorlist_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A tap on the row itself, as opposed to its buttons, opens the doctor detail page
            // without any login check.
            Intent intent = new Intent(this, DoctorDetailNewActivity.class);
            intent.putExtra("doctorId", archivesBean.get(position).getId());
            startActivity(intent);
    }
}

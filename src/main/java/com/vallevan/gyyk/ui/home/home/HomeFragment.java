/*
 * Runs the home tab as the view side of an MVP pair. intView wires the layout's lists and buttons
 * and checks the saved version. loadData asks HomePresenter for the home reply and, for a
 * signed-in user, the profile and the video waiting state; the presenter answers through the
 * HomeContract.View callbacks below. A tap on an entry tile becomes a screen by indexing parallel
 * name and screen arrays, and outpatient booking and supervision first require a login. The
 * waiting field is the state shared between the waiting-room callbacks and the bar's button, and
 * the views looked up in intView are used by loadUserData and the callbacks without null checks.
 */
package com.vallevan.gyyk.ui.home.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.IRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.Params;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.entity.HomeBean;
import com.vallevan.gyyk.entity.HomePhoneBean;
import com.vallevan.gyyk.entity.PopUpActBean;
import com.vallevan.gyyk.entity.TypeBean;
import com.vallevan.gyyk.entity.UserBean;
import com.vallevan.gyyk.entity.VideoWaitBean;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;
import com.vallevan.gyyk.mvp.MVPBaseFragment;
import com.vallevan.gyyk.newFunction.DoctorDetailNewActivity;
import com.vallevan.gyyk.newFunction.MineMessageActivity;
import com.vallevan.gyyk.newFunction.bean.MineMsg;
import com.vallevan.gyyk.newFunction.minemessage.MineMessagePresenter;
import com.vallevan.gyyk.newFunction.widget.webview.Html5Activity;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity;
import com.vallevan.gyyk.ui.home.chronic.alliance.AllianceActivity;
import com.vallevan.gyyk.ui.home.chronic.assessment.AssessmentActivity;
import com.vallevan.gyyk.ui.home.chronic.hospital.HospitalActivity;
import com.vallevan.gyyk.ui.home.chronic.mall.MallActivity;
import com.vallevan.gyyk.ui.home.chronic.monitor.MonitorActivity;
import com.vallevan.gyyk.ui.home.chronic.nationalpolicy.NationalPolicyActivity;
import com.vallevan.gyyk.ui.home.chronic.supervise.SuperviseActivity;
import com.vallevan.gyyk.ui.home.dayishuo.DaYiShuoActivity;
import com.vallevan.gyyk.ui.home.hospital.DoctorGroupActivity;
import com.vallevan.gyyk.ui.home.hospital.HospitalIntroductionActivity;
import com.vallevan.gyyk.ui.home.hospital.SpecialSectionActivity;
import com.vallevan.gyyk.ui.home.hotspotlist.HotspotListActivity;
import com.vallevan.gyyk.ui.home.infusioncenter.InfusionCenterNewActivity;
import com.vallevan.gyyk.ui.home.nutritioncenter.NutritionCenterActivity;
import com.vallevan.gyyk.ui.home.nutritioncenter.NutritionSelfTestActivity;
import com.vallevan.gyyk.ui.home.onlineconsulation.OnlineConsultationNewActivity;
import com.vallevan.gyyk.ui.home.tjzx.MedicalCenterActivity;
import com.vallevan.gyyk.ui.home.yuyue.MenZhenYuYueActivity;
import com.vallevan.gyyk.ui.knowledge.knowledgeinfo.KnowledgeInfoActivity;
import com.vallevan.gyyk.ui.my.myinformation.MyInformationActivity;
import com.vallevan.gyyk.ui.other.login.LoginActivity;
import com.vallevan.gyyk.update.UpdateView;
import com.vallevan.gyyk.update.VersionContent;
import com.vallevan.gyyk.utils.BaseTools;
import com.vallevan.gyyk.utils.HomeLoginUtil;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import lib.ubiznet.et.base.dialog.RxDialog;
import lib.ubiznet.et.base.dialog.RxDialogSureCancel;
import lib.ubiznet.et.base.utils.ScreenUtils;
import lib.ubiznet.et.base.view.StatusBarUtil;

/**
 * 首页: the service and chronic-disease entries, the hot articles of Home/getHome (pull to
 * refresh), the customer-service call, the messages entry with its unread badge, the video
 * waiting room and the pop-up ad. It saves what other screens read from the home reply (the
 * health manager, the app's download link) and the signed-in user's profile, and prompts for an
 * update from the version WelcomeActivity saved.
 */
public class HomeFragment extends MVPBaseFragment<HomeContract.View, HomePresenter> implements HomeContract.View, View.OnClickListener {

    /**
     * Implemented by the host (MainActivity): shows the home tab and resets the bottom bar.
     */
    public interface NotificationMainActivity {
        void sendNotification();
    }

    /**
     * Request code for the messages screen; onActivityResult acts only on this code and ignores
     * any other.
     */
    private static final int REQUEST_MESSAGE = 1201;

    /** Service entries (rvHomeConsultingRoom): names, icons and screens, in the same order. */
    private static final String[] SERVICE_NAMES = {"在线问诊", "门诊预约", "在线开药", "输液中心",
            "体检中心", "营养中心", "营养自测", "名医团队", "医院介绍", "特色科室", "大医说"};
    /**
     * Must stay index-aligned with SERVICE_NAMES: setEntries builds the tiles from the names, and
     * openService indexes this array with the tapped position. For example, position 1 shows 门诊预约
     * and opens MenZhenYuYueActivity. A name added without a screen at the same index would make
     * that tap throw ArrayIndexOutOfBoundsException.
     */
    private static final Class<?>[] SERVICE_SCREENS = {OnlineConsultationNewActivity.class,
            MenZhenYuYueActivity.class, PrescribeOnlineActivity.class, InfusionCenterNewActivity.class,
            MedicalCenterActivity.class, NutritionCenterActivity.class, NutritionSelfTestActivity.class,
            DoctorGroupActivity.class, HospitalIntroductionActivity.class, SpecialSectionActivity.class,
            DaYiShuoActivity.class};
    /** Chronic-disease entries: each screen takes its name as "title". */
    private static final String[] CHRONIC_NAMES = {"慢病联盟", "慢病评估", "慢病医院", "慢病商城",
            "慢病监测", "国家政策", "慢病监管"};
    /**
     * Index-aligned with CHRONIC_NAMES in the same way; openChronic also reads the name at the
     * tapped position to send it as the title.
     */
    private static final Class<?>[] CHRONIC_SCREENS = {AllianceActivity.class, AssessmentActivity.class,
            HospitalActivity.class, MallActivity.class, MonitorActivity.class, NationalPolicyActivity.class,
            SuperviseActivity.class};
    /**
     * Only four icons exist, so setEntries picks one by index modulo 4. Entries 0, 4 and 8 share
     * ic_home_entry_1, and entry 10 (大医说) gets ICONS[2].
     */
    private static final int[] ICONS = {R.drawable.ic_home_entry_1, R.drawable.ic_home_entry_2,
            R.drawable.ic_home_entry_3, R.drawable.ic_home_entry_4};

    // Bound by HomeFragment_ViewBinding.
    IRecyclerView rvHomeConsultingRoom;
    ImageView keFuImage;
    RelativeLayout rl_msg_info;
    TextView tv_msg_num;
    SmartRefreshLayout smartRefreshLayout;

    /**
     * These views are looked up in intView and are null until it has run; loadUserData and the
     * callbacks below use them directly.
     */
    private LinearLayout llVideoWait;
    private TextView tvVideoWaitState;
    private TextView tvVideoWaitButton;
    private LinearLayout llHotspot;
    /**
     * The hot articles shown here are the list last passed in by Success, and the click handler
     * reads the tapped article from this adapter.
     */
    private ChronicDiseaseHotspotAdapter hotspotAdapter;
    /** In the waiting room (getWaiting's status "1", or openWaiting succeeded), until endWaiting succeeds. */
    private boolean waiting;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Returns null, so no view is handed to the base class as a loading target.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void intView() {
        StatusBarUtil.addStatusView(getActivity(), view.findViewById(R.id.rl_home_title));
        keFuImage.setOnClickListener(this);
        rl_msg_info.setOnClickListener(this);
        // Pull-to-refresh reloads the home reply and the user data. The spinner is stopped only by
        // Success or Error.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Inside the anonymous listener, plain this would be the listener, so the fragment
                // is named explicitly as the presenter's view.
                getMPresenter().getHomeRefresh(HomeFragment.this);
                loadUserData();
            }
        });

        llVideoWait = view.findViewById(R.id.ll_home_video_wait);
        tvVideoWaitState = view.findViewById(R.id.tv_home_video_wait_state);
        tvVideoWaitButton = view.findViewById(R.id.tv_home_video_wait_btn);
        tvVideoWaitButton.setOnClickListener(this);

        // A 4-column grid. IRecyclerView's own refresh and load-more are off because
        // SmartRefreshLayout handles refreshing and the tile list is fixed. Nested scrolling is
        // off so the grid moves with the surrounding page.
        rvHomeConsultingRoom.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvHomeConsultingRoom.setRefreshEnabled(false);
        rvHomeConsultingRoom.setLoadMoreEnabled(false);
        rvHomeConsultingRoom.setNestedScrollingEnabled(false);
        setEntries(rvHomeConsultingRoom, SERVICE_NAMES, new ChronicDiseaseAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                openService(position);
            }
        });

        RecyclerView rvChronic = view.findViewById(R.id.rv_home_chronic);
        rvChronic.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvChronic.setNestedScrollingEnabled(false);
        setEntries(rvChronic, CHRONIC_NAMES, new ChronicDiseaseAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                openChronic(position);
            }
        });

        // Shown or hidden by Success depending on whether the reply has articles.
        llHotspot = view.findViewById(R.id.ll_home_hotspot);
        view.findViewById(R.id.tv_home_hotspot_more).setOnClickListener(this);
        RecyclerView rvHotspot = view.findViewById(R.id.rv_home_hotspot);
        rvHotspot.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHotspot.setNestedScrollingEnabled(false);
        hotspotAdapter = new ChronicDiseaseHotspotAdapter(getActivity());
        rvHotspot.setAdapter(hotspotAdapter);
        hotspotAdapter.setOnClickListener(new ChronicDiseaseHotspotAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The position indexes the adapter's current data source, and the article id is
                // passed to KnowledgeInfoActivity under "id".
                bundle.putString("id", hotspotAdapter.getDataSource().get(position).getId());
                readyGo(KnowledgeInfoActivity.class, bundle);
            }
        });

        // Runs on each creation of the view, so the update prompt can appear again whenever the
        // fragment's view is rebuilt.
        checkVersion();
    }

    /**
     * Builds one TypeBean per name, with the icon chosen by index modulo ICONS.length, and gives
     * each list a new adapter. The positions later passed to the listener are indexes into names,
     * so the caller's screen array must match that order.
     */
    private void setEntries(RecyclerView recyclerView, String[] names, ChronicDiseaseAdapter.OnClickListener listener) {
        List<TypeBean> entries = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            TypeBean bean = new TypeBean();
            bean.setName(names[i]);
            bean.setImg(ICONS[i % ICONS.length]);
            entries.add(bean);
        }
        ChronicDiseaseAdapter adapter = new ChronicDiseaseAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setData(entries);
        adapter.setOnClickListener(listener);
    }

    @Override
    protected void loadData() {
        // The first load uses getHome; the pull and the return from messages use getHomeRefresh.
        getMPresenter().getHome(this);
        loadUserData();
        // WelcomeActivity sets the flag on every start, so the ad is asked for once per run.
        if (GetData.getSaveBoolKey("request_home_ad", false)) {
            // The flag is cleared before the request is sent, so a failed request is not retried
            // during this run either.
            GetData.saveUserInfo(getActivity(), "request_home_ad", false);
            getMPresenter().getPopUpAct(this);
        }
    }

    /** The profile and the video waiting state exist only for a signed-in user. */
    private void loadUserData() {
        // When the user is signed in, the visibility of the waiting bar is left to the
        // getVideoWait callbacks. When signed out, the bar is hidden at once, because no request
        // is made.
        if (isLoggedIn()) {
            getMPresenter().getUser(this);
            getMPresenter().getVideoWait(this);
        } else {
            llVideoWait.setVisibility(View.GONE);
        }
    }

    private boolean isLoggedIn() {
        // Signed in means only that a non-empty token is saved; the token's validity is not
        // checked here.
        return !TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
    }

    @Override
    public void onClick(View v) {
        // The views held in fields are matched by identity. The "more" link has no field, so it is
        // matched by its id.
        if (v == keFuImage) {
            getMPresenter().getCustomerServicePhone(this);
        } else if (v == rl_msg_info) {
            if (isLoggedIn()) {
                // The result is handled in onActivityResult, which refreshes the unread badge.
                readyGoForResult(MineMessageActivity.class, REQUEST_MESSAGE);
            } else {
                readyGo(LoginActivity.class);
            }
        } else if (v == tvVideoWaitButton) {
            // waiting changes only in the success callbacks, so after a failed request the next
            // tap repeats the same action.
            if (waiting) {
                getMPresenter().endWaiting(this);
            } else {
                getMPresenter().openWaiting(this);
            }
        } else if (v.getId() == R.id.tv_home_hotspot_more) {
            readyGo(HotspotListActivity.class);
        }
    }

    private void openService(int position) {
        // The position comes from the service grid, whose tiles follow SERVICE_NAMES order.
        Class<?> screen = SERVICE_SCREENS[position];
        // Outpatient booking needs a login, as the doctors tab it shows does in MainActivity.
        if (screen == MenZhenYuYueActivity.class && !isLoggedIn()) {
            readyGo(LoginActivity.class);
            return;
        }
        readyGo(screen);
    }

    private void openChronic(int position) {
        Class<?> screen = CHRONIC_SCREENS[position];
        // Supervision holds the user's own indexes, cases, plans and prescriptions.
        if (screen == SuperviseActivity.class && !isLoggedIn()) {
            readyGo(LoginActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        // Each chronic screen receives its tile name under "title".
        bundle.putString("title", CHRONIC_NAMES[position]);
        readyGo(screen, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Messages read there change the unread count.
        if (requestCode == REQUEST_MESSAGE) {
            getMPresenter().getHomeRefresh(this);
        }
    }

    @Override
    public void Success(HomeBean bean) {
        // The refresh is finished before the null check, so the spinner also stops on an empty
        // reply.
        smartRefreshLayout.finishRefresh();
        if (bean == null) {
            return;
        }
        // A null or empty article list hides the whole section; the adapter keeps its earlier
        // articles, but they are hidden.
        if (bean.getArticle() != null && bean.getArticle().size() > 0) {
            hotspotAdapter.setData(bean.getArticle());
            llHotspot.setVisibility(View.VISIBLE);
        } else {
            llHotspot.setVisibility(View.GONE);
        }
        // Read by HousekeeperDialogWindow, SuperviseActivity and MyAppointmentInfoActivity.
        GetData.saveUserInfo(getActivity(), "MANAGER_NAME_KEY", bean.getManagerName());
        GetData.saveUserInfo(getActivity(), "MANAGER_TEL_KEY", bean.getManagerTel());
        // Shared from the "my" tab; the last known link is kept when a reply has none.
        if (!TextUtils.isEmpty(bean.getDownloadUrl())) {
            GetData.saveUserInfo(getActivity(), "APP_DOWNLOAD_URL_KEY", bean.getDownloadUrl());
        }
        // When signed out the count is forced to 0, which hides the badge even if the reply
        // carries notices.
        setMessageCount(isLoggedIn() ? unread(bean.getNotice()) : 0);
    }

    /** The notices not yet read on this phone (the messages centre keeps the read marks). */
    private int unread(List<MineMsg> notices) {
        // Counts the notices whose id MineMessagePresenter.isRead does not report as read. A null
        // list gives 0. For example, 5 notices with 2 read give 3.
        int count = 0;
        if (notices != null) {
            for (MineMsg notice : notices) {
                if (!MineMessagePresenter.isRead(getActivity(), notice.getId())) count++;
            }
        }
        return count;
    }

    private void setMessageCount(int count) {
        if (count > 0) {
            // The badge is capped as text: 7 shows "7", while 120 shows "99+".
            tv_msg_num.setText(count > 99 ? "99+" : String.valueOf(count));
            tv_msg_num.setVisibility(View.VISIBLE);
        } else {
            tv_msg_num.setVisibility(View.GONE);
        }
    }

    @Override
    public void SuccessUser(UserBean user) {
        // Stores the profile through UserInfoUtils for other screens to read; nothing on this
        // screen changes.
        UserInfoUtils.setSaveInfo(user, getActivity());
    }

    @Override
    public void Error() {
        // On failure only the spinner stops; the articles, badge and saved values from the last
        // success stay as they are.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void getCustomerServicePhoneSuccess(HomePhoneBean bean) {
        final String phone = bean.getPhone();
        // Without a number only a toast is shown, and no dialog is built.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toastMsg("暂无客服电话");
            return;
        }
        final RxDialogSureCancel dialog = new RxDialogSureCancel(getActivity());
        dialog.setTitleStr("客服电话");
        dialog.setContentStr(phone);
        dialog.setSure("拨打");
        dialog.setCancel(getString(R.string.cancel));
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // The dialog is closed before dialling, and the captured final phone is the number shown
        // in the dialog.
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                BaseTools.dialPhone(getActivity(), phone);
            }
        });
        dialog.show();
    }

    /**
     * The user has a video consultation to wait for: the bar offers to enter the waiting room, or
     * to leave it when the user is already there.
     */
    @Override
    public void getVideoWaitSuccess(boolean flag, VideoWaitBean bean) {
        // A false flag or a null bean is treated like a failure: waiting is reset and the bar is
        // hidden.
        if (!flag || bean == null) {
            getVideoWaitFail();
            return;
        }
        llVideoWait.setVisibility(View.VISIBLE);
        // A status of exactly "1" means already in the room; any other status, null included,
        // offers to enter.
        showWaiting("1".equals(bean.getStatus()));
    }

    @Override
    public void getVideoWaitFail() {
        // waiting is reset as well, so if the bar comes back its first tap opens the room rather
        // than ending a stay.
        waiting = false;
        llVideoWait.setVisibility(View.GONE);
    }

    private void showWaiting(boolean inRoom) {
        // The flag and both labels change together, so the button's action always matches its
        // text.
        waiting = inRoom;
        if (inRoom) {
            tvVideoWaitState.setText("候诊中，请留意医生的视频呼叫");
            tvVideoWaitButton.setText("退出候诊");
        } else {
            tvVideoWaitState.setText("您有视频问诊，可进入候诊");
            tvVideoWaitButton.setText("进入候诊");
        }
    }

    @Override
    public void openWaitingSuccess() {
        showWaiting(true);
    }

    @Override
    public void openWaitingFail(String message) {
        // The server's message is shown as given, and the waiting state stays unchanged.
        ToastUtil.toastMsg(message);
    }

    @Override
    public void endWaitingSuccess() {
        showWaiting(false);
    }

    @Override
    public void endWaitingFail() {
        ToastUtil.toastMsg("退出候诊失败，请稍后再试");
    }

    @Override
    public void getPopUpActSuccess(final PopUpActBean bean) {
        // Nothing is shown when the ad is switched off, has no picture, or the fragment is no
        // longer attached by the time the reply arrives.
        if (!bean.isOpenAct() || TextUtils.isEmpty(bean.getIcon()) || getActivity() == null) {
            return;
        }
        final RxDialog dialog = new RxDialog(getActivity());
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // Multiplied before dividing, so the integer result loses little: 1080 px gives 1080*3/4 =
        // 810 px. The height follows the picture, because adjustViewBounds is set and the height
        // is WRAP_CONTENT.
        int width = ScreenUtils.getScreenWidth(getActivity()) * 3 / 4;
        ImageView picture = new ImageView(getActivity());
        picture.setAdjustViewBounds(true);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        content.addView(picture, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView close = new ImageView(getActivity());
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setContentDescription("关闭");
        // The close button is a 40 dp square placed 16 dp below the picture; both sizes are
        // converted to pixels for this screen.
        int size = ScreenUtils.dip2px(getActivity(), 40);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(size, size);
        closeParams.topMargin = ScreenUtils.dip2px(getActivity(), 16);
        content.addView(close, closeParams);
        dialog.setContentView(content);
        // The picture is requested only after the layout exists, with loading and error
        // placeholders meanwhile.
        ILFactory.getLoader().loadNet(picture, bean.getIcon(), new ILoader.Options(R.mipmap.ic_image_loading, R.mipmap.ic_image_error));
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before openAd starts the next screen.
                dialog.dismiss();
                openAd(bean);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void getPopUpActFail(String message) {
        // No ad today; nothing to show.
    }

    /**
     * Signed out: LoginActivity with the ad, which opens it after the login. Signed in: types 1, 2
     * and 4 need a complete profile first (MyInformationActivity opens the ad after saving it);
     * otherwise the target opens straight away, without HOME_AD since MainActivity stays below.
     */
    private void openAd(PopUpActBean bean) {
        Bundle adBundle = new Bundle();
        // This bundle goes only to the login and profile routes, so those screens can open the ad
        // when they finish.
        adBundle.putString(Params.SOURCE_PAGE, Params.HOME_AD);
        adBundle.putParcelable(Params.SOURCE_DATA, bean);
        if (!isLoggedIn()) {
            // A signed-out user is sent to login whatever the ad's type, even a type that would
            // open nothing afterwards.
            readyGo(LoginActivity.class, adBundle);
            return;
        }
        int type = bean.getType();
        // Types 3 and 5 (an article, a web page) skip the profile check; types 1, 2 and 4 need
        // HomeLoginUtil.judgeInfo to pass.
        if ((type == 1 || type == 2 || type == 4) && !HomeLoginUtil.judgeInfo()) {
            readyGo(MyInformationActivity.class, adBundle);
            return;
        }
        Bundle bundle = new Bundle();
        switch (type) {
            case 1:
                // The two doctor screens take different keys: type 1 sends the doctor id as "id",
                // type 2 as "doctorId".
                bundle.putString("id", bean.getDoctorId());
                readyGo(FamousDoctorInfoActivity.class, bundle);
                break;
            case 2:
                bundle.putString("doctorId", bean.getDoctorId());
                readyGo(DoctorDetailNewActivity.class, bundle);
                break;
            case 3:
                bundle.putString("id", bean.getArticleId());
                readyGo(KnowledgeInfoActivity.class, bundle);
                break;
            case 4:
                readyGo(NutritionCenterActivity.class);
                break;
            case 5:
                // The page url comes from the ad, together with a "type" of 2 for Html5Activity.
                bundle.putString("WEB_URL", bean.getUrl());
                bundle.putInt("type", 2);
                readyGo(Html5Activity.class, bundle);
                break;
            // A signed-in user tapping an ad of any other type gets nothing: the dialog is already
            // dismissed and no screen opens.
            default:
                break;
        }
    }

    /**
     * WelcomeActivity saves the whole version/getVersion reply; its data is the VersionContent
     * that UpdateView compares with the installed version. Asked each time the main screen is made
     * (the app's start, a sign-in).
     */
    private void checkVersion() {
        String saved = GetData.getSaveStrKey("VERSION_CONTENT_KEY");
        // Without a saved reply there is no prompt.
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        try {
            // Parsed in two steps: the saved text is read as a JSON object, its "data" value is
            // taken as text, and that text is parsed into VersionContent. An empty data value
            // gives no prompt.
            String data = JSON.parseObject(saved).getString("data");
            VersionContent versionContent = TextUtils.isEmpty(data) ? null : JSON.parseObject(data, VersionContent.class);
            if (versionContent != null && versionContent.getApp_update() != null) {
                // UpdateView makes the comparison and decides whether to prompt; here only a reply
                // without app_update is filtered out.
                new UpdateView(getActivity()).updateIs(versionContent);
            }
        } catch (Exception e) {
            // A malformed saved reply is caught and printed, so view creation goes on without a
            // prompt instead of failing.
            e.printStackTrace();
        }
    }
}

/*
 * Hosts the app's bottom-tab screen. Taps on BottomLayout reach onItemClick and then
 * changeFragment, which hides every tab fragment created so far in one transaction and then adds
 * or shows the selected one in f_main_container. Tab 2 never swaps fragments: it launches a WeChat
 * mini program or an H5 shop page, and a 1077 result from that page sends the user back to the
 * home tab through sendNotification. Tabs 3 and 4 need a saved token and otherwise open
 * LoginActivity. IM offline events and a local MAIN_BROADCAST also drive navigation, and leaving
 * the app takes two back presses within two seconds.
 */
package com.vallevan.gyyk.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tencent.imsdk.utils.IMFunc;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.base.BaseAppManager;
import com.vallevan.gyyk.base.BaseNoActivity;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.newFunction.widget.webview.Html5Activity;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctor.FamousDoctorFragment;
import com.vallevan.gyyk.ui.home.home.HomeFragment;
import com.vallevan.gyyk.ui.jkxy.HealthCollegeFragment;
import com.vallevan.gyyk.ui.my.my.MyFragment;
import com.vallevan.gyyk.ui.other.login.LoginActivity;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.utils.UserInfoUtils;
import com.vallevan.gyyk.view.BottomLayout;

public class MainActivity extends BaseNoActivity implements BottomLayout.OnItemClickListener, HomeFragment.NotificationMainActivity {
    @BindView(R.id.bl_main_bottomlayout)
    BottomLayout blMainBottomlayout;
    @BindView(R.id.f_main_container)
    FrameLayout fMainContainer;

    /**
     * Each tab fragment is created lazily on its first selection and reused after that; a null
     * field means that tab has not been added in this activity instance.
     */
    private HomeFragment homeFragment;
    private HealthCollegeFragment knowledgeFragment;
    private FamousDoctorFragment famousDoctorFragment;
    private MyFragment myFragment;
    private BroadcastReceiver localReceiver;
    /**
     * Holds the time in milliseconds of the last back press that showed the exit toast; it starts
     * at 0, so the first press always shows the toast.
     */
    private long mExitTime;

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        normalTitleBar.setVisibility(View.GONE);
        blMainBottomlayout.setOnItemClickListener(this);
        // After recreation the FragmentManager has already restored the fragments, so they are
        // looked up by the same tags that changeFragment uses; without this lookup, changeFragment
        // would add a second copy of each tab.
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
            knowledgeFragment = (HealthCollegeFragment) getSupportFragmentManager().findFragmentByTag("knowledge");
            famousDoctorFragment = (FamousDoctorFragment) getSupportFragmentManager().findFragmentByTag("famousDoctor");
            myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("my");
        }
        // Selects the home tab on every creation; on restore this shows the recovered homeFragment
        // and hides the other tabs.
        changeFragment(0);
        //遇到被T的情况,清楚信息,返回登录页面
        TUIKit.addIMEventListener(new IMEventListener() {
            @Override
            public void onForceOffline() {
                // Both IM callbacks clear the saved user info, close every activity tracked by
                // BaseAppManager and open the login screen.
                UserInfoUtils.setEmptyInfo(MainActivity.this);
                BaseAppManager.getAppManager().finishAllActivity();
                readyGoThenKill(LoginActivity.class);
            }

            @Override
            public void onUserSigExpired() {
                UserInfoUtils.setEmptyInfo(MainActivity.this);
                BaseAppManager.getAppManager().finishAllActivity();
                readyGoThenKill(LoginActivity.class);
            }
        });
        getMainBroadcast();
    }

    /**
     * Registers a local receiver for MAIN_BROADCAST; when one arrives, it simulates a tap on the
     * bottom layout's rl_famous_doctor view.
     */
    private void getMainBroadcast() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.MAIN_BROADCAST");
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The click is posted to the main thread so that the view is only touched from the
                // UI thread.
                runOnUiThread(() -> {
                    blMainBottomlayout.rl_famous_doctor.performClick();
                });
            }
        };
        // The receiver is unregistered in onDestroy, so it lives as long as this activity.
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where no receiver was ever registered, and the reset
        // stops a later call from unregistering it again.
        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
            localReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onItemClick(int position) {
        changeFragment(position);
    }

    /**
     * Positions are 0 home, 1 health college, 2 shop launcher, 3 famous doctor and 4 my. For
     * example, going from 0 to 4 while logged in hides home and, on the first visit, adds
     * myFragment under the tag "my". Any early return leaves the transaction uncommitted, so its
     * hides never apply and the current tab stays visible. A position outside 0 to 4 only hides
     * every tab.
     */
    public void changeFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (position) {
            case 0://首页
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.f_main_container, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1://健康学院
                if (knowledgeFragment == null) {
                    knowledgeFragment = new HealthCollegeFragment();
                    transaction.add(R.id.f_main_container, knowledgeFragment, "knowledge");
                } else {
                    transaction.show(knowledgeFragment);
                }
                break;
            case 2:
                // This branch returns before the commit, so the visible fragment stays on screen
                // while the external page opens.
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(MainActivity.this, "YOUR_WX_APP_ID");
                boolean isWxInstall = msgApi.isWXAppInstalled();
                //已安装微信且不是小米手机时打开小程序，否则打开网页商城
                if (isWxInstall && !IMFunc.isBrandXiaoMi()) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID";
                    req.path = "pages/index/index?backapp=1";
                    req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                    msgApi.sendReq(req);
                } else {
                    // Without a saved token the shop page is not opened; the stored user info is
                    // cleared and the login screen is shown instead.
                    if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                        if (!TextUtils.isEmpty(MyConstants.TOKEN_KEY))
                            UserInfoUtils.setEmptyInfo(this);
                        readyGo(LoginActivity.class);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("WEB_URL", "http://shop.example/h5/#/home");
                    bundle.putInt("type", 1);
                    bundle.putString("source", "bottom");
                    // Request code 1076 pairs with onActivityResult, which switches to the home
                    // tab when Html5Activity finishes with result code 1077.
                    readyGoForResult(Html5Activity.class, 1076, bundle);
                }
                return;
            case 3:
                // Tabs 3 and 4 return before the commit when no token is saved, which leaves the
                // previous tab visible behind LoginActivity.
                if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                    readyGo(LoginActivity.class);
                    return;
                }
                if (famousDoctorFragment == null) {
                    famousDoctorFragment = new FamousDoctorFragment();
                    transaction.add(R.id.f_main_container, famousDoctorFragment, "famousDoctor");
                } else {
                    transaction.show(famousDoctorFragment);
                }
                break;
            case 4://我的
                if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                    readyGo(LoginActivity.class);
                    return;
                }
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.f_main_container, myFragment, "my");
                } else {
                    transaction.show(myFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets a tab change that arrives after onSaveInstanceState go
        // through instead of throwing, with the risk that the change is not saved.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Hides every tab fragment created so far, so that only the selected tab is visible after the
     * commit.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (null != homeFragment) {
            transaction.hide(homeFragment);
        }
        if (null != knowledgeFragment) {
            transaction.hide(knowledgeFragment);
        }
        if (null != famousDoctorFragment) {
            transaction.hide(famousDoctorFragment);
        }
        if (null != myFragment) {
            transaction.hide(myFragment);
        }
    }


    /**
     * 双击退出程序
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Example: presses at t=10000 and t=11500 are 1500 ms apart, so the second press exits. If
        // the second press comes at t=13000 instead, the gap is 3000 ms, so the toast shows again
        // and mExitTime is reset.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.toastMsg(getString(R.string.exit_again));
            mExitTime = System.currentTimeMillis();
        } else {
            //结束APP
            BaseAppManager.getAppManager().AppExit(this);
            //回到桌面
            Intent home = new Intent(Intent.ACTION_MAIN);
            // Brings up the launcher's home screen before the process is killed.
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(home);
            //杀死进程
            int pid = android.os.Process.myPid();
            if (pid != 0) {
                android.os.Process.killProcess(pid);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void sendNotification() {
        // Moves the bottom bar's selection to the home tab, because changeFragment does not update
        // BottomLayout itself.
        blMainBottomlayout.changeButtonStatus(0);
        changeFragment(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the shop tab's request 1076 that ends with result 1077 returns to home; other
        // results are ignored here.
        if (requestCode == 1076 && resultCode == 1077) {
            sendNotification();
        }
    }
}

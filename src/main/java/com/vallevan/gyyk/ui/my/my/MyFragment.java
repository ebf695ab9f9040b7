/*
 * Shows the signed-in user's profile tab and routes taps on its rows to other screens. On every
 * resume it asks the presenter for a silent reload. setUser saves the returned UserBean, reads the
 * name, age and avatar back from stored keys to fill the header, and pushes the same values to the
 * instant-messaging profile. Most rows first check for a stored token and open LoginActivity when
 * it is empty. Separately, loadData posts the token to the hasPassword endpoint, and the isPsw
 * value it sets decides whether the password row opens the change-password or the reset-password
 * screen.
 */
package com.vallevan.gyyk.ui.my.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.Url;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.dialog.HousekeeperDialogWindow;
import com.vallevan.gyyk.dialog.ShareDialogWindow;
import com.vallevan.gyyk.entity.UserBean;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;
import com.vallevan.gyyk.mvp.MVPBaseFragment;
import com.vallevan.gyyk.newFunction.minedoctor.MineDoctorNewActivity;
import com.vallevan.gyyk.newFunction.MineMessageActivity;
import com.vallevan.gyyk.ui.my.account.AccountManagementActivity;
import com.vallevan.gyyk.ui.my.appointment.MyAppointmentActivity;
import com.vallevan.gyyk.ui.my.bingli.MyBingLiActivity;
import com.vallevan.gyyk.ui.my.familyarchives.MyFamilyMemberActivity;
import com.vallevan.gyyk.ui.my.kefu.KeFuActivity;
import com.vallevan.gyyk.ui.my.modifypwd.ModifyPwdActivity;
import com.vallevan.gyyk.ui.my.myfiles.MyFilesActivity;
import com.vallevan.gyyk.ui.my.myinformation.MyInformationActivity;
import com.vallevan.gyyk.ui.my.setup.SettingActivity;
import com.vallevan.gyyk.ui.other.forgetpassword.ForgetPasswordActivity;
import com.vallevan.gyyk.ui.other.login.LoginActivity;
import com.vallevan.gyyk.utils.UserInfoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import lib.ubiznet.et.base.view.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class MyFragment extends MVPBaseFragment<MyContract.View, MyPresenter> implements MyContract.View, View.OnClickListener {

    @BindView(R.id.iv_my_set_up)
    ImageView ivMySetUp;
    @BindView(R.id.tv_my_share_friends)
    TextView tvMyShareFriends;    //分享好友
    @BindView(R.id.tv_my_coupon)
    TextView tv_my_coupon;        //优惠券
    @BindView(R.id.tv_my_msg)
    TextView tv_my_msg;           //我的消息
    @BindView(R.id.layout_account_management)
    ConstraintLayout layout_account_management;
    @BindView(R.id.layout_share_friends)
    ConstraintLayout layout_share_friends;

    @BindView(R.id.myinfo_layout)
    ConstraintLayout myinfo_layout; //布局

    @BindView(R.id.tv_my_my_files)
    TextView tvMyMyFiles;
    @BindView(R.id.tv_my_family_membership_archives)
    TextView tvMyFamilyMembershipArchives;
    @BindView(R.id.tv_my_my_doctor)
    TextView tvMyMyDoctor;
    @BindView(R.id.tv_my_my_appointment)
    TextView tvMyMyAppointment;
    @BindView(R.id.iv_my_avatar)
    CircleImageView ivMyAvatar;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_age)
    TextView tvMyAge;
    @BindView(R.id.tv_my_password_management)
    TextView tvMyPasswordManagement;
    @BindView(R.id.rl_title_bar_layout_mine)
    RelativeLayout rl_title_bar_layout_mine;

    @BindView(R.id.layout_my_appointment)
    ConstraintLayout layout_my_appointment;

    @BindView(R.id.layout_my_family_file)
    ConstraintLayout layout_my_family_file;
    @BindView(R.id.layout_my_bingli)
    ConstraintLayout layout_my_bingli;
    @BindView(R.id.layout_my_kefu)
    ConstraintLayout layout_my_kefu;

    /**
     * Created at most once, by setHousekeeper, and tied to the activity that is current at that
     * call.
     */
    private HousekeeperDialogWindow housekeeperDialogWindow;


    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    /**
     * The password-status request starts only here and not in onResume, so unlike the profile
     * header it is not refreshed each time the fragment resumes.
     */
    @Override
    protected void loadData() {
        onGetData();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Adds a status-bar spacer to the title bar, then sends clicks from each listed view to this
     * fragment's onClick.
     */
    @Override
    protected void intView() {
        StatusBarUtil.addStatusView(getActivity(),rl_title_bar_layout_mine);
        tvMyFamilyMembershipArchives.setOnClickListener(this);
        tvMyMyAppointment.setOnClickListener(this);
        tvMyMyDoctor.setOnClickListener(this);
        tvMyMyFiles.setOnClickListener(this);
        tvMyPasswordManagement.setOnClickListener(this);
        ivMySetUp.setOnClickListener(this);

        myinfo_layout.setOnClickListener(this);
        layout_account_management.setOnClickListener(this);//账户管理
        tvMyShareFriends.setOnClickListener(this);//分享亲友
        tv_my_coupon.setOnClickListener(this);//我的优惠券
        tv_my_msg.setOnClickListener(this);//我的消息

        layout_my_appointment.setOnClickListener(this);//我的预约
        layout_share_friends.setOnClickListener(this);
        layout_my_family_file.setOnClickListener(this);
        layout_my_bingli.setOnClickListener(this);
        layout_my_kefu.setOnClickListener(this);


        // The null check in setHousekeeper keeps a repeated intView call from building a second
        // dialog.
        setHousekeeper();
    }

    /**
     * The first four views are matched by object identity and the rest by resource id in the
     * switch. Every branch except customer service reads TOKEN_KEY, and TextUtils.isEmpty treats
     * both a missing and an empty token as logged out, sending the user to LoginActivity instead.
     */
    @Override
    public void onClick(View view) {
        if (view == tvMyMyFiles) {
            if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                readyGo(LoginActivity.class);
            } else {
                // MyFilesActivity receives a title taken from string resources and an empty id
                // string in its extras.
                Bundle b=new Bundle();
                b.putString("title",getString(R.string.my_files));
                b.putString("id","");
                readyGo(MyFilesActivity.class,b);
            }
        } else if (view == tvMyMyDoctor) {
            if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                readyGo(LoginActivity.class);
            } else {
                readyGo(MineDoctorNewActivity.class);
            }
        } else if (view == tvMyPasswordManagement) {//修改密码
            if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                readyGo(LoginActivity.class);
            } else {

                // isPsw starts as "0" and changes only when onGetData's response carries a
                // non-zero code.
                if(isPsw.equals("1")){
                    // Reached only when a hasPassword response had a non-zero code and its data
                    // was exactly "1". Any other data value, or no response yet, leads to
                    // ForgetPasswordActivity.
                    readyGo(ModifyPwdActivity.class);
                }else{
                    readyGo(ForgetPasswordActivity.class);
                }
            }
        }else if(view==tv_my_msg){
            if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                readyGo(LoginActivity.class);
            } else {
                // Opens the message screen with a plain Intent from the host activity rather than
                // through readyGo.
                startActivity(new Intent(getActivity(), MineMessageActivity.class));
            }
        } else {
            switch (view.getId()) {
                case R.id.iv_my_set_up: //设置
                    if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                        readyGo(LoginActivity.class);
                    } else {
                        readyGo(SettingActivity.class);
                    }
                    break;
                case R.id.layout_account_management: // 账号管理
                    if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                        readyGo(LoginActivity.class);
                    } else {
                        readyGo(AccountManagementActivity.class);
                    }
                    break;
                case R.id.layout_share_friends:
                    if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                        readyGo(LoginActivity.class);
                    } else {
                        ShareDialogWindow shareDialogWindow = new ShareDialogWindow(getActivity());
                        // The share link is the stored APP_DOWNLOAD_URL_KEY value, followed by a
                        // fixed title and description and an empty fourth argument.
                        shareDialogWindow.setData(GetData.getSaveStrKey("APP_DOWNLOAD_URL_KEY"), "福安医家", "提供优质的医疗资源和健康管家、私人医生服务，传播中华优秀传统文化，为亿万家庭达成疾病的三级预防，实现福寿康宁的五福人生。", "");
                        shareDialogWindow.showAsDropDown();
                    }
                    break;
                case R.id.layout_my_appointment://我的预约
                    if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                        readyGo(LoginActivity.class);
                    } else {
                        readyGo(MyAppointmentActivity.class);
                    }
                    break;
                case R.id.myinfo_layout: //我的信息
                    if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                        readyGo(LoginActivity.class);
                    } else {
                        readyGo(MyInformationActivity.class);
                    }
                    break;

                case R.id.layout_my_family_file:
                    if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                        readyGo(LoginActivity.class);
                    } else {
                        readyGo(MyFamilyMemberActivity.class);
                    }
                    break;
                case R.id.layout_my_bingli:
                    if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                        readyGo(LoginActivity.class);
                    } else {
                        readyGo(MyBingLiActivity.class);
                    }

                    break;
                case R.id.layout_my_kefu:
                    // The only entry here that opens without checking for a token.
                    readyGo(KeFuActivity.class);
                    break;

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume through the silent getIndexR, so no loading state is shown. The
        // result reaches the screen later through setUser, and only if the parsed bean is
        // non-null.
        getMPresenter().getIndexR(getActivity());

    }

    /**
     * Persists the bean first, then reads ICON_KEY, NAME_KEY and AGE_KEY back from storage, so the
     * header shows what UserInfoUtils saved rather than the bean's own fields. A null bean leaves
     * the screen and storage unchanged.
     */
    @Override
    public void setUser(UserBean news) {

        if (news != null) {

            UserInfoUtils.setSaveInfo(news, getActivity());
            ILFactory.getLoader().loadNet(ivMyAvatar, GetData.getSaveStrKey("ICON_KEY"), new ILoader.Options(R.mipmap.ic_avatar, R.mipmap.ic_avatar));
            // An empty stored name clears the text instead of leaving the previous value in place.
            if (!TextUtils.isEmpty(GetData.getSaveStrKey("NAME_KEY"))) {
                tvMyName.setText(GetData.getSaveStrKey("NAME_KEY"));
            } else {
                tvMyName.setText("");
            }
            if (!TextUtils.isEmpty(GetData.getSaveStrKey("AGE_KEY"))) {
                // The age is shown as the stored value followed by the year string, e.g. a stored
                // "35" becomes "35" plus R.string.year. An empty value clears the field.
                tvMyAge.setText(GetData.getSaveStrKey("AGE_KEY") + getString(R.string.year));
            } else {
                tvMyAge.setText("");
            }
            // Copies the same stored name and avatar URL into the instant-messaging profile and
            // sets the friend-request policy to accept anyone. This runs on every successful
            // reload, so each resume sends the profile again.
            HashMap<String, Object> profile = new HashMap<>();
            profile.put("Tag_Profile_IM_Nick", GetData.getSaveStrKey("NAME_KEY"));//设置昵称
            profile.put("Tag_Profile_IM_Image", GetData.getSaveStrKey("ICON_KEY"));
            profile.put("Tag_Profile_IM_AllowType", "AllowType_Type_AllowAny");//设置加好友方式
            TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
                // A failed profile update does not affect the header, which was already filled
                // above before this call.
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess() {
                    Log.e("tag", "modify succ");
                }
            });
        }
    }

    private void setHousekeeper() {
        if (housekeeperDialogWindow == null) {
            housekeeperDialogWindow = new HousekeeperDialogWindow(getActivity());
        }
    }


    /**
     * Holds the data string from the hasPassword response. It stays "0" until such a response
     * arrives, and onClick treats only "1" as having a password.
     */
    private String isPsw="0";

    /**
     * Posts the stored token to Online/hasPassword on an io thread and delivers the reply on the
     * main thread. As a result, resultSuccess writes isPsw on the same thread that onClick reads
     * it from.
     */
    public void onGetData() {


        OkGo.<String>post(Url.getUrl() + "Online/hasPassword").
                params("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY), new boolean[0]).
                converter(new StringConvert()).
                adapt(new ObservableResponse<String>()).
                subscribeOn(Schedulers.io()).
                doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Response<String> responseData) {
                        // The body is trimmed so whitespace around the JSON text does not reach
                        // the parser.
                        resultSuccess(responseData.body().trim());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // Network errors are printed and passed as text to resultFailure, and
                        // isPsw keeps its earlier value.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Parses the body as a JSON object and stores data only when code is non-zero. For example,
     * {"code":1,"data":"1"} sets isPsw to "1", and getString also turns a numeric 1 into "1". A
     * reply with code 0 keeps the earlier value.
     */
    private void resultSuccess(String result) {

        Log.e("tag",result);


        JSONObject object = null;
        int code;
        // Malformed JSON, a missing code, or a missing data field when code is non-zero throws
        // JSONException. The exception is caught and printed, and isPsw stays as it was.
        try {
            object = new JSONObject(result);
            code = object.getInt("code");
            if (code != 0) {
                isPsw = object.getString("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    private void resultFailure(String error) {



    }
}

/*
 * Shows and edits the signed-in user's profile: avatar, name, ID number, derived sex and age,
 * masked phone and home address. Displayed values come from locally saved keys read through
 * GetData, and setData repaints them on resume and after each presenter callback that stores new
 * values. The presenter fetches the user in loadData, uploads a picked avatar image, and saves
 * name and ID after a confirm dialog; its replies land in the View methods here. When opened from
 * a home pop-up (source page HOME_AD) with a PopUpActBean, a successful save routes on to the
 * promoted screen instead of just closing.
 */
package com.vallevan.gyyk.ui.my.myinformation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.Params;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.dialog.PhotoDialogWindow;
import com.vallevan.gyyk.entity.PopUpActBean;
import com.vallevan.gyyk.entity.UserBean;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.newFunction.DoctorDetailNewActivity;
import com.vallevan.gyyk.newFunction.widget.webview.Html5Activity;
import com.vallevan.gyyk.permission.HelpActivity;
import com.vallevan.gyyk.permission.PermissionsChecker;
import com.vallevan.gyyk.permission.PermissonsConstant;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity;
import com.vallevan.gyyk.ui.home.nutritioncenter.NutritionCenterActivity;
import com.vallevan.gyyk.ui.knowledge.knowledgeinfo.KnowledgeInfoActivity;
import com.vallevan.gyyk.ui.my.myinformation.addressedit.AddressEditActivity;
import com.vallevan.gyyk.utils.GlideImageLoader;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.utils.UserInfoUtils;
import com.vallevan.gyyk.utils.idutil.IDCardUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import lib.ubiznet.et.base.dialog.RxDialogSureCancel;
import lib.ubiznet.et.base.view.StatusBarUtil;

public class MyInformationActivity extends MVPBaseActivity<MyInformationContract.View, MyInformationPresenter> implements MyInformationContract.View, View.OnClickListener {

    /**
     * Pop-up item passed in by the caller, possibly null; read only when the source page is
     * HOME_AD, to pick the screen opened after a successful save.
     */
    private PopUpActBean popUpActBean;

    @BindView(R.id.iv_modify_information_avatar)
    CircleImageView ivModifyInformationAvatar;
    @BindView(R.id.tv_modify_information_id_card)
    TextView tvModifyInformationIdCard;
    @BindView(R.id.tv_modify_information_name)
    TextView tvModifyInformationName;
    @BindView(R.id.tv_modify_information_sex)
    TextView tvModifyInformationSex;
    @BindView(R.id.tv_modify_information_age)
    TextView tvModifyInformationAge;
    @BindView(R.id.tv_modify_information_home_address)
    TextView tvModifyInformationHomeAddress;
    @BindView(R.id.tv_save_myinfo)
    TextView saveButton;
    @BindView(R.id.tv_back)
    ImageView tv_back;
    @BindView(R.id.tv_modify_information_phone)
    TextView tv_modify_information_phone;
    @BindView(R.id.rl_title_bar_layout_myinfo)
    RelativeLayout rl_title_bar_layout_myinfo;

    /**
     * Avatar source chooser built once in initSelectPicture; avatar clicks show it only after it
     * has been built.
     */
    private PhotoDialogWindow rxDialogList;
    /**
     * Last images returned by the picker, handed back to it when the gallery is opened again.
     */
    ArrayList<ImageItem> images = null;
    private ImagePicker imagePicker;
    private String mImagePath;
    /**
     * Caller tag from the extras; compared with Params.HOME_AD to decide where the screen goes
     * after saving or leaving.
     */
    private String sourcePage;

    @Override
    protected int setLayout() {
        return R.layout.activity_modify_information;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Either key may be missing, leaving the field null, which later checks treat as not
        // coming from HOME_AD.
        sourcePage = extras.getString(Params.SOURCE_PAGE);
        popUpActBean = extras.getParcelable(Params.SOURCE_DATA);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The shared title bar is hidden because this layout has its own bar, which StatusBarUtil
        // pads for the status bar.
        normalTitleBar.setVisibility(View.GONE);
        StatusBarUtil.addStatusView(this, rl_title_bar_layout_myinfo);
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        ivModifyInformationAvatar.setOnClickListener(this);
        tvModifyInformationHomeAddress.setOnClickListener(this);
        tvModifyInformationAge.setOnClickListener(this);
        tvModifyInformationSex.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        // Only an 11-character stored phone is masked and shown, keeping the first three and last
        // four characters: 13812345678 becomes 138****5678. Any other length leaves the field as
        // laid out.
        String main_phone = GetData.getSaveStrKey(MyConstants.USER_PHONE);
        if (!TextUtils.isEmpty(main_phone) && main_phone.length() == 11) {
            String replace2 = main_phone.substring(0, 3) + "****" + main_phone.substring(7);
            tv_modify_information_phone.setText(replace2);
        }
        // Fills sex and age live as the ID is typed, once it is exactly 18 characters; other
        // lengths are ignored, and an invalid 18-character value only toasts, leaving earlier sex
        // and age in place.
        tvModifyInformationIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && s.length() == 18) {
                    String id = s.toString();
                    boolean idCard = IDCardUtil.isIDCard(id);
                    if (idCard) {
                        int REALage = IDCardUtil.getRealAge(id);
                        String sex = IDCardUtil.getSex(id);
                        tvModifyInformationSex.setText(sex);
                        tvModifyInformationAge.setText(REALage + "岁");
                    } else {
                        ToastUtil.toastMsg("身份证号不正确，请重新填写");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Must run after imagePicker is set up, since the dialog's item handler configures that
        // picker.
        initSelectPicture();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    /**
     * From HOME_AD it replaces itself with MainActivity; otherwise it refuses to close until both
     * a name and an ID number are saved, toasting whichever is missing.
     */
    private void finishActivity() {
        if (TextUtils.equals(sourcePage, Params.HOME_AD)) {
            readyGoThenKill(MainActivity.class);
        } else {
            String name = GetData.getSaveStrKey("NAME_KEY");
            String idcard = GetData.getSaveStrKey("IDENTITY_KEY");
            if (TextUtils.isEmpty(name)) {
                ToastUtil.toastMsg(getResources().getString(R.string.please_input_name));
                return;
            }
            if (TextUtils.isEmpty(idcard)) {
                ToastUtil.toastMsg(getResources().getString(R.string.please_input_idcard));
                return;
            }
            finish();
        }
    }

    @Override
    protected void loadData() {
        // The reply arrives in setUser, which stores the user and repaints.
        getMPresenter().getIndex(this);
    }

    @Override
    public void onClick(View view) {
        // A fresh bundle per click; only the address branch fills it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_modify_information_avatar:
                if (rxDialogList != null) {
                    rxDialogList.showAsDropDown(view);
                }
                break;
            case R.id.tv_modify_information_home_address:
                // Passes the saved address so the editor starts from it.
                bundle.putString("data", GetData.getSaveStrKey("ADDRESS_KEY"));
                readyGo(AddressEditActivity.class, bundle);
                break;
            case R.id.tv_save_myinfo:
                // Reads the visible fields, not the saved keys, so typed but unsaved values are
                // what gets sent.
                String name = tvModifyInformationName.getText().toString().trim();
                String idcard = tvModifyInformationIdCard.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.toastMsg("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(idcard)) {
                    ToastUtil.toastMsg("请填写身份证号");
                    return;
                }
                RxDialogSureCancel rxDialogSure = new RxDialogSureCancel(this);
                rxDialogSure.setTitleStr("确定保存本条信息吗？");
                rxDialogSure.setContentStr("一经保存将无法修改，请慎重！");
                rxDialogSure.setSure("确定");
                rxDialogSure.setCancel("取消");
                // Sex and age are recomputed from the ID rather than read from the display: a sex
                // string equal to 男 is sent as "2" and anything else as "1", and age goes as its
                // decimal string, so 35 becomes "35". The reply arrives in modifyUserInfoSuccess
                // or modifyUserInfoFail.
                rxDialogSure.setSureListener(v -> {
                    rxDialogSure.dismiss();
                    String sex = IDCardUtil.getSex(idcard);
                    int age = IDCardUtil.getRealAge(idcard);
                    String sexStr;
                    if (TextUtils.equals(sex, "男")) {
                        sexStr = "2";
                    } else {
                        sexStr = "1";
                    }
                    getMPresenter().modifyUserInfo(this, name, idcard, sexStr, age + "");
                });
                rxDialogSure.setCancelListener(v -> rxDialogSure.dismiss());
                rxDialogSure.show();
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Both entries open ImageGridActivity with request code 100, whose result onActivityResult
     * passes to the presenter. The camera entry first checks the camera permission and, if it is
     * missing, opens HelpActivity with request code 101 instead; the gallery entry checks nothing.
     */
    private void initSelectPicture() {
        rxDialogList = new PhotoDialogWindow(this);
        rxDialogList.setOnItemClickListener(v -> {
            if (v == R.id.paizhao) {
                boolean b = PermissionsChecker.checkPermissions(this, PermissonsConstant.CAMERA_STATE);
                if (!b) {
                    HelpActivity.startActivityForResult(this, "", 101, PermissonsConstant.CAMERA_STATE);
                } else {
                    imagePicker.setMultiMode(false); //单选
                    imagePicker.setCrop(false);        //不进行裁剪
                    imagePicker.setSelectLimit(1);    //最多选择1张
                    Intent intent = new Intent(this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    startActivityForResult(intent, 100);
                }
            }
            if (v == R.id.xiangce) {
                imagePicker.setMultiMode(true);
                imagePicker.setCrop(false);        //不进行裁剪
                imagePicker.setSelectLimit(1);    //最多选择1张
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra("IMAGES", images);
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 comes from the permission helper: result 0 reopens the chooser under the
        // avatar so the user can try again, and result 1 shows the denial toast.
        if (requestCode == 101 && resultCode == 0) {
            if (rxDialogList != null) {
                rxDialogList.showAsDropDown(ivModifyInformationAvatar);
            }
        }
        if (requestCode == 101 && resultCode == 1) {
            ToastUtil.toastMsg(getResources().getString(R.string.permission_denied));
        } else if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                getMPresenter().getHeadImg(this, images.get(0).path);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void SuccessHeadImg(String path) {
        GetData.saveUserInfo(this, "ICON_KEY", path);
        ILFactory.getLoader().loadNet(ivModifyInformationAvatar, path,
                new ILoader.Options(R.mipmap.ic_avatar, R.mipmap.ic_avatar));
    }

    @Override
    public void setUser(UserBean data) {
        if (null != data) {
            // Stores first because setData reads only the saved keys, never the bean.
            UserInfoUtils.setSaveInfo(data, this);
            setData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repaints from saved keys each time the screen returns, picking up values stored while
        // another screen was on top.
        setData();
    }

    /**
     * A saved name, or a valid saved ID, locks its field, so once saved it cannot be edited here.
     * A saved but invalid ID puts an error text into the ID field and clears sex and age; with no
     * ID only a hint is set, leaving sex and age as they were. Address falls back to a not-filled
     * text.
     */
    private void setData() {
        ILFactory.getLoader().loadNet(ivModifyInformationAvatar,
                GetData.getSaveStrKey("ICON_KEY"),
                new ILoader.Options(R.mipmap.ic_avatar, R.mipmap.ic_avatar));

        if (!TextUtils.isEmpty(GetData.getSaveStrKey("NAME_KEY"))) {
            tvModifyInformationName.setText(GetData.getSaveStrKey("NAME_KEY"));
            tvModifyInformationName.setEnabled(false);
        } else {
            tvModifyInformationName.setText("");
        }

        if (!TextUtils.isEmpty(GetData.getSaveStrKey("IDENTITY_KEY"))) {
            boolean idCard = IDCardUtil.isIDCard(GetData.getSaveStrKey("IDENTITY_KEY"));
            if (idCard) {
                tvModifyInformationIdCard.setText(GetData.getSaveStrKey("IDENTITY_KEY"));
                tvModifyInformationIdCard.setEnabled(false);
                tvModifyInformationSex.setText(IDCardUtil.getSex(GetData.getSaveStrKey("IDENTITY_KEY")));
                tvModifyInformationAge.setText(IDCardUtil.getRealAge(GetData.getSaveStrKey("IDENTITY_KEY")) + "岁");
            } else {
                tvModifyInformationIdCard.setText("身份证号不正确，请重新填写");
                tvModifyInformationSex.setText("");
                tvModifyInformationAge.setText("");
            }
        } else {
            tvModifyInformationIdCard.setHint("未填写");

        }

        if (!TextUtils.isEmpty(GetData.getSaveStrKey("ADDRESS_KEY"))) {
            tvModifyInformationHomeAddress.setText(GetData.getSaveStrKey("ADDRESS_KEY"));
        } else {
            tvModifyInformationHomeAddress.setText("未填写");
        }

    }

    @Override
    public void setSex(String data) {
        // Stores and repaints, but setData never reads the stored sex or age; it derives both from
        // the ID.
        GetData.saveUserInfo(this, "SEX_KEY", data);
        setData();
    }

    @Override
    public void setAge(String data) {
        GetData.saveUserInfo(this, "AGE_KEY", data);
        setData();
    }

    @Override
    public void modifyUserInfoSuccess(String data) {
        ToastUtil.toastMsg(data);
        // Routes by type only when opened from HOME_AD with a pop-up item: 1 and 2 open doctor
        // screens with the doctor id, 3 an article with its id and the item, 5 a web page with the
        // item's URL. These keep this screen in the back stack and only type 4 closes it; unknown
        // types stay here after the toast.
        if (TextUtils.equals(sourcePage, Params.HOME_AD) && popUpActBean != null) {
            switch (popUpActBean.getType()) {
                case 1:
                    Bundle bundle = new Bundle();
                    bundle.putString("id", popUpActBean.getDoctorId());
                    bundle.putString(Params.SOURCE_PAGE, Params.HOME_AD);
                    readyGo(FamousDoctorInfoActivity.class, bundle);
                    break;
                case 2:
                    Bundle bundle1 = new Bundle();
                    bundle1.putString(Params.SOURCE_PAGE, Params.HOME_AD);
                    bundle1.putString("doctorId", popUpActBean.getDoctorId());
                    readyGo(DoctorDetailNewActivity.class, bundle1);
                    break;
                case 3:
                    Bundle bundle2 = new Bundle();
                    bundle2.putString(Params.SOURCE_PAGE, Params.HOME_AD);
                    bundle2.putString("id", popUpActBean.getArticleId());
                    bundle2.putParcelable(Params.SOURCE_DATA, popUpActBean);
                    readyGo(KnowledgeInfoActivity.class, bundle2);
                    break;
                case 4:
                    Bundle bundle3 = new Bundle();
                    bundle3.putString(Params.SOURCE_PAGE, Params.HOME_AD);
                    readyGoThenKill(NutritionCenterActivity.class, bundle3);
                    break;
                case 5:
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("WEB_URL", popUpActBean.getUrl());
                    bundle4.putInt("type", 2);
                    bundle4.putString(Params.SOURCE_PAGE, Params.HOME_AD);
                    readyGo(Html5Activity.class, bundle4);
                    break;
                default:
                    break;
            }
        } else {
            finish();
        }
    }

    @Override
    public void modifyUserInfoFail(String msg) {
        // Only toasts; the form is left as typed so the user can retry.
        ToastUtil.toastMsg(msg);
    }

}

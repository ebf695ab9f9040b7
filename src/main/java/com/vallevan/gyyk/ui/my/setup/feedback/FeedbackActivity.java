/*
 * Collects feedback text and up to three images and submits them through the presenter.
 * AddImgAdapter draws the image grid from the shared lists. Tapping the add cell opens the photo
 * dialog, whose choices launch the image picker under request code 100, and tapping an image opens
 * PhotoEnlargeDeleteActivity under code 250. onActivityResult merges picker results into lists and
 * trims images, the picker's last selection, after deletions. openCamera and its helpers prepare
 * an output URI for the system camera under request code 1002.
 */
package com.vallevan.gyyk.ui.my.setup.feedback;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.os.EnvironmentCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.dialog.PhotoDialogWindow;
import com.vallevan.gyyk.entity.UploadBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.permission.HelpActivity;
import com.vallevan.gyyk.permission.PermissionsChecker;
import com.vallevan.gyyk.permission.PermissonsConstant;
import com.vallevan.gyyk.ui.pictureEnlarge.PhotoEnlargeDeleteActivity;
import com.vallevan.gyyk.utils.GlideImageLoader;
import com.vallevan.gyyk.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lib.ubiznet.et.base.view.StatusBarUtil;

/**
 * description：意见反馈
 */
public class FeedbackActivity extends MVPBaseActivity<FeedbackContract.View, FeedbackPresenter> implements FeedbackContract.View, View.OnClickListener {

    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.rv_feedback_img)
    RecyclerView rvFeedbackImg;
    @BindView(R.id.tv_feedback_content_num)
    TextView tvFeedbackContentNum;//字数

    @BindView(R.id.iv_back_feedback)
    ImageView iv_back_feedback;//返回
    @BindView(R.id.tv_submit)
    TextView tv_submit;//提交

    @BindView(R.id.rl_title_bar_layout_feedback)
    RelativeLayout rl_title_bar_layout_feedback;//状态栏


    private AddImgAdapter addImgAdapter;
    /**
     * Shared by reference with AddImgAdapter; every change here has to be followed by
     * notifyDataSetChanged to show.
     */
    private List<UploadBean> lists = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle state) {

        normalTitleBar.setVisibility(View.GONE);
        // The layout brings its own title bar, so the base bar is hidden and a status-bar spacer
        // is added to the custom one.
        StatusBarUtil.addStatusView(this,rl_title_bar_layout_feedback);

        iv_back_feedback.setOnClickListener(view -> this.finish());
        tv_submit.setOnClickListener(this);


        // ImagePicker is a shared instance, so the mode, crop and limit set just before each
        // launch are what that launch uses.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        // Creates rxDialogList before the adapter listener can ask for it; onViewPicture still
        // checks it for null.
        initSelectPicture();

        rvFeedbackImg.setLayoutManager(new GridLayoutManager(this, 3));
        rvFeedbackImg.setHasFixedSize(true);
        rvFeedbackImg.setNestedScrollingEnabled(false);

        // The 3 here is the adapter's image limit and matches the 3 in the album limit.
        addImgAdapter = new AddImgAdapter(lists, 3);
        rvFeedbackImg.setAdapter(addImgAdapter);

        addImgAdapter.setOnItemClickListener(new AddImgAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Sends the whole list as JSON with the tapped index; the result under code 250
                // sends back the list that remains.
                bundle.putString("PHOTOLIST", JSON.toJSONString(lists));
                bundle.putInt("POSITION", position);
                readyGoForResult(PhotoEnlargeDeleteActivity.class, 250, bundle);
            }

            @Override
            public void onViewPicture(int positon) {
                if (rxDialogList != null) {
                    rxDialogList.showAsDropDown(rvFeedbackImg);
                }

            }
        });

        etFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only displays the length over 100; this listener does not cut the text.
                tvFeedbackContentNum.setText(s.length()+"/100");
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // tv_submit is the only view given this listener, so every click here is a submit.
        String content = etFeedbackContent.getText().toString();

        if (TextUtils.isEmpty(content)){
            ToastUtil.toastMsg("输入内容");
            return;
        }

        // Sends lng_lat as an empty string.
        getMPresenter().submitFeedback(this,content,"",lists);
    }

    @Override
    public void Success() {
        ToastUtil.toastMsg("提交成功");
        finish();
    }


    /**
     * The picker's last returned selection. It is preselected when the album opens again and
     * pruned when images are deleted in the enlarge screen.
     */
    private ArrayList<ImageItem> images = null;
    private ImagePicker imagePicker;
    private PhotoDialogWindow rxDialogList;

    private void initSelectPicture() {
        rxDialogList = new PhotoDialogWindow(this);
        rxDialogList.setOnItemClickListener(new PhotoDialogWindow.onItemClickListener() {

            @Override
            public void onClickItem(int id) {
                if (id == R.id.paizhao) {
                    // Without camera permission, HelpActivity is started under code 101, and its
                    // result is handled in onActivityResult.
                    if (!PermissionsChecker.checkPermissions(FeedbackActivity.this, PermissonsConstant.CAMERA_STATE)) {
                        HelpActivity.startActivityForResult(FeedbackActivity.this, "", 101, PermissonsConstant.CAMERA_STATE);
                    } else {
                        imagePicker.setMultiMode(false);
                        imagePicker.setCrop(false);//允许裁剪（单选才有效）
                        // Camera mode allows a single image; ImageGridActivity gets "TAKE" set to
                        // true.
                        imagePicker.setSelectLimit(1);
                        Intent intent = new Intent(FeedbackActivity.this, ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(intent, 100);
                    }
                }
                if (id == R.id.xiangce) {
                    // Example: lists holds two album photos that images also holds, so the limit
                    // is 3 - 2 + 2 = 3, which means those two plus one more.
                    imagePicker.setMultiMode(true);
                    imagePicker.setCrop(false);//允许裁剪（单选才有效）
                    // The picker counts the preselected images (all of them in lists) toward
                    // its limit, so the limit leaves room for three images in all.
                    imagePicker.setSelectLimit(3 - lists.size() + (images == null ? 0 : images.size()));
                    Intent intent = new Intent(FeedbackActivity.this, ImageGridActivity.class);
                    // The earlier selection is preselected in the picker, which is why results can
                    // repeat photos that are already in lists.
                    intent.putExtra("IMAGES", images);
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    /**
     * onActivityResult（）是用于当调用startActivityForResult方法加载B界面时，关闭B界面自动调用A界面的onActivityResult（）
     * requestCode：请求码，判断是哪个界面的返回信息，是startActivityForResult(intent,REQ_CODE)中第二个参数
     * resultCode：结果码，一般是Activity的常量RESULT_OK或RESULT_CANCELED.
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 0 from HelpActivity under code 101 reopens the photo dialog so the user can
        // choose again.
        if (requestCode == 101 && resultCode == 0) {
            if (rxDialogList != null) {
                rxDialogList.showAsDropDown(rvFeedbackImg);
            }

        }

        if (requestCode == 101 && resultCode == 1) {
            ToastUtil.toastMsg(getResources().getString(R.string.permission_denied));
        } else if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                // Replaces images with the new selection, which includes any preselected photos.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    for (int i = 0; i < images.size(); i++) {
                        UploadBean uploadBean = new UploadBean();
                        uploadBean.setImg_url(images.get(i).path);
                        // Appends to the list; a photo already in it (the picker hands the earlier
                        // pick back as preselected) is not added again.
                        boolean added = false;
                        // Example: lists has a.jpg and the picker returns a.jpg and b.jpg; a.jpg
                        // matches and is skipped, b.jpg is appended, and lists ends with two
                        // entries.
                        for (UploadBean kept : lists) {
                            added |= kept.getImg_url().equals(uploadBean.getImg_url());
                        }
                        if (!added) {
                            lists.add(uploadBean);
                        }
                    }
                }

                addImgAdapter.notifyDataSetChanged();
            } else {
                // Result 1004 with no data, or under another request code, shows a no-data toast.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == 250 && resultCode == 200) {
            // The returned JSON replaces lists entirely.
            String list = data.getStringExtra("PHOTOLIST");
            lists.clear();
            lists.addAll(JSON.parseArray(list, UploadBean.class));
            if (images != null) {
                // Walks backwards so removing index i does not shift entries still to be checked.
                // Example: images a, b, c with b deleted; i=2 keeps c, i=1 removes b, i=0 keeps a.
                for (int i = images.size() - 1; i >= 0; i--) {
                    boolean kept = false;
                    for (UploadBean bean : lists) {
                        kept |= bean.getImg_url().equals(images.get(i).path);
                    }
                    if (!kept) {
                        images.remove(i);
                    }
                }
            }
            addImgAdapter.notifyDataSetChanged();

        }
    }

    private Uri mCameraUri;// 图片地址
    private String mCameraImagePath;// 照片路径
    /**
     * True from SDK 28 up; those devices get a MediaStore URI instead of a file.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= 28;// 是否是android 9以上手机

    /**
     * 开始照相
     */
    private void openCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no app can handle the capture intent.
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            Uri photoUri = null;
            if (isAndroidQ) {  // 通过 MediaStore 创建图片地址
                photoUri = createImageUri();
            } else {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    mCameraImagePath = photoFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 适配安卓7.0
                        photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                    } else {
                        photoUri = Uri.fromFile(photoFile);
                    }
                }
            }

            // Stored even when null, so it holds the result of the latest attempt; the camera
            // starts only for a non-null URI.
            mCameraUri = photoUri;
            if (photoUri != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Gives the camera app write access to the output URI.
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(captureIntent, 1002);
            }
        }
    }

    // 创建一个图片地址uri,用于保存拍照后的照片
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            // Inserting empty ContentValues creates a new image entry and returns its URI, or null
            // if the insert fails.
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * 创建保存图片的文件
     */
    private File createImageFile() throws IOException {
        // Names the file after the current time to the second, so two shots in the same second get
        // the same name.
        String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            // mkdir creates only the last directory level.
            storageDir.mkdir();
        }
        File tempFile = new File(storageDir, imageName);
        // Returns null when the file's storage is not mounted; openCamera then starts no capture.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }
}

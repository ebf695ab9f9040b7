/*
 * Collects a medical consultation form (patient name, age, sex, ID number, illness description,
 * optional history and photos) and submits it to the server. If the returned fee is non-zero, it
 * takes a WeChat payment and then opens an IM chat with the doctor. The submit path runs submit →
 * fillWZDNew → resultSuccess(AskWZDBean), then either the free branch or PayDialog → pay. pay
 * builds a WeChat PayReq through one of two server paths, and the payment outcome comes back only
 * through the EventBus handler onEventPaySuccess, which leads to readGoImChat → addFriend. Photos
 * flow from the adapter's click callbacks through CameraDialog, a permission request and
 * ImageGridActivity into onActivityResult, which fills the shared uploadImgList that submit sends.
 * The EventBus registration made in initViewsAndEvents must stay paired with the unregister in
 * onDestroy.
 */
package com.vallevan.gyyk.newFunction.ask

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.fastjson.JSONObject
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.vallevan.gyyk.R
import com.vallevan.gyyk.api.Url
import com.vallevan.gyyk.api.UserApi
import com.vallevan.gyyk.base.MyApplication
import com.vallevan.gyyk.config.GetData
import com.vallevan.gyyk.config.MyConstants
import com.vallevan.gyyk.entity.AskWZDBean
import com.vallevan.gyyk.entity.MemberInfoBean
import com.vallevan.gyyk.entity.WXPayBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.newFunction.ImChatActivity
import com.vallevan.gyyk.newFunction.tools.Contants
import com.vallevan.gyyk.newFunction.widget.PayDialog
import com.vallevan.gyyk.ui.my.familyarchives.MyFamilyMemberActivity
import com.vallevan.gyyk.utils.GlideImageLoader
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.utils.idutil.IDCardUtil
import com.vallevan.gyyk.view.SwitchButton
import com.vallevan.gyyk.view.dialog.CameraDialog
import com.vallevan.gyyk.view.recyclerview.RecyclerGridDecoration
import com.vallevan.gyyk.wxapi.EvenBusCode
import com.vallevan.gyyk.wxapi.EventMsg

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import lib.ubiznet.et.base.view.StatusBarUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Consultation form screen built on MVPBaseActivity; its state is kept in private fields that the
 * submit, payment and IM callbacks read later, so these fields must be set before the asynchronous
 * steps that use them.
 */
class AskActivity : MVPBaseActivity<AskContract.View, AskPresenter>() {

    /**
     * Shared ImagePicker singleton; each launch sets multi-mode, crop and the limit again just
     * before starting the picker, so settings from an earlier pick never carry over.
     */
    private var imagePicker: ImagePicker? = null
    /**
     * Adapter that draws uploadImgList directly; every add, replace or remove on that list is
     * followed by notifyDataSetChanged so the grid stays in step.
     */
    var bindLiPhotoAdapter: BindLiAskPhotoAdapter? = null
    /**
     * Index of the photo being replaced; set when a PICTURE tile is clicked and read when request
     * 109 returns, so it must still index uploadImgList at that time.
     */
    var clickPosition: Int = 0

    /**
     * Last result list returned by ImageGridActivity for request 100 or 109.
     */
    private var images: ArrayList<ImageItem>? = null

    /**
     * Nothing is loaded here; the form is pre-filled from saved keys in initViewsAndEvents
     * instead.
     */
    override fun loadData() {
    }

    override fun setLayout(): Int {
        return R.layout.activity_ask
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    //对方tencentid
    private var msgId: String? = ""
    /**
     * Mirrors the history switch: when true, the history field is visible and must be non-empty
     * for the button to enable and for submit to pass.
     */
    private var isShowBingShi = false

    //性别 1、女 2、男
    private var sex = 2

    //接口返回的问诊单id
    private var askId = ""

    //doctorId
    private var doctorId = ""

    //im_name
    private var im_name = ""
    //im_id
    private var im_id = ""

    /**
     * Passed unchanged to fillWZDNew; "2" is used when the caller supplies no value.
     */
    private var isDrugWzd = "2"

    //身份证号
    private var identity = ""

    //问诊费
    private var mTalkfee = "0"

    /**
     * Reads the caller's extras. msgId has no default, so it is null when absent; every later
     * check uses TextUtils.isEmpty, which treats null and "" alike, and that check picks the
     * payment path and whether chat opens after payment.
     */
    override fun getBundleExtras(extras: Bundle) {
        msgId = extras.getString("msgId")
        doctorId = extras.getString("doctorId", "")
        im_name = extras.getString("im_name", "")
        im_id = extras.getString("im_id", "")
        isDrugWzd = extras.getString("isDrugWzd", "2")
        // Used only for the button label; the amount actually charged is the talkfee the server
        // returns in AskWZDBean.
        mTalkfee = extras.getString("talkfee", "0")
    }

    /**
     * Wires every view listener once. The EventBus registration here is what lets
     * onEventPaySuccess receive the payment result.
     */
    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this@AskActivity, findViewById<RelativeLayout>(R.id.rl_title_bar_layout_wenzhendan))
        EventBus.getDefault().register(this)
        imagePicker = ImagePicker.getInstance()
        if (imagePicker != null) {
            // The loader must be set before any ImageGridActivity is started, which the picker
            // launches below do.
            imagePicker?.imageLoader = GlideImageLoader()   //设置图片加载器
        }
        findViewById<TextView>(R.id.tv_wenzhendan_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_select_member).setOnClickListener {
            selectMember()
        }

        findViewById<TextView>(R.id.et_ask_name).setText(GetData.getSaveStrKey("NAME_KEY"))

        // submit sends this field rather than the ID text box's content, so after this point only
        // a member chosen in onActivityResult changes it.
        identity = GetData.getSaveStrKey("IDENTITY_KEY")
        if (!TextUtils.isEmpty(identity)) {
            findViewById<TextView>(R.id.et_ask_identity).setText(identity)
        }
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.et_ask_name).text.toString()))
            findViewById<TextView>(R.id.et_ask_name).setText(GetData.getSaveStrKey("NAME_KEY"))


        // For example, a talkfee extra of "30" makes the label "提交 (30 元)".
        findViewById<Button>(R.id.btn_ask_submit).text = "提交 ($mTalkfee 元)"
        findViewById<Button>(R.id.btn_ask_submit).setOnClickListener {
            submit()
        }
        //设置年龄
        findViewById<TextView>(R.id.et_ask_age).setText(GetData.getSaveStrKey("AGE_KEY"))

        //设置默认性别
        if ("1" == GetData.getSaveStrKey("SEX_KEY")) {
            findViewById<TextView>(R.id.tv_ask_sex).setText("女")
            sex = 1
        } else {
            findViewById<TextView>(R.id.tv_ask_sex).setText("男")
            sex = 2
        }

        // Turning the switch on makes history required, so the button state is recomputed with the
        // trimmed description and history. Turning it off only hides the field and leaves the
        // button as it was until the next description edit.
        findViewById<SwitchButton>(R.id.switchButton).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                isShowBingShi = isChecked
                if (isChecked) {
                    findViewById<View>(R.id.view_ask_line_1).visibility = View.VISIBLE
                    findViewById<AppCompatEditText>(R.id.et_bingshi_detail).visibility = View.VISIBLE
                    val miaoshuStr = findViewById<EditText>(R.id.et_bingqing_miaoshu).text.toString().trim()
                    val bingshiStr = findViewById<AppCompatEditText>(R.id.et_bingshi_detail).text.toString().trim()
                    // Example: description "头痛三天了" (5 chars) with history "高血压" enables the
                    // button; the same description with empty history disables it.
                    if (miaoshuStr.length >= 5 && bingshiStr.isNotEmpty()) {
                        findViewById<Button>(R.id.btn_ask_submit).isEnabled = true
                        findViewById<Button>(R.id.btn_ask_submit).setBackgroundColor(resources.getColor(R.color.bg_blue_71b3f8))
                    } else {
                        findViewById<Button>(R.id.btn_ask_submit).isEnabled = false
                        findViewById<Button>(R.id.btn_ask_submit).setBackgroundColor(resources.getColor(R.color.gray_text_999))
                    }

                } else {
                    findViewById<View>(R.id.view_ask_line_1).visibility = View.GONE
                    findViewById<AppCompatEditText>(R.id.et_bingshi_detail).visibility = View.GONE
                }

            }

        })

        // Enables the button when the untrimmed text is at least 5 chars and either the switch is
        // off or history is non-empty. Because the length is untrimmed here, submit re-checks the
        // trimmed text, so an enabled button can still be refused.
        findViewById<EditText>(R.id.et_bingqing_miaoshu).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.length >= 5) {
                    if (!isShowBingShi) {
                        findViewById<Button>(R.id.btn_ask_submit).isEnabled = true
                        findViewById<Button>(R.id.btn_ask_submit).setBackgroundColor(resources.getColor(R.color.bg_blue_71b3f8))

                    } else {
                        val bingshiStr = findViewById<AppCompatEditText>(R.id.et_bingshi_detail).text.toString().trim()
                        if (bingshiStr.isEmpty()) {
                            findViewById<Button>(R.id.btn_ask_submit).isEnabled = false
                            findViewById<Button>(R.id.btn_ask_submit).setBackgroundColor(resources.getColor(R.color.gray_text_999))
                        } else {
                            findViewById<Button>(R.id.btn_ask_submit).isEnabled = true
                            findViewById<Button>(R.id.btn_ask_submit).setBackgroundColor(resources.getColor(R.color.bg_blue_71b3f8))
                        }
                    }

                } else {
                    findViewById<Button>(R.id.btn_ask_submit).isEnabled = false
                    findViewById<Button>(R.id.btn_ask_submit).setBackgroundColor(resources.getColor(R.color.gray_text_999))
                }
            }
        })

        // Reacts to history edits by checking only the description length; an emptied history
        // therefore leaves the button enabled, and submit's own check catches it.
        findViewById<AppCompatEditText>(R.id.et_bingshi_detail).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val miaoshuStr = findViewById<EditText>(R.id.et_bingqing_miaoshu).text.toString().trim()
                if (miaoshuStr.length >= 5) {
                    findViewById<Button>(R.id.btn_ask_submit).isEnabled = true
                    findViewById<Button>(R.id.btn_ask_submit).setBackgroundColor(resources.getColor(R.color.bg_blue_71b3f8))

                } else {
                    findViewById<Button>(R.id.btn_ask_submit).isEnabled = false
                    findViewById<Button>(R.id.btn_ask_submit).setBackgroundColor(resources.getColor(R.color.gray_text_999))
                }
            }
        })

        //上传照片
        val layoutManager = GridLayoutManager(this, 4)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview_bingli_photo)
        recyclerView.setLayoutManager(layoutManager)
        val decoration = RecyclerGridDecoration(10)
        // uploadImgList is a property initialised at construction, so it already exists here even
        // though it is declared further down; the adapter keeps working on this same list.
        bindLiPhotoAdapter = BindLiAskPhotoAdapter(this, uploadImgList, false)
        findViewById<RecyclerView>(R.id.recyclerview_bingli_photo).addItemDecoration(decoration)
        findViewById<RecyclerView>(R.id.recyclerview_bingli_photo).adapter = bindLiPhotoAdapter

        if (null != bindLiPhotoAdapter) {
            // DEFAULT adds photos (request 100), DELETE removes the tile at position, and PICTURE
            // replaces one photo (request 109); any other style is ignored.
            bindLiPhotoAdapter?.setOnItemViewClickListener(object : BindLiAskPhotoAdapter.OnItemViewClickPicListener {
                override fun onItemViewClickListener(viewStyle: BindLiAskPhotoAdapter.ViewStyle, position: Int) {
                    when (viewStyle) {
                        BindLiAskPhotoAdapter.ViewStyle.DEFAULT -> {
                            //从相册选择照片
                            val cameraDialog = CameraDialog()
                            cameraDialog.show(supportFragmentManager, "")
                            cameraDialog.setOnCameraListener(object : CameraDialog.OnCameraListener {
                                // Option 0 asks only for storage permission and allows
                                // multi-select up to 5; option 1 also asks for CAMERA and passes
                                // TAKE=true with a single selection.
                                override fun onCamera(i: Int) {
                                    val rxPermissions = RxPermissions(this@AskActivity)
                                    when (i) {
                                        0 -> {
                                            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                    .subscribe(object : Consumer<Boolean> {
                                                        override fun accept(t: Boolean?) {
                                                            // RxPermissions emits true only when all requested
                                                            // permissions are granted; on refusal the
                                                            // permissions are requested again directly with
                                                            // request code 0.
                                                            if (t!!) {
                                                                //是否多选
                                                                imagePicker?.isMultiMode = true
                                                                //是否裁剪
                                                                imagePicker?.isCrop = false
                                                                // Each pick adds up to 5 images, and they still pass
                                                                // through the type screen (request 1024) before
                                                                // joining uploadImgList.
                                                                imagePicker?.selectLimit = 5
                                                                val intent = Intent(this@AskActivity, ImageGridActivity::class.java)
                                                                startActivityForResult(intent, 100)
                                                            } else {
                                                                ActivityCompat.requestPermissions(this@AskActivity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
                                                            }
                                                            // The dialog closes whether permission was granted
                                                            // or not.
                                                            cameraDialog.dismiss()
                                                        }
                                                    })
                                        }
                                        1 -> {
                                            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA)
                                                    .subscribe(object : Consumer<Boolean> {
                                                        override fun accept(t: Boolean?) {
                                                            if (t!!) {
                                                                //是否多选
                                                                imagePicker?.isMultiMode = false
                                                                //是否裁剪
                                                                imagePicker?.isCrop = false
                                                                imagePicker?.selectLimit = 1
                                                                val intent = Intent(this@AskActivity, ImageGridActivity::class.java)
                                                                intent.putExtra("TAKE", true)
                                                                startActivityForResult(intent, 100)
                                                            } else {
                                                                ActivityCompat.requestPermissions(this@AskActivity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 0)
                                                            }
                                                            cameraDialog.dismiss()
                                                        }

                                                    })
                                        }
                                    }
                                }
                            })
                        }
                        BindLiAskPhotoAdapter.ViewStyle.DELETE -> {
                            //删除图片
                            uploadImgList.removeAt(position)
                            bindLiPhotoAdapter?.notifyDataSetChanged()
                        }
                        BindLiAskPhotoAdapter.ViewStyle.PICTURE -> {
                            //更换图片
                            clickPosition = position
                            //从相册选择照片
                            val cameraDialog = CameraDialog()
                            cameraDialog.show(supportFragmentManager, "")
                            cameraDialog.setOnCameraListener(object : CameraDialog.OnCameraListener {
                                override fun onCamera(i: Int) {
                                    val rxPermissions = RxPermissions(this@AskActivity)
                                    when (i) {
                                        0 -> {
                                            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                    .subscribe(object : Consumer<Boolean> {
                                                        override fun accept(t: Boolean?) {
                                                            if (t!!) {
                                                                //是否多选
                                                                imagePicker?.isMultiMode = false
                                                                //是否裁剪
                                                                imagePicker?.isCrop = false
                                                                imagePicker?.selectLimit = 1
                                                                val intent = Intent(this@AskActivity, ImageGridActivity::class.java)
                                                                // Request code 109 routes the single chosen image to
                                                                // the replace branch of onActivityResult instead of
                                                                // the add flow.
                                                                startActivityForResult(intent, 109)
                                                            } else {
                                                                ActivityCompat.requestPermissions(this@AskActivity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
                                                            }
                                                            cameraDialog.dismiss()
                                                        }
                                                    })
                                        }
                                        1 -> {
                                            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA)
                                                    .subscribe(object : Consumer<Boolean> {
                                                        override fun accept(t: Boolean?) {
                                                            if (t!!) {
                                                                //是否多选
                                                                imagePicker?.isMultiMode = false
                                                                //是否裁剪
                                                                imagePicker?.isCrop = false
                                                                imagePicker?.selectLimit = 1
                                                                val intent = Intent(this@AskActivity, ImageGridActivity::class.java)
                                                                intent.putExtra("TAKE", true)
                                                                startActivityForResult(intent, 109)
                                                            } else {
                                                                ActivityCompat.requestPermissions(this@AskActivity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 0)
                                                            }
                                                            cameraDialog.dismiss()
                                                        }
                                                    })
                                        }
                                    }
                                }

                            })
                        }
                        else -> {
                        }
                    }
                }
            })
        }
    }

    /**
     * Opens the family member list in selection mode; only a result code of 1032 on request 1033
     * fills the form.
     */
    private fun selectMember() {
        val intent = Intent(this@AskActivity, MyFamilyMemberActivity::class.java)
        intent.putExtra("switchperson", true)
        startActivityForResult(intent, 1033)

    }

    /**
     * Validates in order (name, age, age not 0, trimmed description of at least 5 chars, history
     * when the switch is on), stopping at the first failure with a toast, then posts the form with
     * the photo list. For example, age "0" is refused while age "35" passes.
     */
    private fun submit() {
        val name = findViewById<TextView>(R.id.et_ask_name).text.toString().trim()
        val age = findViewById<TextView>(R.id.et_ask_age).text.toString().trim()
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.et_ask_name).text.toString().trim())) {
            ToastUtil.toastMsg("请输入姓名")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.et_ask_age).text.toString().trim())) {
            ToastUtil.toastMsg("请输入年龄")
            return
        }

        if (Integer.valueOf(findViewById<TextView>(R.id.et_ask_age).text.toString().trim()) == 0) {
            ToastUtil.toastMsg("请输入正确的年龄")
            return
        }
        val miaoshu = findViewById<EditText>(R.id.et_bingqing_miaoshu).text.toString().trim()
        if (TextUtils.isEmpty(miaoshu) || miaoshu.length < 5) {
            ToastUtil.toastMsg("请填写病情描述，并且不少于5个字")
            return
        }
        val bingshiDetail = findViewById<AppCompatEditText>(R.id.et_bingshi_detail).text.toString().trim()
        if (isShowBingShi) {
            if (TextUtils.isEmpty(bingshiDetail)) {
                ToastUtil.toastMsg("请输入病史详情")
                return
            }
        }
        // The builder sends Contants.famousId as the doctor's id when there is no tencentid.
        Contants.famousId = doctorId
        // The server reply counts as success only when the code equals "1" ignoring case; if
        // parsing into AskWZDBean yields null, nothing further happens and the screen stays open.
        HttpPost.getDataDialog(this, UserApi.fillWZDNew(msgId,
                sex, name, age, isDrugWzd, miaoshu, identity, bingshiDetail, uploadImgList), object : SuccessListenter {
            override fun success(entityBean: EntityBean<*>) {
                if ("1".equals(entityBean.code, true)) {
                    val archivesBean = FastJsonTo.StringToObject(this@AskActivity, entityBean, AskWZDBean::class.java)
                    if (null != archivesBean) {
                        resultSuccess(archivesBean)
                    }
                } else {
                    ToastUtil.toastMsg(entityBean.message)
                }
            }

            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }

        })

    }

    /**
     * Keeps the sheet id as askId, which the payment request and the IM custom message both need
     * later. Only the exact strings "0", "0.0" and "0.00" count as free, so "0.000" would still
     * open the pay dialog.
     */
    private fun resultSuccess(archivesBean: AskWZDBean) {
        askId = "" + archivesBean.sheetid
        //首先判断有没有问诊费，有就有支付
        if (archivesBean.talkfee == "0" || archivesBean.talkfee == "0.0" || archivesBean.talkfee == "0.00") {
            ToastUtil.toastMsg("提交成功")
            // On the free path, chat starts without checking msgId, and finish runs at once while
            // addFriend's callback completes later.
            readGoImChat()
            finish()
        } else {
            // Only the server's fee is passed on to pay; the arguments that onPay receives are not
            // used.
            val payDialog = PayDialog(1, archivesBean.talkfee)
            payDialog.show(supportFragmentManager, "")
            payDialog.setOnPayDialogListener(object : PayDialog.OnPayDialogListener {
                override fun onPay(type: Int, index: Int, phone: String, code: String, message: String) {
                    pay(archivesBean.talkfee)
                }
            })
        }

    }

    //支付
    private fun pay(price: String) {
        if (TextUtils.isEmpty(msgId))
            HttpPost.getDataDialog(this, UserApi.payWzdNew(price, askId), object : SuccessListenter {
                override fun success(entityBean: EntityBean<*>) {
                    if ("1".equals(entityBean.code, true)) {
                        val askWZDBean = FastJsonTo.StringToObject(this@AskActivity, entityBean, WXPayBean::class.java)
                        if (null != askWZDBean) {
                            resultSuccess(askWZDBean)
                        }
                    } else {
                        ToastUtil.toastMsg(entityBean.message)
                    }
                }

                override fun fail(error: String) {
                    ToastUtil.toastMsg(error)
                }

            })
        else
            OkGo.post<String>(Url.getUrl() + "Online/payWzd")
                    .params("token", GetData.getSaveStrKey(MyConstants.TOKEN_KEY))
                    .params("tencentid", msgId)
                    .params("money", price)
                    .converter(StringConvert())
                    .adapt(ObservableResponse())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { disposable ->
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Response<String>> {
                        override fun onComplete() {

                        }

                        override fun onNext(response: Response<String>) {
                            // The body is trimmed before JSON parsing so surrounding whitespace
                            // cannot break the parse.
                            paySuccess(response.body().trim())
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            resultFailure(e.toString())
                        }

                        override fun onSubscribe(d: Disposable) {

                        }
                    })


    }

    /**
     * Overload chosen by parameter type for the payWzdNew path; it copies the bean's prepay fields
     * into a PayReq and hands it to the WeChat SDK. The outcome reaches this activity only through
     * onEventPaySuccess.
     */
    private fun resultSuccess(askWZDBean: WXPayBean) {
        val wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        wxapi.registerApp("YOUR_WECHAT_APP_ID")
        val payReq = PayReq()
        //应用ID
        payReq.appId = "YOUR_WECHAT_APP_ID"
        //商户号
        payReq.partnerId = askWZDBean.partnerid
        //预支付交易会话ID
        payReq.prepayId = askWZDBean.prepayid
        //扩展字段
        payReq.packageValue = askWZDBean.pack
        //随机字符串
        payReq.nonceStr = askWZDBean.noncestr
        //时间戳
        payReq.timeStamp = askWZDBean.timestamp
        //签名
        payReq.sign = askWZDBean.sign

        wxapi.sendReq(payReq)
    }

    /**
     * Builds the same PayReq as resultSuccess(WXPayBean), but from raw JSON. It requires code 1
     * and reads the fields from "data", mapping key "package" to packageValue; timestamp is read
     * as an int and turned into a string, so 1700000000 becomes "1700000000". Any other code
     * toasts the server message, and a parse error is only printed.
     */
    private fun paySuccess(result: String) {
        Log.e("tag", result)
        try {
            val json = JSONObject.parseObject(result)
            if (json.getIntValue("code") === 1) {
                val jsonObject = json.getJSONObject("data")
                val wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
                wxapi.registerApp("YOUR_WECHAT_APP_ID")
                val payReq = PayReq()
                //应用ID
                payReq.appId = "YOUR_WECHAT_APP_ID"
                //商户号
                payReq.partnerId = jsonObject.getString("partnerid")
                //预支付交易会话ID
                payReq.prepayId = jsonObject.getString("prepayid")
                //扩展字段
                payReq.packageValue = jsonObject.getString("package")
                //随机字符串
                payReq.nonceStr = jsonObject.getString("noncestr")
                //时间戳
                payReq.timeStamp = "" + jsonObject.getIntValue("timestamp")
                //签名
                payReq.sign = jsonObject.getString("sign")

                wxapi.sendReq(payReq)

            } else {
                Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show()
            }
        } catch (e: com.alibaba.fastjson.JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Handles payment results posted on EventBus. It acts only on events whose ac equals this
     * activity's localClassName and whose BaseResp errCode is 0; then it posts EventMsg(1001,
     * askId), opens chat only when msgId is non-empty, and finishes. A non-zero errCode leaves the
     * screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(eventBusCode: EvenBusCode?) {
        if (null != eventBusCode && eventBusCode.ac == localClassName) {
            if (null != eventBusCode.baseResp && (eventBusCode.baseResp as BaseResp).errCode == 0) {
                if ((eventBusCode.baseResp as BaseResp).errCode === 0) {
                    ToastUtil.toastMsg("提交成功")
                    EventBus.getDefault().post(EventMsg(1001, askId))
                    if (!TextUtils.isEmpty(msgId))
                        readGoImChat()
                    finish()
                }
            }
        }

    }

    /**
     * Starts the chat hand-off by passing im_id to addFriend; the list built here is not passed
     * on.
     */
    private fun readGoImChat() {
        val idList = java.util.ArrayList<String>()
        idList.add(im_id)
        addFriend(im_id)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initViewsAndEvents, so no payment event reaches this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Photos to upload, each with a path and a type string; this activity owns the list, the
     * adapter displays it, and submit sends it to fillWZDNew.
     */
    val uploadImgList: ArrayList<SelectPhotoTypeBean> = ArrayList()
    /**
     * Dispatches on request and result code pairs: 1033/1032 member chosen, 1024/1025 typed photos
     * to append, 100/1004 picked photos to type, and 109/1004 single photo to replace. Any other
     * pair is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //从成员列表中返回
        if (requestCode == 1033 && resultCode == 1032) {
            // The member screen must return extras holding a MemberInfoBean under "archivesBean";
            // the cast fails if anything else is stored there.
            val b = data!!.extras
            val archivesBean = b!!.getSerializable("archivesBean")
            archivesBean as MemberInfoBean
            findViewById<TextView>(R.id.et_ask_name).text = archivesBean.name
            //性别 1:女；2：男
            if (archivesBean.sex == "1") {
                sex = 1
                findViewById<TextView>(R.id.tv_ask_sex).text = "女"
            } else if (archivesBean.sex == "2") {
                sex = 2
                findViewById<TextView>(R.id.tv_ask_sex).text = "男"
            } else {
                // When sex is neither "1" nor "2", the label comes from the ID number via
                // IDCardUtil, and only the result "女" maps to 1; anything else maps to 2.
                val getSex = IDCardUtil.getSex(archivesBean.identity)
                findViewById<TextView>(R.id.tv_ask_sex).text = getSex
                sex = if (TextUtils.equals(getSex, "女")) 1 else 2

            }
            // Replaces the identity that submit sends, so a chosen member's ID number overrides
            // the saved one.
            identity = archivesBean.identity
            findViewById<TextView>(R.id.et_ask_age).text = archivesBean.age
            findViewById<TextView>(R.id.et_ask_identity).text = identity

        } else if (requestCode == 1024 && resultCode == 1025) {

            // Every returned image becomes one SelectPhotoTypeBean sharing the batch's single
            // photoTypeString and is appended. For example, 3 images picked with one type give 3
            // new entries of that type.
            val extras = data?.extras
            val photoTypeString: String? = extras?.getString("photoTypeString")
            val list = extras?.getSerializable("imageList") as ArrayList<ImageItem>
            for (i in list) {
                val bean = SelectPhotoTypeBean()
                bean.photoString = i.path
                bean.photoTypeString = photoTypeString
                uploadImgList.add(bean)
            }
            bindLiPhotoAdapter?.notifyDataSetChanged()

        } else if (requestCode == 100 && resultCode == 1004) {
            //返回多张照片的路径
            if (data != null && requestCode == 100) {
                // Any non-empty pick is not added yet; it is forwarded to BingLiPhotoTypeActivity
                // under request 1024 so a type can be chosen first.
                images = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                if (images != null) {
                    if (images!!.size > 0) {
                        val intent = Intent(this@AskActivity, BingLiPhotoTypeActivity::class.java)
                        val imageBundle = Bundle()
                        imageBundle.putSerializable("imageList", images)
                        intent.putExtras(imageBundle)

                        startActivityForResult(intent, 1024)
                    }
                }
            } else {
                // Reached when no data Intent comes back for a matching request and result code.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show()
            }

        } else if (requestCode == 109 && resultCode == 1004) {
            //返回照片的路径
            if (data != null && requestCode == 109) {
                // Only the first returned image is used; it overwrites the path of the entry at
                // clickPosition and keeps that entry's photo type.
                images = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                if (images != null) {
                    if (images!!.size > 0) {
                        val bean = uploadImgList[clickPosition]
                        bean.photoString = images!![0].path
                        uploadImgList[clickPosition] = bean
                        bindLiPhotoAdapter?.notifyDataSetChanged()
                    }
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * Adds the doctor as an IM friend; an empty id returns at once with no chat. Result codes 0
     * and 30001 both send the sheet message and open a one-to-one chat, the listed limit,
     * blacklist and pending codes show their own toasts, and any other code shows the code plus
     * resultInfo. finish follows every successful callback, while onError does nothing.
     */
    private fun addFriend(userId: String) {

        Log.i("tomwu", "addFriend    $userId")
        if (TextUtils.isEmpty(userId)) {
            return
        }
        val v2TIMFriendAddApplication = V2TIMFriendAddApplication(userId)
        v2TIMFriendAddApplication.addSource = "android"
        V2TIMManager.getFriendshipManager().addFriend(v2TIMFriendAddApplication, object : V2TIMValueCallback<V2TIMFriendOperationResult> {
            override fun onSuccess(v2TIMFriendOperationResult: V2TIMFriendOperationResult) {
                when (v2TIMFriendOperationResult.resultCode) {
                    0 -> {
                        ToastUtil.toastMsg("十号成功")
                        val jsonObject = JSONObject()
                        // Custom message payload; for askId "123" the JSON is
                        // {"imType":3,"sheetId":"123"}, with sheetId sent as a string because
                        // askId is a String.
                        jsonObject["imType"] = 3
                        jsonObject["sheetId"] = askId
                        val messageInfo = MessageInfoUtil.buildCustomMessage(jsonObject.toJSONString())
                        // Sent to im_id as a one-to-one message with no group id, priority 0,
                        // online-only off and no offline push info; the outcome is only logged and
                        // does not block opening the chat.
                        V2TIMManager.getMessageManager().sendMessage(messageInfo.timMessage, im_id, null, 0, false, null, object : V2TIMSendCallback<V2TIMMessage> {
                            override fun onSuccess(v2TIMMessage: V2TIMMessage) {
                                Log.i("tomwu", "sendLiveGroupMessage onSuccess")
                            }

                            override fun onError(code: Int, desc: String) {
                                Log.e("tomwu", "sendLiveGroupMessage fail:$code=$desc")
                            }

                            override fun onProgress(progress: Int) {}
                        })


                        //直接跳转到聊天页面
                        val chatInfo = ChatInfo()
                        // C2C conversation keyed by im_id and titled im_name, handed to
                        // ImChatActivity as a Serializable extra.
                        chatInfo.type = TIMConversationType.C2C.value()
                        chatInfo.id = im_id
                        chatInfo.chatName = im_name

                        val intent = Intent(MyApplication.getAppContext(), ImChatActivity::class.java)
                        intent.putExtra("chatInfo", chatInfo as Serializable)
                        startActivity(intent)

                    }
                    30001 -> {
                        run {
                            // Same custom message and chat hand-off as the code-0 branch.
                            val jsonObject = JSONObject()
                            jsonObject["imType"] = 3
                            jsonObject["sheetId"] = askId
                            val messageInfo = MessageInfoUtil.buildCustomMessage(jsonObject.toJSONString())
                            V2TIMManager.getMessageManager().sendMessage(messageInfo.timMessage, im_id, null, 0, false, null, object : V2TIMSendCallback<V2TIMMessage> {
                                override fun onSuccess(v2TIMMessage: V2TIMMessage) {
                                    Log.i("tomwu", "sendLiveGroupMessage onSuccess")
                                }

                                override fun onError(code: Int, desc: String) {
                                    Log.e("tomwu", "sendLiveGroupMessage fail:$code=$desc")
                                }

                                override fun onProgress(progress: Int) {}
                            })


                            //直接跳转到聊天页面
                            val chatInfo = ChatInfo()
                            chatInfo.type = TIMConversationType.C2C.value()
                            chatInfo.id = im_id
                            chatInfo.chatName = im_name

                            val intent = Intent(MyApplication.getAppContext(), ImChatActivity::class.java)
                            intent.putExtra("chatInfo", chatInfo as Serializable)
                            startActivity(intent)
                        }
                    }
                    30010 -> {
                        ToastUtil.toastMsg("您的好友数已达系统上限")
                    }
                    30014 -> {
                        ToastUtil.toastMsg("对方的好友数已达系统上限")
                    }
                    30515 -> {
                        ToastUtil.toastMsg("被加好友在自己的黑名单中")
                    }
                    30516 -> {
                        ToastUtil.toastMsg("对方已禁止加好友")
                    }
                    30525 -> {
                        ToastUtil.toastMsg("您已被被对方设置为黑名单")
                    }
                    30539 -> {
                        ToastUtil.toastMsg("等待好友审核同意")
                    }
                    else -> {
                        ToastUtil.toastMsg(v2TIMFriendOperationResult.resultCode.toString() + v2TIMFriendOperationResult.resultInfo)
                    }
                }

                // Runs after every result code, including the failure toasts, so the form closes
                // whatever the friend outcome.
                finish()
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    /**
     * Called from the OkGo error path; the empty body means that failure produces no visible
     * feedback.
     */
    private fun resultFailure(error: String) {
    }

}

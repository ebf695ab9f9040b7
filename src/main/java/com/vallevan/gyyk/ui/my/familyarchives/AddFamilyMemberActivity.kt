/*
 * Screen for adding a family member. It checks the name, ID number and phone typed into the form,
 * and fills in sex and age from a valid 18-character ID while it is typed. The values then go to
 * AddMyFamilyMemberPresenter, which answers through addFamilyMemberSuccess or addFamilyMemberFail.
 * On success the screen sets result code 1078 and closes, so the screen that opened it receives
 * that code.
 */
package com.vallevan.gyyk.ui.my.familyarchives

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.ArchivesBean
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.utils.idutil.IDCardUtil

import kotlinx.android.synthetic.main.activity_add_family_member.*

import lib.ubiznet.et.base.view.StatusBarUtil

class AddFamilyMemberActivity : MVPBaseActivity<AddMyFamilyMemberContract.View, AddMyFamilyMemberPresenter>()
    , AddMyFamilyMemberContract.View {
    override fun setLayout(): Int {
        return R.layout.activity_add_family_member
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        // The base title bar is hidden, and StatusBarUtil.addStatusView is applied to this
        // screen's own title bar layout instead.
        normalTitleBar.visibility= View.GONE
        StatusBarUtil.addStatusView(this,rl_title_bar_layout_add_family_member)
        //返回
        iv_back_add_family_member.setOnClickListener {
            finish()
        }
        //保存
        tv_family_member_binding.setOnClickListener {
            saveFamilyMember()
        }
        //输入满18位身份证号后自动填写性别和年龄
        et_idcard_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // This runs on every edit but acts only when the text is exactly 18 characters. A
            // valid ID fills the sex and age fields that saveFamilyMember later reads. An invalid
            // one shows an error toast each time the length reaches 18.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s!=null) {
                    if (s.length==18){
                        if (IDCardUtil.isIDCard(s.toString())) {
                            et_sex.setText(IDCardUtil.getSex(s.toString()))
                            et_age.setText(IDCardUtil.getRealAge(s.toString()).toString())
                        } else {
                            ToastUtil.toastMsg("身份证号码错误，请重新填写")
                        }
                    }

                }
            }
        })
    }

    /**
     * Fields are checked in order, and a toast stops the save at the first failure: a blank
     * trimmed name, then an ID rejected by IDCardUtil.isIDCard, then a bad phone. Sex and age are
     * not checked and are sent as typed or auto-filled.
     */
    private fun saveFamilyMember(){
        val realName = et_name.text.toString().trim()
        if(TextUtils.isEmpty(realName)){
            ToastUtil.toastMsg("请输入姓名")
            return
        }
        val idCardId = et_idcard_name.text.toString().trim()
        if(!IDCardUtil.isIDCard(idCardId)){
            ToastUtil.toastMsg("请输入正确的身份证号")
            return
        }
        // Only the exact text 男 maps to "2". Anything else, including an empty field, maps to "1".
        val sex = et_sex.text.toString()
        //性别类型：男为2，其余为1
        val sexType = if (TextUtils.equals("男",sex)){
            "2"
        }else{
            "1"
        }
        val age = et_age.text.toString()
        val phoneNumber = et_phone_number.text.toString()
        // An empty phone fails too, because its length is 0. For example, the 10-character
        // "1381234567" is rejected, while any 11 characters pass, digits or not.
        if(!TextUtils.isEmpty(phoneNumber) && phoneNumber.length==11){
            mPresenter?.addFamilyMember(this,realName,sexType,idCardId,age,phoneNumber)
        }else{
            ToastUtil.toastMsg("请输入正确的手机号")
        }
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun loadData() {
    }

    /**
     * Result 1078 is set only here. Pressing back finishes without setting it, so the caller gets
     * the default cancelled result.
     */
    override fun addFamilyMemberSuccess(archivesBean: ArchivesBean) {
        ToastUtil.toastMsg("添加成功")
        setResult(1078)
        finish()
    }

    override fun addFamilyMemberFail(error: String) {
        ToastUtil.toastMsg(error)
    }


}

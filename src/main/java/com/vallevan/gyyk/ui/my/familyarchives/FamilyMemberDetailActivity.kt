/*
 * Shows one family member's details and lets the user delete that record after confirming in a
 * dialog. The member id arrives as the "id" bundle extra. loadData asks
 * FamilyMemberDetailPresenter for the details, which come back in getFamilyMemberDetailSuccess and
 * fill the text views. Deleting goes through the same presenter, and on success the screen sets
 * result code 1079 and closes.
 */
package com.vallevan.gyyk.ui.my.familyarchives

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.vallevan.gyyk.R
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_family_member_detail.*

import lib.ubiznet.et.base.dialog.RxDialogSureCancel
import lib.ubiznet.et.base.view.StatusBarUtil

class FamilyMemberDetailActivity : MVPBaseActivity<FamilyMemberDetailContract.View
        , FamilyMemberDetailPresenter>() , FamilyMemberDetailContract.View{

    // Starts as an empty string but becomes null when the extras or the "id" key are missing.
    // loadData and realDeleteFamilyMember skip their requests only when it is null.
    var id:String? = ""

    override fun setLayout(): Int {
        return R.layout.activity_family_member_detail
    }


    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility= View.GONE
        StatusBarUtil.addStatusView(this,rl_title_bar_layout_family_member_detail)
        //返回
        iv_back_add_family_member_detail.setOnClickListener {
            finish()
        }
        //删除该档案
        tv_family_member_delete.setOnClickListener {
            deleteFamilyMember()
        }
    }

    /**
     * 删除确认
     */
    private fun deleteFamilyMember() {
        val dialog = RxDialogSureCancel(this)
        dialog.setTitleStr(resources.getString(R.string.family_member_delete_dialog_title))
        dialog.setContentStr(resources.getString(R.string.family_member_delete_dialog_content))
        dialog.setCancel(resources.getString(R.string.cancel))
        dialog.setSure(resources.getString(R.string.delete))
        dialog.setCancelListener(View.OnClickListener {
            dialog.dismiss()
        })
        // The server delete runs only from the sure button; cancel just dismisses the dialog.
        dialog.setSureListener(View.OnClickListener {
            realDeleteFamilyMember()
        })
        dialog.show()
    }

    /**
     * 删除服务器数据
     */
    private fun realDeleteFamilyMember() {
        if(id!=null){
            mPresenter?.deleteFamilyMember(this,id!!)
        }
    }

    override fun loadData() {
        if(id!=null){
            mPresenter?.getFamilyMemberDetail(this,id!!)
        }
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun getBundleExtras(extras: Bundle?) {
        id = extras?.getString("id")
    }

    // The string argument is ignored; reaching this callback is enough to close with result 1079.
    override fun deleteFamilyMemberSuccess(memberInfoBeanList: String) {
        ToastUtil.toastMsg("删除成功")
        setResult(1079)
        finish()
    }

    override fun deleteFamilyMemberFail(error: String) {
        ToastUtil.toastMsg(error)
    }

    override fun getFamilyMemberDetailSuccess(memberInfoBean: FamilyMemberDetailBean) {
        tv_name.text = memberInfoBean.getName()
        tv_idcard_name.text = memberInfoBean.getIdentity()
        if(TextUtils.equals("1",memberInfoBean.getSex())){
            tv_sex.text = "女"
        }else{
            tv_sex.text = "男"
        }
        tv_age.text = memberInfoBean.getAge()
        tv_phone_number.text = memberInfoBean.getTel()
        // A Himself value of "1" hides the delete button, so that record cannot be deleted from
        // this screen; any other value shows the button.
        if (TextUtils.equals("1",memberInfoBean.getHimself())){
            tv_family_member_delete.visibility = View.GONE
        }else{
            tv_family_member_delete.visibility = View.VISIBLE
        }
    }

    override fun getFamilyMemberDetailFail(error: String) {
        ToastUtil.toastMsg(error)
    }

}

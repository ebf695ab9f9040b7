/*
 * Binds each MemberInfoBean to one item_family_members row for BaseQuickAdapter. Each row shows
 * the name, sex, age, ID number and phone.
 */
package com.vallevan.gyyk.ui.my.familyarchives

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.MemberInfoBean

class FamilyMemberAdapter(data: List<MemberInfoBean>) : BaseQuickAdapter<MemberInfoBean,BaseViewHolder>(R.layout.item_family_members,data) {
    override fun convert(helper: BaseViewHolder?, item: MemberInfoBean?) {
        helper?.setText(R.id.tv_family_name,item?.getName())
        // Sex code "1" shows 女, and any other value, including null, shows 男. This matches the
        // codes AddFamilyMemberActivity sends.
        if (TextUtils.equals(item?.getSex(), "1")){
            helper?.setText(R.id.tv_family_sex,"女")
        }else{
            helper?.setText(R.id.tv_family_sex,"男")
        }
        helper?.setText(R.id.tv_family_age,item?.getAge().toString()+"")
        helper?.setText(R.id.tv_id_number,item?.getIdentity())
        helper?.setText(R.id.tv_family_member_relation,item?.getTel())
    }
}

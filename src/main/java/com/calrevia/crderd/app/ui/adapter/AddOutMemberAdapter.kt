package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup

import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.MemberBean

import quickadapter.BaseQuickAdapter

import viewholder.BaseViewHolder

/**
 * Rows for outside members, each showing only the member's phone.
 */
class AddOutMemberAdapter : BaseQuickAdapter<MemberBean,BaseViewHolder>(){

    override fun onBindViewHolder(helper: BaseViewHolder, position: Int, item: MemberBean?) {
        // The phone goes in the name field; a null item throws here.
        helper.setText(R.id.tv_name, item!!.phone)


    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(R.layout.item_add_out_member, parent)
    }



}

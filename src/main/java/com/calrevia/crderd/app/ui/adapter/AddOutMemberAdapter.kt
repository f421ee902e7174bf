/*
 * Shows each MemberBean as one row of item_add_out_member with the member's phone number in the
 * tv_name text view. The adapter only inflates and binds, so the rows come from whatever list is
 * submitted to it.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup

import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.MemberBean

import com.chad.library.adapter4.BaseQuickAdapter

import com.chad.library.adapter4.viewholder.QuickViewHolder

class AddOutMemberAdapter : BaseQuickAdapter<MemberBean,QuickViewHolder>(){

    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: MemberBean?) {
        helper.setText(R.id.tv_name, item!!.phone)


    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_add_out_member, parent)
    }



}

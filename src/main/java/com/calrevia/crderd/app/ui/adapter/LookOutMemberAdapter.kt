/*
 * Lists MemberBean entries in item_look_out_member rows, one member per row.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.MemberBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class LookOutMemberAdapter : BaseQuickAdapter<MemberBean, QuickViewHolder>() {

    /**
     * The tv_name slot is filled with the member's phone rather than a name, and tv_permission
     * with the authDesc text. The bean must not be null.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: MemberBean?) {
        holder.setText(R.id.tv_name, bean!!.phone)
        holder.setText(R.id.tv_permission, bean.authDesc)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_look_out_member,parent)
    }
}

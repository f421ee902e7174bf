/*
 * Reuses the item_select_node layout for MemberBean entries, showing memberName and reflecting
 * isSelect as the selected state of tv_name.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.MemberBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class SelectNodeMemberAdapter : BaseQuickAdapter<MemberBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_select_node, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, data: MemberBean?) {
        // A null member in the list throws NullPointerException at this !! during binding.
        data!!.run {
            holder.setText(R.id.tv_name, memberName)
            holder.setSelected(R.id.tv_name, isSelect)
        }
    }

}

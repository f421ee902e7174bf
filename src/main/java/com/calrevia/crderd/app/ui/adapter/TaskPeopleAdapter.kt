/*
 * Lists assignees in item_select_people rows, showing each name and copying the item's isSelect
 * flag to the text view's selected state.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.ActivityAssigneeListDTO
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class TaskPeopleAdapter : BaseQuickAdapter<ActivityAssigneeListDTO, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_select_people, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        location: Int,
        bean: ActivityAssigneeListDTO?
    ) {
        val textView = holder.getView(R.id.tv_name) as TextView
        textView.text = bean!!.companyMemberName
        // The flag is applied again on every bind, so a caller that flips isSelect must notify the
        // adapter for the row to restyle.
        textView.isSelected = bean.isSelect
    }
}

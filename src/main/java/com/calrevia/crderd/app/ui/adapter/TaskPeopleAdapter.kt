package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.ActivityAssigneeListDTO
import e7.i_2
import n7.b_2

class TaskPeopleAdapter : i_2<ActivityAssigneeListDTO, b_2>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): b_2 {
        return b_2(R.layout.item_select_people, parent)
    }

    override fun onBindViewHolder(
        holder: b_2,
        location: Int,
        bean: ActivityAssigneeListDTO?
    ) {
        // Selection is read from bean.isSelect on each bind. To change it, update the bean and
        // rebind the item.
        val textView = holder.c(R.id.tv_name) as TextView
        // A null item throws here.
        textView.text = bean!!.companyMemberName
        textView.isSelected = bean.isSelect
    }
}

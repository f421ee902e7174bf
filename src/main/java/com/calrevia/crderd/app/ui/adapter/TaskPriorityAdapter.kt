package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.LabelBean
import e7.i_2
import n7.b_2

class TaskPriorityAdapter : i_2<LabelBean, b_2>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): b_2 {
        return b_2(R.layout.item_task_priority, parent)
    }

    /**
     * Binds a LabelBean to item_task_priority, showing its name and selection.
     */
    override fun onBindViewHolder(holder: b_2, location: Int, bean: LabelBean?) {
        val textView = holder.c(R.id.tv_content) as TextView
        // A null item throws here.
        textView.text = bean!!.name
        // Selection comes from bean.isSelect on every bind. Update the bean and rebind for the
        // view to follow.
        textView.isSelected = bean.isSelect
    }
}

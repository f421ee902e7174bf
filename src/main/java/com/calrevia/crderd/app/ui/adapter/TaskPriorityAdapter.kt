/*
 * Shows label options in item_task_priority rows, using each LabelBean's name as the text and its
 * isSelect flag as the text view's selected state.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.LabelBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class TaskPriorityAdapter : BaseQuickAdapter<LabelBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_task_priority, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, location: Int, bean: LabelBean?) {
        val textView = holder.getView(R.id.tv_content) as TextView
        // A null item throws here. The selected state is set again on each bind so recycled rows
        // follow the current flag.
        textView.text = bean!!.name
        textView.isSelected = bean.isSelect
    }
}

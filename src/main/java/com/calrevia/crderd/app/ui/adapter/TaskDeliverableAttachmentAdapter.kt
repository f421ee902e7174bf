/*
 * Shows one attachment name per item_task_attachment row, taken from AttachmentsBean.name.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.AttachmentsBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class TaskDeliverableAttachmentAdapter : BaseQuickAdapter<AttachmentsBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_task_attachment, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, location: Int, bean: AttachmentsBean?) {
        // The safe call means a null item passes null as the text instead of throwing, unlike the
        // other adapters here that use !!.
        holder.setText(R.id.tv_attachment, bean?.name)
    }
}

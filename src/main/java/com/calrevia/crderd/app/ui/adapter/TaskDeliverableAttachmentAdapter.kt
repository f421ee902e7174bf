package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.AttachmentsBean
import e7.i_2
import n7.b_2

class TaskDeliverableAttachmentAdapter : i_2<AttachmentsBean, b_2>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): b_2 {
        return b_2(R.layout.item_task_attachment, parent)
    }

    /**
     * A null bean passes null through instead of throwing, unlike the other adapters here.
     */
    override fun onBindViewHolder(holder: b_2, location: Int, bean: AttachmentsBean?) {
        holder.p(R.id.tv_attachment, bean?.name)
    }
}

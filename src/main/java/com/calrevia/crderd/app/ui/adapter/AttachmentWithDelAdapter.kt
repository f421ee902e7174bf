/*
 * Shows each AttachmentsBean as an item_attachment_data_with_delete row and fills only its name
 * text; this adapter binds nothing else in that row.
 */
package com.calrevia.crderd.app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.AttachmentsBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class AttachmentWithDelAdapter : BaseQuickAdapter<AttachmentsBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_attachment_data_with_delete, parent)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, data: AttachmentsBean?) {
        // The !! means a null attachment in the list throws NullPointerException during binding
        // rather than showing an empty row.
        data!!.run {
            holder.setText(R.id.tv_name, name)
        }
    }
}

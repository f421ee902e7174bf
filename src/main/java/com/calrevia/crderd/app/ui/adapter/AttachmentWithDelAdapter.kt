package com.calrevia.crderd.app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.AttachmentsBean
import e7.i_2
import n7.b_2

/**
 * Attachment rows show only the attachment name.
 */
class AttachmentWithDelAdapter : i_2<AttachmentsBean, b_2>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): b_2 {
        return b_2(R.layout.item_attachment_data_with_delete, parent)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: b_2, position: Int, data: AttachmentsBean?) {
        data!!.run {
            holder.p(R.id.tv_name, name)
        }
    }
}

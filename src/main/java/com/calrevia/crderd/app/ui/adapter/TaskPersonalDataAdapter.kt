/*
 * Lists files from a personal space in rows that show the file name, an icon and the path prefixed
 * with 路径： (path). FileUtil.getResourcesImg chooses the icon from the access type and extension.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.PersonalSpaceDataBean
import com.calrevia.crderd.app.utils.FileUtil
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class TaskPersonalDataAdapter : BaseQuickAdapter<PersonalSpaceDataBean.VfilesDTO, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_task_personal_space_data, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        location: Int,
        dto: PersonalSpaceDataBean.VfilesDTO?
    ) {
        // A null item throws here; the later !! on dto repeat this same check.
        dto!!
        holder.setText(R.id.tv_doc_name, dto!!.vfileName)
        val imageView = holder.getView(R.id.iv_pic) as ImageView
        // The icon is set from a resource id on every bind, so a recycled row never keeps the
        // previous file's icon.
        imageView.setImageResource(
            FileUtil.getResourcesImg(
                dto!!.accessType,
                dto!!.vfileExtension
            )
        )
        holder.setText(R.id.tv_path, "路径：" + dto!!.vfilePath)
    }

}

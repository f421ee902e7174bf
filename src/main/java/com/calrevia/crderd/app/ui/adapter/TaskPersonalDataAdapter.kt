package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.PersonalSpaceDataBean
import com.calrevia.crderd.app.utils.FileUtil
import e7.i_2
import n7.b_2

class TaskPersonalDataAdapter : i_2<PersonalSpaceDataBean.VfilesDTO, b_2>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): b_2 {
        return b_2(R.layout.item_task_personal_space_data, parent)
    }

    override fun onBindViewHolder(
        holder: b_2,
        location: Int,
        dto: PersonalSpaceDataBean.VfilesDTO?
    ) {
        // A null item throws here. After this, dto is non-null, so each later !! always passes.
        dto!!
        holder.p(R.id.tv_doc_name, dto!!.vfileName)
        val imageView = holder.c(R.id.iv_pic) as ImageView
        // The icon is chosen from accessType and vfileExtension together, not from the file name.
        imageView.setImageResource(
            FileUtil.getResourcesImg(
                dto!!.accessType,
                dto!!.vfileExtension
            )
        )
        holder.p(R.id.tv_path, "路径：" + dto!!.vfilePath)
    }

}

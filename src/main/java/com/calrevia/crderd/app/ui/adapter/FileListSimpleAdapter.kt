package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.FileBean
import com.calrevia.crderd.app.utils.FileUtil
import listadapter.BaseListAdapter
import viewholder.ListViewHolder

/**
 * Same icon and collected marker as FileListAdapter, but with no time or size line.
 */
class FileListSimpleAdapter : BaseListAdapter<FileBean, ListViewHolder>() {

    override fun onBindViewHolder(holder: ListViewHolder, position: Int, bean: FileBean?) {
        holder.setText(R.id.tv_name, bean!!.name)
        (holder.getView(R.id.iv_pic) as ImageView).setImageResource(FileUtil.getResourcesImg(bean.accessType,bean.extension))
        // Set on every bind so a recycled row never keeps another item's marker.
        holder.setVisible(R.id.iv_collected,bean.isHasBeCollect)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ListViewHolder {
        return ListViewHolder(R.layout.item_file_simple,parent)
    }
}

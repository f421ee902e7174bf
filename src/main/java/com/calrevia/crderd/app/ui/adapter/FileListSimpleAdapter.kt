/*
 * Does the same FileBean binding as the full file list, but into the item_file_simple row, with no
 * time or size line.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.FileBean
import com.calrevia.crderd.app.utils.FileUtil
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class FileListSimpleAdapter : BaseQuickAdapter<FileBean, QuickViewHolder>() {

    /**
     * Fills only the name, the icon from FileUtil.getResourcesImg (looked up by access type and
     * extension) and the collected marker. The bean must not be null.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: FileBean?) {
        holder.setText(R.id.tv_name, bean!!.name)
        (holder.getView(R.id.iv_pic) as ImageView).setImageResource(FileUtil.getResourcesImg(bean.accessType,bean.extension))
        holder.setVisible(R.id.iv_collected,bean.isHasBeCollect)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_file_simple,parent)
    }
}

/*
 * Binds FileBean items into item_file rows for a RecyclerView through BaseQuickAdapter.
 * onCreateViewHolder inflates the row. onBindViewHolder fills in the name, an update-time line, a
 * type icon and the collected marker.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.FileBean
import com.calrevia.crderd.app.utils.DateUtil
import com.calrevia.crderd.app.utils.FileUtil
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class FileListAdapter : BaseQuickAdapter<FileBean, QuickViewHolder>() {

    /**
     * The bean must not be null, because the !! throws otherwise. Folders show only the formatted
     * update time. Files add the size after a separator, e.g. "更新于 <time> | <fsizeStr>".
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: FileBean?) {
        holder.setText(R.id.tv_name, bean!!.name)
        if (bean.isFolder){
            holder.setText(R.id.tv_time, "更新于 ${DateUtil.getYyyyMmDdHm(bean.updateTime)}")
        }else{
            holder.setText(R.id.tv_time, "更新于 ${DateUtil.getYyyyMmDdHm(bean.updateTime)} | ${bean.fsizeStr}")
        }
        (holder.getView(R.id.iv_pic) as ImageView).setImageResource(FileUtil.getResourcesImg(bean.accessType,bean.extension))
        // setVisible hides the marker without removing it, so the row keeps the marker's space
        // whether or not the item is collected.
        holder.setVisible(R.id.iv_collected,bean.isHasBeCollect)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_file,parent)
    }
}

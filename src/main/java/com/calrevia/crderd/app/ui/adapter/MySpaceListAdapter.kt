/*
 * Binds MySpaceDataBean items into selectable item_my_space_data rows. Each row shows the document
 * name, the owner with an owner suffix, the owner's avatar, a file-type icon and a selection
 * marker.
 */
package com.calrevia.crderd.app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.MySpaceDataBean
import com.calrevia.crderd.app.utils.FileUtil
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class MySpaceListAdapter : BaseQuickAdapter<MySpaceDataBean, QuickViewHolder>() {

    /**
     * The owner avatar path goes through UserUtils.getPicCommon before ImageLoader.loadHead. The
     * icon uses the same FileUtil.getResourcesImg lookup by access type and extension as the file
     * lists.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: MySpaceDataBean?) {
        (holder.getView(R.id.tv_doc_name) as TextView).text =bean!!.name
        (holder.getView(R.id.tv_name) as TextView).text =bean.ownerName+"(所有者)"
        ImageLoader.loadHead(context,UserUtils.getPicCommon(bean.ownerLogo),(holder.getView(R.id.iv_head) as ImageView))
        (holder.getView(R.id.iv_pic) as ImageView).setImageResource(FileUtil.getResourcesImg(bean.accessType,bean.extension))
        // isSelect drives the selected state of iv_select on every bind, so toggling a selection
        // means updating the bean and notifying the adapter.
        holder.setSelected(R.id.iv_select,bean.isSelect)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_my_space_data,parent)
    }
}

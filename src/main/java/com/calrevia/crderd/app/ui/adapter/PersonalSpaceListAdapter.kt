/*
 * Binds FileBean items into item_document rows as personal-space documents, each showing the
 * document name, the owner with an owner suffix, the owner's avatar and a file-type icon.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.FileBean
import com.calrevia.crderd.app.utils.FileUtil
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class PersonalSpaceListAdapter(val type:String) : BaseQuickAdapter<FileBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: FileBean?) {
        (holder.getView(R.id.tv_doc_name) as TextView).text =bean!!.name
        (holder.getView(R.id.tv_name) as TextView).text =bean.ownerName+"(所有者)"
        // The owner avatar path passes through UserUtils.getPicCommon before ImageLoader.loadHead.
        ImageLoader.loadHead(context,UserUtils.getPicCommon(bean.ownerLogo),(holder.getView(R.id.iv_head) as ImageView))
        (holder.getView(R.id.iv_pic) as ImageView).setImageResource(FileUtil.getResourcesImg(bean.accessType,bean.extension))
        // The shared item_document layout contains a status block. This list always hides it with
        // GONE, so its rows show no status and take no space for it.
        holder.setGone(R.id.ll_status,true)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_document,parent)
    }
}

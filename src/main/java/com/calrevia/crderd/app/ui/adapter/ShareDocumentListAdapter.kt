/*
 * Lists shared documents in one layout, with two display modes fixed by the constructor's type.
 * For "PERSONAL", a row shows a local file-type icon and hides the status block. Any other value
 * loads a remote logo and fills in the status, code and version. In both modes the document name,
 * the sharer's name with a suffix and the sharer's avatar are bound first.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.doc.ShareDocumentBean
import com.calrevia.crderd.app.utils.FileUtil
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * Description:分享的文件
 */
class ShareDocumentListAdapter(val type:String) : BaseQuickAdapter<ShareDocumentBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: ShareDocumentBean?) {
        holder.getView<TextView>(R.id.tv_doc_name).text = bean!!.name
        holder.getView<TextView>(R.id.tv_name).text =bean.userMemberName+"(分享者)"
        // The sharer's avatar comes from bean.logo, while the non-personal picture uses
        // bean.logoUrl, and both pass through getPicCommon.
        ImageLoader.loadHead(context, UserUtils.getPicCommon(bean.logo), holder.getView<ImageView>(R.id.iv_head))
        if (type=="PERSONAL"){
            // The icon resource is picked by FileUtil.getResourcesImg from accessType and
            // extension, so no image is loaded from a path here.
            holder.getView<ImageView>(R.id.iv_pic).setImageResource(FileUtil.getResourcesImg(bean.accessType,bean.extension))
            // Visibility is set in both branches, so a recycled row shows the status block only in
            // the matching mode.
            holder.setVisible(R.id.ll_status,false)
        }else{
            ImageLoader.load(context, UserUtils.getPicCommon(bean.logoUrl), holder.getView<ImageView>(R.id.iv_pic))
            holder.setVisible(R.id.ll_status,true)
            val tvStatus = holder.getView<TextView>(R.id.tv_status)
            tvStatus.text = bean.status
            holder.getView<TextView>(R.id.tv_code).text = bean.code
            holder.getView<TextView>(R.id.tv_version).text=bean.version + " 版本"
            // The mapping from status to style matches the product space list. Each branch sets
            // the background and text color together, and any unmatched status gets purple.
            when (bean.status) {
                "已发布" -> {
                    tvStatus.setBackgroundResource(R.drawable.shape_green_bg_corner2)
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_00b42a))
                }
                "设计中" -> {
                    tvStatus.setBackgroundResource(R.drawable.shape_blue_bg_corner2)
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_165dff))
                }
                "已停用", "已作废" -> {
                    tvStatus.setBackgroundResource(R.drawable.shape_gray_bg_corner2)
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_gray_8E9093))
                }
                else -> {
                    tvStatus.setBackgroundResource(R.drawable.shape_purple_bg_corner2)
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_6236FF))
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_document, parent)
    }

}

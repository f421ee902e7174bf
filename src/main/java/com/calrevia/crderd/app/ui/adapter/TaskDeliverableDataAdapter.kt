/*
 * Binds each TaskDeliverableDataBean to an item_document row showing the type logo, item name, a
 * coloured status tag, code and edition, plus the owner's name and avatar. BaseQuickAdapter
 * supplies the items and the context and calls onBindViewHolder for each visible position.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.TaskDeliverableDataBean
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.chad.library.adapter4.BaseQuickAdapter
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.viewholder.QuickViewHolder

class TaskDeliverableDataAdapter : BaseQuickAdapter<TaskDeliverableDataBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_document, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, location: Int, bean: TaskDeliverableDataBean?) {

        // The !! inside this first call makes a null item throw before any view is touched. Unlike
        // TaskDataAdapter, the logo view is never hidden and no fallback drawable is passed.
        ImageLoader.load(
            context, UserUtils.getPicCommon(bean!!.businessTypeLogo),
            holder.getView(R.id.iv_pic) as ImageView
        )
        holder.setText(R.id.tv_doc_name, bean.itemName)
        val textView = holder.getView(R.id.tv_status) as TextView
        textView.text = bean.itemStatus

        // This uses the same status-to-style mapping as TaskDataAdapter, and an unlisted status
        // turns purple. Both colours are set in every branch so a recycled row never keeps an old
        // style.
        when (bean.itemStatus) {
            "已作废" -> {
                textView.setBackgroundResource(R.drawable.shape_gray_bg_corner2)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_gray_8E9093))
            }
            "设计中" -> {
                textView.setBackgroundResource(R.drawable.shape_blue_bg_corner2)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_165dff))

            }
            "已发布" -> {
                textView.setBackgroundResource(R.drawable.shape_green_bg_corner2)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_00b42a))
            }
            "已停用" -> {
                textView.setBackgroundResource(R.drawable.shape_gray_bg_corner2)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_gray_8E9093))
            }
            else -> {
                textView.setBackgroundResource(R.drawable.shape_purple_bg_corner2)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_6236FF))
            }
        }
        holder.setText(R.id.tv_code, bean.itemCode)
        holder.setText(R.id.tv_version, bean.itemEdition + " 版本")
        // ownerMember is read without a null check, and the name gets the suffix (所有者), meaning
        // owner; for example, memberName A shows as A(所有者).
        holder.setText(R.id.tv_name, bean.ownerMember.memberName + "(所有者)")
        ImageLoader.loadHead(
            context, UserUtils.getPicCommon(bean.ownerMember.avatar),
            holder.getView(R.id.iv_head) as ImageView
        )
    }
}

/*
 * Binds each ProductSpaceBean to an item_task_data row showing the item name, an optional type
 * logo, the code and the edition. It also shows a status tag whose background and text colour are
 * picked from the status text. BaseQuickAdapter holds the list, calls onCreateViewHolder to
 * inflate a row and calls onBindViewHolder to fill it for each position.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.ProductSpaceBean
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.calrevia.sdk.utils.EmptyUtil
import com.chad.library.adapter4.BaseQuickAdapter
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.viewholder.QuickViewHolder

class TaskDataAdapter : BaseQuickAdapter<ProductSpaceBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_task_data, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, location: Int, bean: ProductSpaceBean?) {
        // A null item fails here with a NullPointerException, so the list must hold no null
        // entries.
        bean!!
        holder.setText(R.id.tv_doc_name, bean.itemName)
        // An empty logo only hides the image view; the load below still runs for every row, with
        // file_unknown_draw passed as its last argument.
        if (EmptyUtil.isEmpty(bean.businessTypeLogo))
            holder.setGone(R.id.iv_pic, true)
        else
            holder.setGone(R.id.iv_pic, false)
        ImageLoader.load(
            context,
            UserUtils.getPicCommon(bean.businessTypeLogo),
            holder.getView(R.id.iv_pic) as ImageView,
            R.drawable.file_unknown_draw
        )
        val tvStatus = holder.getView(R.id.tv_status) as TextView
        tvStatus.text = bean.itemStatus
        val tvCode = holder.getView(R.id.tv_code) as TextView
        tvCode.text = bean.itemCode
        val tvVersion = holder.getView(R.id.tv_version) as TextView
        tvVersion.text = bean.itemEdition + " 版本"

        // Every branch sets both the background and the text colour, because a recycled row would
        // otherwise keep the previous item's style. Voided (已作废) and disabled (已停用) share the gray
        // style, and any status not listed, including an empty one, gets the purple style.
        when (bean.itemStatus) {
            "已作废" -> {
                tvStatus.setBackgroundResource(R.drawable.shape_gray_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_gray_8E9093))

            }
            "设计中" -> {
                tvStatus.setBackgroundResource(R.drawable.shape_blue_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_165dff))

            }
            "已发布" -> {
                tvStatus.setBackgroundResource(R.drawable.shape_green_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_00b42a))

            }
            "已停用" -> {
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

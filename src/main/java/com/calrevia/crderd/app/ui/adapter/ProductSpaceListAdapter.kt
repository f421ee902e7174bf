/*
 * Binds ProductSpaceBean items into selectable item_product_space_data rows. Each row shows the
 * item name, the owner member and avatar, a business-type logo, the code, the edition and a status
 * chip. The chip's text is the raw itemStatus, and its background and color are picked by matching
 * that same text, so the displayed label and its style always agree.
 */
package com.calrevia.crderd.app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.ProductSpaceBean
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class ProductSpaceListAdapter : BaseQuickAdapter<ProductSpaceBean, QuickViewHolder>() {

    /**
     * bean and its ownerMember are dereferenced directly and must not be null. SetTextI18n is
     * suppressed for the concatenated owner and edition strings, e.g. itemEdition V2 shows "V2
     * 版本".
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: ProductSpaceBean?) {
        (holder.getView(R.id.tv_doc_name) as TextView).text =bean!!.itemName
        (holder.getView(R.id.tv_name) as TextView).text =bean.ownerMember.memberName+"(所有者)"
        ImageLoader.loadHead(context,UserUtils.getPicCommon(bean.ownerMember.avatar),holder.getView(R.id.iv_head) as ImageView)
        // Unlike the owner avatar, the business-type logo is loaded with ImageLoader.load after
        // the same getPicCommon path conversion.
        ImageLoader.load(context,UserUtils.getPicCommon(bean.businessTypeLogo),holder.getView(R.id.iv_pic) as ImageView)
        val tvStatus = holder.getView(R.id.tv_status) as TextView
        tvStatus.text = bean.itemStatus
        (holder.getView(R.id.tv_code) as TextView).text =bean.itemCode
        (holder.getView(R.id.tv_version) as TextView).text = "${bean.itemEdition} 版本"

        // Styles are keyed on exact status strings: in-design is blue, published is green, and
        // stopped and voided are both gray. Any other text, including an empty one, gets purple.
        // Every branch sets both background and text color, so recycled rows never keep a stale
        // style.
        when (bean.itemStatus) {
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
            "已作废" -> {
                tvStatus.setBackgroundResource(R.drawable.shape_gray_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_gray_8E9093))
            }
            else -> {
                tvStatus.setBackgroundResource(R.drawable.shape_purple_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_6236FF))
            }
        }

        // The selection marker follows isSelect on every bind, so changing a selection needs the
        // bean updated and the adapter notified.
        holder.setSelected(R.id.iv_select,bean.isSelect)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_product_space_data,parent)
    }
}

/*
 * Shows a list of product space items in one layout. Each row gets the item name, the owner's name
 * with a fixed suffix, the owner's avatar, a business type logo, the code, the edition and a
 * status badge. The badge colors are picked by matching the status text against fixed literals.
 */
package com.calrevia.crderd.app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.ProductSpaceBean
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.viewholder.QuickViewHolder

class ProductSpaceSelectedListAdapter : BaseQuickAdapter<ProductSpaceBean, QuickViewHolder>() {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: ProductSpaceBean?) {
        // Because of the non-null assertion, every list entry must be non-null. All later fields
        // are read from the same bean.
        holder.getView<TextView>(R.id.tv_doc_name).text = bean!!.itemName
        // The suffix is added for every row, so a member name "Li" shows as "Li(所有者)".
        holder.getView<TextView>(R.id.tv_name).text =
            bean.ownerMember.memberName + "(所有者)"
        // Both image paths pass through UserUtils.getPicCommon before loading. The avatar goes
        // through loadHead and the business logo through the plain load.
        ImageLoader.loadHead(
            context, UserUtils.getPicCommon(
                bean.ownerMember.avatar
            ), holder.getView(R.id.iv_head)
        )
        ImageLoader.load(
            context,
            UserUtils.getPicCommon(bean.businessTypeLogo),
            holder.getView(R.id.iv_pic)
        )
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        tvStatus.text = bean.itemStatus
        holder.getView<TextView>(R.id.tv_code).text = bean.itemCode
        // An edition of "2.0" shows as "2.0 版本".
        holder.getView<TextView>(R.id.tv_version).text=bean.itemEdition + " 版本"
        // Every branch sets both the background and the text color, so a recycled row never keeps
        // the previous item's badge style. Any status not listed, including an empty one, gets the
        // purple style.
        when (bean.itemStatus) {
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

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_product_space_select_data, parent)
    }

}

/*
 * Binds a breadcrumb trail of department MemberBean entries using the shared item_crumbs layout.
 * The last entry is selected and arrowless, and the others show an arrow.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.MemberBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class CrumbsMemberAdapter : BaseQuickAdapter<MemberBean, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        bean: MemberBean?
    ) {
        // Only deptName is displayed, and the item must not be null because of the !!.
        holder.setText(R.id.tv_name, bean!!.deptName)
        // itemCount is read at bind time, so adding a crumb changes which row is last only after
        // the rows are rebound.
        if (position == itemCount - 1) {
            holder.setSelected(R.id.tv_name, true)
            holder.setVisible(R.id.iv_arrow, false)
        } else {
            holder.setSelected(R.id.tv_name, false)
            holder.setVisible(R.id.iv_arrow, true)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_crumbs, parent)
    }
}

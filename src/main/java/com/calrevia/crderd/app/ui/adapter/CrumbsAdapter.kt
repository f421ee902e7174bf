/*
 * Binds a breadcrumb path of plain strings. Every entry except the last shows a trailing arrow,
 * and the last entry is drawn as selected.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class CrumbsAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: String?
    ) {
        holder.setText(R.id.tv_name,item)
        // The last position counts as the current level. For example, with three crumbs only
        // position 2 is selected and has its arrow hidden.
        if (position == itemCount - 1) {
            holder.setSelected(R.id.tv_name,true)

            holder.setVisible(R.id.iv_arrow,false)
        } else {
            holder.setSelected(R.id.tv_name,false)
            holder.setVisible(R.id.iv_arrow,true)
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

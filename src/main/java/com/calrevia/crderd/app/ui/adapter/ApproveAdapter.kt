/*
 * Binds a list of TabBean items into item_label rows, showing each item's name and reflecting its
 * isSelect flag as the name view's selected state.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.TabBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class ApproveAdapter : BaseQuickAdapter<TabBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_label, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, data: TabBean?) {
        // The item is dereferenced with !!, so a null entry in the list throws
        // NullPointerException while the row binds.
        data!!.run {
            holder.setText(R.id.tv_name, name)
            holder.setSelected(R.id.tv_name, isSelect)
        }
    }

}

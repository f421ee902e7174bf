/*
 * Shows SelectNodeBean entries in item_select_node rows, writing activityName into tv_name and
 * mapping isSelect onto that view's selected state.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.process.SelectNodeBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class SelectNodeAdapter : BaseQuickAdapter<SelectNodeBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_select_node, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, data: SelectNodeBean?) {
        data!!.run {
            holder.setText(R.id.tv_name, activityName)
            // isSelect is only read here, so a change in selection shows on screen only after the
            // item is updated and its row is rebound.
            holder.setSelected(R.id.tv_name, isSelect)
        }
    }

}

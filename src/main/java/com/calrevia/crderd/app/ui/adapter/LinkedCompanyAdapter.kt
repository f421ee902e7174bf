/*
 * Shows each CompanyBean's name in an item_linked_company row and marks the chosen company through
 * the view's selected state.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.CompanyBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class LinkedCompanyAdapter : BaseQuickAdapter<CompanyBean, QuickViewHolder>() {

    /**
     * Selection is read from bean.isSelect on every bind, so changing it needs a notify on the
     * adapter for the row to redraw.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: CompanyBean?) {
        holder.setText(R.id.tv_name, bean!!.companyName)
        holder.setSelected(R.id.tv_name,bean.isSelect)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_linked_company,parent)
    }
}

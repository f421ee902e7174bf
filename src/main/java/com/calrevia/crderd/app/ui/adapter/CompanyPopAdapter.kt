/*
 * Binds the rows of a company picker with name and logo, and marks the row whose currentCompany
 * equals "1" as selected, so the layout's state styling can highlight it.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.CompanyBean
import com.calrevia.crderd.app.utils.ImageLoader
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class CompanyPopAdapter : BaseQuickAdapter<CompanyBean, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        bean: CompanyBean?
    ) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.text = bean!!.companyName

        ImageLoader.load(context, bean.companyHead, holder.getView(R.id.iv_head),R.drawable.ic_logo)
        // Only the exact string "1" selects the row. Any other value leaves it unselected, which
        // also clears the state on recycled holders.
        holder.getView<LinearLayout>(R.id.ll_item).isSelected = bean.currentCompany.equals("1")
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_select_company, parent)
    }
}

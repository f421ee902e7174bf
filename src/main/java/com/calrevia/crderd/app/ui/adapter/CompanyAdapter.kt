/*
 * Binds a company row with the company name, its logo (falling back to ic_logo) and a "last login"
 * marker using the item_company layout.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.CompanyBean
import com.calrevia.crderd.app.utils.ImageLoader
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class CompanyAdapter : BaseQuickAdapter<CompanyBean, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        bean: CompanyBean?
    ) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.text = bean!!.companyName

        // R.drawable.ic_logo is passed to ImageLoader.load as the fallback image for this row.
        ImageLoader.load(context, bean.companyHead, holder.getView(R.id.iv_head),R.drawable.ic_logo)

        // setVisible toggles visibility without collapsing the view, so the row keeps its layout
        // whether or not the marker shows.
        holder.setVisible(R.id.tv_last_login,bean.latestUsed)

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_company, parent)
    }
}

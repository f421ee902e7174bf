package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.CompanyBean
import com.calrevia.crderd.app.utils.ImageLoader
import e7.i_2
import n7.b_2

/**
 * Company picker row for item_select_company.
 */
class CompanyPopAdapter : i_2<CompanyBean, b_2>() {
    override fun onBindViewHolder(
        holder: b_2,
        position: Int,
        bean: CompanyBean?
    ) {
        val tvName = holder.c<TextView>(R.id.tv_name)
        tvName.text = bean!!.companyName

        ImageLoader.load(context, bean.companyHead, holder.c(R.id.iv_head),R.drawable.ic_logo)
        // Only a currentCompany equal to "1" selects the row; any other value, "0" or null
        // included, leaves it unselected.
        holder.c<LinearLayout>(R.id.ll_item).isSelected = bean.currentCompany.equals("1")
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): b_2 {
        return b_2(R.layout.item_select_company, parent)
    }
}

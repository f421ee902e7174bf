package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.CompanyBean
import com.calrevia.crderd.app.utils.ImageLoader
import e7.i_2
import n7.b_2

/**
 * Past-company row; binds name, head image and latestUsed exactly like CompanyAdapter, with layout
 * item_past_company.
 */
class CompanyPastAdapter : i_2<CompanyBean, b_2>() {
    override fun onBindViewHolder(
        holder: b_2,
        position: Int,
        bean: CompanyBean?
    ) {
        val tvName = holder.c<TextView>(R.id.tv_name)
        // A null bean throws at this !!.
        tvName.text = bean!!.companyName
        ImageLoader.load(context, bean.companyHead, holder.c(R.id.iv_head),R.drawable.ic_logo)

        holder.s(R.id.tv_last_login,bean.latestUsed)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): b_2 {
        return b_2(R.layout.item_past_company, parent)
    }
}

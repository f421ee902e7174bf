package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.MemberBean
import e7.i_2
import n7.b_2

/**
 * Same crumb rule as CrumbsAdapter, but labels come from MemberBean.deptName; it reuses
 * item_crumbs.
 */
class CrumbsMemberAdapter : i_2<MemberBean, b_2>() {
    override fun onBindViewHolder(
        holder: b_2,
        position: Int,
        bean: MemberBean?
    ) {
        holder.p(R.id.tv_name, bean!!.deptName)
        // Only position itemCount - 1 passes true to n; every other position passes true for
        // iv_arrow.
        if (position == itemCount - 1) {
            holder.n(R.id.tv_name, true)
            holder.s(R.id.iv_arrow, false)
        } else {
            holder.n(R.id.tv_name, false)
            holder.s(R.id.iv_arrow, true)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): b_2 {
        return b_2(R.layout.item_crumbs, parent)
    }
}

package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import e7.i_2
import n7.b_2

class CrumbsAdapter : i_2<String, b_2>() {
    override fun onBindViewHolder(
        holder: b_2,
        position: Int,
        item: String?
    ) {
        holder.p(R.id.tv_name,item)
        // The last crumb gets true for n and false for s on iv_arrow; earlier crumbs get the
        // reverse, e.g. with 3 crumbs only positions 0 and 1 pass true for the arrow.
        if (position == itemCount - 1) {
            holder.n(R.id.tv_name,true)

            holder.s(R.id.iv_arrow,false)
        } else {
            holder.n(R.id.tv_name,false)
            holder.s(R.id.iv_arrow,true)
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

package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.MemberBean
import e7.i_2
import n7.b_2

class SelectNodeMemberAdapter : i_2<MemberBean, b_2>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): b_2 {
        return b_2(R.layout.item_select_node, parent)
    }

    override fun onBindViewHolder(holder: b_2, position: Int, data: MemberBean?) {
        data!!.run {
            holder.p(R.id.tv_name, memberName)
            holder.n(R.id.tv_name, isSelect)
        }
    }

}

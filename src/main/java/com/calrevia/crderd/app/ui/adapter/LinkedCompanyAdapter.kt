package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.CompanyBean
import listadapter.BaseListAdapter
import viewholder.ListViewHolder

class LinkedCompanyAdapter : BaseListAdapter<CompanyBean, ListViewHolder>() {

    override fun onBindViewHolder(holder: ListViewHolder, position: Int, bean: CompanyBean?) {
        holder.setText(R.id.tv_name, bean!!.companyName)
        // Selection is shown only through the name's selected state, which is refreshed on each
        // bind.
        holder.setSelected(R.id.tv_name,bean.isSelect)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ListViewHolder {
        return ListViewHolder(R.layout.item_linked_company,parent)
    }
}

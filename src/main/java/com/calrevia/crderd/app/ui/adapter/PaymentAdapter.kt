package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.order.PaymentBean
import listadapter.BaseListAdapter
import viewholder.ListViewHolder

class PaymentAdapter : BaseListAdapter<PaymentBean, ListViewHolder>() {

    override fun onBindViewHolder(holder: ListViewHolder, position: Int, bean: PaymentBean?) {
        holder.setText(R.id.tv_name, bean!!.name)
        // The selected state marks the chosen payment method and is rebound on every call.
        holder.setSelected(R.id.tv_name,bean.isSelect)
        // resId is used directly as a drawable resource, so it must be a valid local resource id.
        holder.setImageResource(R.id.iv_logo,bean.resId)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ListViewHolder {
        return ListViewHolder(R.layout.item_payment,parent)
    }
}

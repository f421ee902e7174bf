/*
 * Shows payment options from PaymentBean in item_payment rows, each with a name, a logo drawable
 * and a selected highlight.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.order.PaymentBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class PaymentAdapter : BaseQuickAdapter<PaymentBean, QuickViewHolder>() {

    /**
     * resId goes straight to setImageResource, so it must be a drawable resource id. Selection
     * comes from isSelect on each bind.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: PaymentBean?) {
        holder.setText(R.id.tv_name, bean!!.name)
        holder.setSelected(R.id.tv_name,bean.isSelect)
        holder.setImageResource(R.id.iv_logo,bean.resId)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_payment,parent)
    }
}

/*
 * Lists agreement items in one fixed layout. Binding writes only the item's name into the row's
 * text view, so nothing else about the item is shown.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.AgreementItemBean
import com.chad.library.adapter4.viewholder.QuickViewHolder

class ProtocolPolicyAdapter : BaseQuickAdapter<AgreementItemBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: AgreementItemBean?) {
        // Because of the assertion, every entry must be non-null.
        holder.getView<TextView>(R.id.tv_name).text = bean!!.name
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_protocol_policy_layout, parent)
    }


}

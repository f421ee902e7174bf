package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.TabBean
import e7.i_2
import n7.b_2

/**
 * Adapter for TabBean rows; each row shows the name and mirrors isSelect onto the name view.
 */
class ApproveAdapter : i_2<TabBean, b_2>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): b_2 {
        return b_2(R.layout.item_label, parent)
    }

    /**
     * data must not be null: the !! throws on a null item.
     */
    override fun onBindViewHolder(holder: b_2, position: Int, data: TabBean?) {
        data!!.run {
            holder.p(R.id.tv_name, name)
            holder.n(R.id.tv_name, isSelect)
        }
    }

}

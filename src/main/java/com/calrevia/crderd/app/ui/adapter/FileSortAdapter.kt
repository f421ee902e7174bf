/*
 * Binds SortBean options into item_file_sort rows. Each option shows its name with a "排序" suffix,
 * and only the selected option reveals its direction text and arrow.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.SortBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class FileSortAdapter : BaseQuickAdapter<SortBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: SortBean?) {
        holder.setText(R.id.tv_name, "${bean!!.name}排序")
        holder.setText(R.id.tv_sort, bean.sortTypeDesc)
        // Both branches set visibility and selected state explicitly, so a recycled row never
        // keeps the previous option's highlight. Hidden views become invisible but still hold
        // their space.
        if (bean.isSelect){
            holder.setVisible(R.id.tv_sort,true)
            holder.setVisible(R.id.iv_arrow,true)
            holder.setSelected(R.id.tv_sort,true)
            holder.setSelected(R.id.tv_name,true)
        }else{
            holder.setVisible(R.id.tv_sort,false)
            holder.setVisible(R.id.iv_arrow,false)
            holder.setSelected(R.id.tv_sort,false)
            holder.setSelected(R.id.tv_name,false)
        }

        // sortType 1 leaves the arrow unselected, and every other value selects it, so the arrow's
        // selected state carries the direction. This runs even while the arrow is hidden.
        if(bean.sortType==1){
            holder.setSelected(R.id.iv_arrow,false)
        }else{
            holder.setSelected(R.id.iv_arrow,true)
        }



    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_file_sort,parent)
    }
}

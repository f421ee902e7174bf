/*
 * Lists share permission levels with a selection mark on each row. When canChangeLevel is false,
 * the selected level gets the highlight color, shows its description and hides its checkbox, while
 * the other levels are grayed. When it is true, only the name and the selection state are bound.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.LabelBean
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * Description:分享权限
 */
class SharePermissionAdapter(
    private val canChangeLevel:Boolean
    ) :
    BaseQuickAdapter<LabelBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: LabelBean?) {
        holder.setText(R.id.tv_name, bean!!.name)
        // The selected state is set before the branch, so in the locked mode it still applies to
        // the checkbox that unselected rows keep visible.
        holder.setSelected(R.id.iv_select,bean.isSelect)
        // canChangeLevel is fixed for each adapter, so rows never switch between modes, and
        // nothing is reset when it is true.
        if (!canChangeLevel){
            if (bean.isSelect){
                holder.setTextColor(R.id.tv_name,context.getColor(R.color.selector_text_black_orange))
                holder.setVisible(R.id.iv_select,false)
                holder.setVisible(R.id.tv_desc,true)
            }else{
                holder.setTextColor(R.id.tv_name,context.getColor(R.color.color_gray_8E9093))
                holder.setVisible(R.id.iv_select,true)
                holder.setVisible(R.id.tv_desc,false)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_share_permission, parent)
    }

}

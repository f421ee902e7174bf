/*
 * Shows a mixed list of departments and members for selection, choosing each row's layout from the
 * item's type field: 1 gives a department row and 2 a member row. Member rows mark the owner or
 * the logged-in user as not selectable, and they show the permission text only for selected
 * members. Selection lives in MemberBean.isSelect, which the adapter only reads, so callers change
 * that flag and then refresh the row.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.MemberBean
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.calrevia.crderd.databinding.ItemSelectDeptBinding
import com.calrevia.crderd.databinding.ItemSelectMemberBinding

class SelectMemberAdapter(data: List<MemberBean>) :
        BaseMultiItemAdapter<MemberBean>(data) {

    class ItemDeptVH(val viewBinding: ItemSelectDeptBinding) : RecyclerView.ViewHolder(viewBinding.root)

    class ItemMemberVH(val viewBinding: ItemSelectMemberBinding) : RecyclerView.ViewHolder(viewBinding.root)

    init {
        /**
         * addItemType returns the adapter, so the type 2 listener and the view-type lookup are
         * chained onto the same call.
         */
        addItemType(1, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MemberBean, ItemDeptVH> {
            override fun onBind(holder: ItemDeptVH, position: Int, item: MemberBean?) {
                item ?: return
                // A department "Sales" with three entries in children shows as "Sales(3)". The
                // count is the size of the children list.
                holder.viewBinding.tvName.text = "${item.deptName}(${item.children.size})"
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemDeptVH =
                    ItemDeptVH(ItemSelectDeptBinding.inflate(LayoutInflater.from(context), parent, false))
        }).addItemType(2, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MemberBean, ItemMemberVH> {
            override fun onBind(holder: ItemMemberVH, position: Int, item: MemberBean?) {
                item ?: return
                ImageLoader.loadHead(context, UserUtils.getPicCommon(item.userAvatar), holder.viewBinding.ivHead)
                // A member counts as the owner when currentLogon is 1 or when the phone matches
                // the logged-in user's phone. Such rows get the cannot-select icon and the owner
                // suffix, and all other rows get the selectable checkbox selector.
                if (item.currentLogon==1 || item.phone.equals(UserUtils.getInstance().user.phone)){
                    holder.viewBinding.ivSelect.setImageResource(R.drawable.ic_checkbox_cannot_select)
                    holder.viewBinding.tvName.text = "${item.memberName} ${item.phone}（所有者）"
                }else{
                    holder.viewBinding.ivSelect.setImageResource(R.drawable.selector_checkbox_list)
                    holder.viewBinding.tvName.text = "${item.memberName} ${item.phone}"
                }
                // isSelected drives the drawable's selected state. It is set after the image, so
                // it acts on whichever drawable was chosen above.
                holder.viewBinding.ivSelect.isSelected = item.isSelect
                holder.viewBinding.tvPermission.text=item.authDesc
                // Both branches set visibility, so a recycled row does not keep the previous
                // member's state.
                if (item.isSelect) {
                    holder.viewBinding.tvPermission.visibility = View.VISIBLE
                } else {
                    holder.viewBinding.tvPermission.visibility = View.GONE
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemMemberVH =
                    ItemMemberVH(ItemSelectMemberBinding.inflate(LayoutInflater.from(context), parent, false))

            // Only the member type declares full span, which matters when the list uses a grid
            // layout manager.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        }).onItemViewType { position, list ->
            list[position].type
        }
    }
}

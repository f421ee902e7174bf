/*
 * Lists share members in one layout, with the display chosen by the constructor's share type. "IN"
 * shows the name, phone and avatar, while any other value shows only the phone and hides the
 * avatar. The isActive flag applies to every row alike and enables or disables the permission
 * label.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.MemberBean
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * Description:分享的成员
 */

class ShareMemberAdapter(private val mShareType: String,private val isActive:Boolean) : BaseQuickAdapter<MemberBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: MemberBean?) {
        if (mShareType == "IN") {
            holder.setText(R.id.tv_name, "${bean!!.memberName} ${bean.phone}")
            // The avatar view is shown in this branch and the image is loaded into
            // it.
            holder.setVisible(R.id.iv_head,true)
            ImageLoader.loadHead(
                context, UserUtils.getPicCommon(
                    bean.userAvatar
                ), holder.getView(R.id.iv_head)
            )
        }else{
            holder.setText(R.id.tv_name, bean!!.phone)
            // The avatar is hidden here and shown in the other branch, so a recycled row never
            // keeps a stale avatar from the other mode.
            holder.setVisible(R.id.iv_head, false)
        }
        // The enabled state and the text are set on every bind, so the permission label always
        // matches the current bean and the adapter's flag.
        holder.setEnabled(R.id.tv_permission,isActive)
        holder.setText(R.id.tv_permission,bean.authDesc)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_share_member, parent)
    }


}

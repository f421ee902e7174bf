/*
 * Lists MemberBean entries as item_process_audit_user rows, each showing the member's name and
 * avatar head image.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.MemberBean
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class ProcessAuditUserAdapter : BaseQuickAdapter<MemberBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_process_audit_user, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, data: MemberBean?) {
        data!!.run {
            holder.setText(R.id.tv_name, memberName)
            // The raw userAvatar passes through UserUtils.getPicCommon before ImageLoader.loadHead
            // puts the result into iv_head, using the adapter's context.
            ImageLoader.loadHead(context, UserUtils.getPicCommon(data.userAvatar), holder.getView(R.id.iv_head))
        }
    }

}

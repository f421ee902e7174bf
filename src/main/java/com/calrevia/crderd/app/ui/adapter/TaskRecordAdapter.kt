package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.AssigneesBean
import com.calrevia.crderd.app.ui.widget.ExpandText
import com.calrevia.crderd.app.utils.DateUtil
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 任务执行记录：执行人、执行时间、说明、第一个附件、评审结果。
 * Types 1003, 1004 and 1013 have no review, as in TaskActivity's header.
 */
class TaskRecordAdapter(private val activityTypeCode: String?) :
    BaseQuickAdapter<AssigneesBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_task_record, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, data: AssigneesBean?) {
        data!!.run {
            ImageLoader.loadHead(context, UserUtils.getPicCommon(userAvatar), holder.getView(R.id.iv_head))
            holder.setText(R.id.tv_name, companyMemberName)
            holder.setText(R.id.tv_time, if (executionTime > 0) DateUtil.getYyyyMmDdHm(executionTime) else "")

            holder.setGone(R.id.ll_notes, remark.isNullOrEmpty())
            holder.getView<ExpandText>(R.id.tv_notes).setContent(remark)

            holder.setGone(R.id.ll_file, attachments.isNullOrEmpty())
            holder.setText(R.id.tv_file_name, attachments?.firstOrNull()?.name)

            val reviewed = activityTypeCode !in listOf("1003", "1004", "1013") && (reviewResult == 1 || reviewResult == 2)
            holder.setGone(R.id.ll_review, !reviewed)
            holder.setText(R.id.tv_review_state, if (reviewResult == 1) "评审通过" else "评审未通过")
        }
    }
}

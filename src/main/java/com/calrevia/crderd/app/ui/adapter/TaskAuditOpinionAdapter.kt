/*
 * Draws one audit step per AuditOpinionBean as an item_task_audit_opinion row in a timeline whose
 * connecting line is hidden on the last row. Each bind sets the node name, the assignee display
 * and the finish time with a status icon. It then hides all four optional sections and re-shows
 * them according to the item's comment list, where a veto also swaps the status icon.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.MemberBean
import com.calrevia.crderd.app.data.model.process.AuditOpinionBean
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.calrevia.sdk.utils.EmptyUtil
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class TaskAuditOpinionAdapter : BaseQuickAdapter<AuditOpinionBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_task_audit_opinion, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, data: AuditOpinionBean?) {
        // Comparing with itemCount - 1 hides the line only on the last row. With 3 items,
        // positions 0 and 1 show the line and position 2 hides it.
        holder.setVisible(R.id.view_line, position != itemCount - 1)
        data!!.run {

            holder.setText(R.id.tv_node_name, data.taskName)

            if (!EmptyUtil.isEmpty(data.userDto)) {
                // More than one assignee hides the avatar, shows the arrow and joins the names
                // with a full-width comma. deleteCharAt then drops the trailing comma, so [A, B]
                // displays as "A，B".
                if (data.userDto.size > 1) {
                    holder.setGone(R.id.iv_head, true)
                    holder.setVisible(R.id.iv_arrow, true)

                    val stringBuilder = StringBuilder()
                    data.userDto.forEach { stringBuilder.append(it.memberName).append("，") }
                    holder.setText(R.id.tv_user_name, stringBuilder.deleteCharAt(stringBuilder.length - 1))
                } else {
                    holder.setVisible(R.id.iv_head, true)
                    ImageLoader.loadHead(
                        context,
                        UserUtils.getPicCommon((data.userDto[0] as MemberBean).userAvatar),
                        holder.getView(R.id.iv_head)
                    )
                    holder.setGone(R.id.iv_arrow, true)
                    holder.setText(R.id.tv_user_name, (data.userDto[0] as MemberBean).memberName)
                }
            } else {
                // An empty assignee list clears the name and hides both the avatar and the arrow.
                holder.setGone(R.id.iv_head, true)
                holder.setGone(R.id.iv_arrow, true)
                holder.setText(R.id.tv_user_name, "")
            }

            // The pass icon is the default. A missing finish time swaps in the in-progress icon
            // and hides the time row, and a veto comment below overrides the icon again.
            holder.setImageResource(R.id.iv_status, R.drawable.ic_process_pass)
            if (EmptyUtil.isEmpty(data.finishTime)) {
                holder.setGone(R.id.ll_time, true)
                holder.setImageResource(R.id.iv_status, R.drawable.ic_processing)
            } else {
                holder.setVisible(R.id.ll_time, true)
                holder.setText(R.id.tv_time, data.finishTime)
            }

            // All four optional sections are hidden first so that a reused row starts clean; the
            // comment loop only re-shows the ones that apply.
            holder.setGone(R.id.ll_turn_person, true)
            holder.setGone(R.id.ll_turn_desc, true)
            holder.setGone(R.id.ll_overrule, true)
            holder.setGone(R.id.ll_remark, true)

            // Comments are applied in list order, so when several set the remark or
            // transfer-description row, the last one decides whether it shows. Types other than
            // "0", "1" and "2" are ignored.
            comment.forEach {
                when (it.taskCommentType) {
                    "1" -> {
                        //否决
                        holder.setVisible(R.id.ll_overrule, true)
                        holder.setText(R.id.tv_overrule_node, it.content)
                        if (EmptyUtil.isEmpty(it.taskCommentMessage)) {
                            holder.setGone(R.id.ll_remark, true)
                        } else {
                            holder.setGone(R.id.ll_remark, false)
                        }

                        holder.setImageResource(R.id.iv_status, R.drawable.ic_process_overrule)
                    }

                    "2" -> {
                        //转办
                        holder.setVisible(R.id.ll_turn_person, true)
                        // The transfer row shows the item's fromUserDto name, not a value taken
                        // from the comment.
                        holder.setText(R.id.tv_turn_person, data.fromUserDto.memberName)

                        if (EmptyUtil.isEmpty(it.transferContent)) {
                            holder.setGone(R.id.ll_turn_desc, true)
                        } else {
                            holder.setGone(R.id.ll_turn_desc, false)
                        }
                    }

                    "0" -> {

                        if (EmptyUtil.isEmpty(it.taskCommentMessage)) {
                            //备注
                            holder.setGone(R.id.ll_remark, true)
                        } else {
                            holder.setGone(R.id.ll_remark, false)
                        }
                    }
                }
            }

        }
    }

}

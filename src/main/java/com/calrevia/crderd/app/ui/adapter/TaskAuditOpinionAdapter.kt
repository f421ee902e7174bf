package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.MemberBean
import com.calrevia.crderd.app.data.model.process.AuditOpinionBean
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.calrevia.sdk.utils.EmptyUtil
import e7.i_2
import n7.b_2

/**
 * Each row is one audit step: node name, handler(s), finish time, and sections driven by its
 * comments.
 */
class TaskAuditOpinionAdapter : i_2<AuditOpinionBean, b_2>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): b_2 {
        return b_2(R.layout.item_task_audit_opinion, parent)
    }

    override fun onBindViewHolder(holder: b_2, position: Int, data: AuditOpinionBean?) {
        // Runs before the null check. Every row except the last gets the divider.
        holder.s(R.id.view_line, position != itemCount - 1)
        data!!.run {

            holder.p(R.id.tv_node_name, data.taskName)

            if (!EmptyUtil.isEmpty(data.userDto)) {
                // With several handlers the names are joined. For example, "A" and "B" become
                // "A，B，", and the trailing full-width comma is removed to give "A，B". Size > 1
                // guarantees the builder is not empty, so deleteCharAt has a character to remove.
                if (data.userDto.size > 1) {
                    holder.j(R.id.iv_head, true)
                    holder.s(R.id.iv_arrow, true)

                    val stringBuilder = StringBuilder()
                    data.userDto.forEach { stringBuilder.append(it.memberName).append("，") }
                    holder.p(R.id.tv_user_name, stringBuilder.deleteCharAt(stringBuilder.length - 1))
                } else {
                    // The list is non-empty and not larger than one here, so index 0 is the only
                    // handler.
                    holder.s(R.id.iv_head, true)
                    ImageLoader.loadHead(
                        context,
                        UserUtils.getPicCommon((data.userDto[0] as MemberBean).userAvatar),
                        holder.c(R.id.iv_head)
                    )
                    holder.j(R.id.iv_arrow, true)
                    holder.p(R.id.tv_user_name, (data.userDto[0] as MemberBean).memberName)
                }
            } else {
                holder.j(R.id.iv_head, true)
                holder.j(R.id.iv_arrow, true)
                holder.p(R.id.tv_user_name, "")
            }

            // The pass icon is the default. An empty finishTime replaces it with the processing
            // icon, and a type "1" comment below replaces it with the overrule icon. This order
            // decides which icon wins.
            holder.m(R.id.iv_status, R.drawable.ic_process_pass)
            if (EmptyUtil.isEmpty(data.finishTime)) {
                holder.j(R.id.ll_time, true)
                holder.m(R.id.iv_status, R.drawable.ic_processing)
            } else {
                holder.s(R.id.ll_time, true)
                holder.p(R.id.tv_time, data.finishTime)
            }

            // All optional sections are reset first so the comment loop alone decides which ones
            // appear for this row.
            holder.j(R.id.ll_turn_person, true)
            holder.j(R.id.ll_turn_desc, true)
            holder.j(R.id.ll_overrule, true)
            holder.j(R.id.ll_remark, true)

            // Only comment types "0", "1" and "2" are handled; any other type leaves the sections
            // as reset above.
            comment.forEach {
                when (it.taskCommentType) {
                    "1" -> {
                        //否决
                        holder.s(R.id.ll_overrule, true)
                        holder.p(R.id.tv_overrule_node, it.content)
                        if (EmptyUtil.isEmpty(it.taskCommentMessage)) {
                            holder.j(R.id.ll_remark, true)
                        } else {
                            holder.j(R.id.ll_remark, false)
                        }

                        holder.m(R.id.iv_status, R.drawable.ic_process_overrule)
                    }

                    "2" -> {
                        //转办
                        holder.s(R.id.ll_turn_person, true)
                        // The transfer person comes from data.fromUserDto, not from the comment
                        // itself.
                        holder.p(R.id.tv_turn_person, data.fromUserDto.memberName)

                        if (EmptyUtil.isEmpty(it.transferContent)) {
                            holder.j(R.id.ll_turn_desc, true)
                        } else {
                            holder.j(R.id.ll_turn_desc, false)
                        }
                    }

                    "0" -> {

                        if (EmptyUtil.isEmpty(it.taskCommentMessage)) {
                            //备注
                            holder.j(R.id.ll_remark, true)
                        } else {
                            holder.j(R.id.ll_remark, false)
                        }
                    }
                }
            }

        }
    }

}

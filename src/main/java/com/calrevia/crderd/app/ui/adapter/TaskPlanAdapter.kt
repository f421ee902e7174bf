/*
 * Binds each ProjectPlanBean to an item_task_plan row showing its name, a status tag styled by its
 * status text, the planned start and end dates and the joined names of responsible persons.
 * BaseQuickAdapter owns the items and calls onBindViewHolder for each visible position.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.ProjectPlanBean
import com.calrevia.crderd.app.utils.DateUtil
import com.calrevia.sdk.utils.EmptyUtil
import com.chad.library.adapter4.BaseQuickAdapter
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.viewholder.QuickViewHolder

class TaskPlanAdapter : BaseQuickAdapter<ProjectPlanBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_task_plan, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, location: Int, bean: ProjectPlanBean?) {
        bean!!
        holder.setText(R.id.tv_name, bean.name)
        val tvStatus = holder.getView(R.id.tv_status) as TextView
        tvStatus.text = bean.statusText

        // Unlike TaskListAdapter, this matches text rather than codes: in progress is blue,
        // changing purple, completed green and rejected light red. Cancelled and any unlisted text
        // both fall to gray, and both colours are always set so recycled rows don't keep old
        // styles.
        when (bean.statusText) {
            "执行中" -> {
                tvStatus.setBackgroundResource(R.drawable.shape_blue_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_165dff))

            }
            "变更中" -> {
                tvStatus.setBackgroundResource(R.drawable.shape_purple_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_6236FF))

            }
            "已完成" -> {
                tvStatus.setBackgroundResource(R.drawable.shape_green_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_00b42a))

            }
            "已驳回" -> {
                tvStatus.setBackgroundResource(R.drawable.shape_light_red_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_f53f3f))
            }
            "已取消" -> {
                tvStatus.setBackgroundResource(R.drawable.shape_gray_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_gray_8E9093))
            }
            else -> {
                tvStatus.setBackgroundResource(R.drawable.shape_gray_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_gray_8E9093))

            }
        }
        // Both dates go through DateUtil.getYyyyMmDd with no zero check, unlike TaskListAdapter,
        // and are joined as start / end.
        holder.setText(
            R.id.tv_time,
            "计划开始/结束日期：" + DateUtil.getYyyyMmDd(bean.startTime) + " / " +
                DateUtil.getYyyyMmDd(bean.endTime)
        )

        // Names are joined with 、 and deleteCharAt drops the trailing one, so persons A and B show
        // as 负责人：A、B. An empty list leaves just the label.
        if (!EmptyUtil.isEmpty(bean.responsiblePersons)) {
            val sb = StringBuilder()
            for (item in bean.responsiblePersons) {
                sb.append(item.memberName)
                sb.append("、")
            }
            holder.setText(R.id.tv_persons, "负责人：" + sb.deleteCharAt(sb.length - 1))
        } else {
            holder.setText(R.id.tv_persons, "负责人：")
        }

    }

}

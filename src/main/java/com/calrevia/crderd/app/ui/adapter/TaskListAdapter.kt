/*
 * Renders each TaskBean in an item_task row, turning numeric priority and state codes into icons,
 * labels and coloured status tags. It also formats the planned finish date and joins the executor
 * names. The tab passed at construction decides whether every row shows the creator line, and only
 * APPOINT shows it. BaseQuickAdapter supplies the items and calls onBindViewHolder for each
 * visible position.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.TaskBean
import com.calrevia.crderd.app.utils.DateUtil
import com.calrevia.sdk.utils.EmptyUtil
import com.chad.library.adapter4.BaseQuickAdapter
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * tab is a val, so the creator-line rule stays fixed for this adapter's lifetime; a different tab
 * needs a different adapter instance.
 */
class TaskListAdapter(val tab: String) : BaseQuickAdapter<TaskBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_task, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, location: Int, bean: TaskBean?) {
        val ivLevel = holder.getView(R.id.iv_priority_icon) as ImageView
        val tvLevel = holder.getView(R.id.tv_priority) as TextView
        val tvStatus = holder.getView(R.id.tv_status) as TextView
        // The views are looked up before this check, but a null item still throws here before any
        // text is set.
        bean!!

        // Priorities 1 to 4 map to icons grade1 to grade4 and to labels running from very urgent
        // (非常紧急) to low (较低). Any other value, such as 0, clears both the icon and the label so a
        // recycled row shows none.
        when (bean.priority) {
            1 -> {
                ivLevel.setImageResource(R.drawable.icon_grade1)
                tvLevel.text = "非常紧急"
            }
            2 -> {
                ivLevel.setImageResource(R.drawable.icon_grade2)
                tvLevel.text = "紧急"
            }
            3 -> {
                ivLevel.setImageResource(R.drawable.icon_grade3)
                tvLevel.text = "普通"
            }
            4 -> {
                ivLevel.setImageResource(R.drawable.icon_grade4)
                tvLevel.text = "较低"
            }
            else -> {
                ivLevel.setImageDrawable(null)
                tvLevel.text = ""
            }
        }

        // Any non-zero overdue value shows the overdue marker; only 0 hides it.
        if (bean.overdue == 0) {
            holder.setGone(R.id.tv_overdue, true)
        } else {
            holder.setGone(R.id.tv_overdue, false)
        }

        // State codes 1, 3, 4, 11 and 12 read in progress, cancelled, changing, completed and
        // rejected. Every other code, including 0 or 2, is shown as draft (草稿) with the gray
        // style.
        when (bean.state) {
            1 -> {
                tvStatus.text = "执行中"
                tvStatus.setBackgroundResource(R.drawable.shape_blue_165dff_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_165dff))
            }
            3 -> {
                tvStatus.text = "已取消"
                tvStatus.setBackgroundResource(R.drawable.shape_gray_e8e8e9_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_gray_8E9093))

            }
            4 -> {
                tvStatus.text = "变更中"
                tvStatus.setBackgroundResource(R.drawable.shape_purple_6236ff_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_6236FF))

            }
            11 -> {
                tvStatus.text = "已完成"
                tvStatus.setBackgroundResource(R.drawable.shape_green_00b42a_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_00b42a))

            }
            12 -> {
                tvStatus.text = "已驳回"
                tvStatus.setBackgroundResource(R.drawable.shape_green_f53f3f_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_f53f3f))

            }
            else -> {
                tvStatus.text = "草稿"
                tvStatus.setBackgroundResource(R.drawable.shape_gray_e8e8e9_bg_corner2)
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_gray_8E9093))

            }
        }

        val tvTaskName = holder.getView(R.id.tv_task_name) as TextView
        tvTaskName.text = bean.activityName
        // A value of 0 is treated as no planned date and shows -- instead of being passed to
        // DateUtil.
        if (bean.estimatedFinishTime == 0L) {
            val tvPlanTime = holder.getView(R.id.tv_plan_time) as TextView
            tvPlanTime.text = "计划完成时间：--"
        } else {
            val tvPlanTime = holder.getView(R.id.tv_plan_time) as TextView
            tvPlanTime.text = "计划完成时间：" + DateUtil.getYyyyMmDd(bean.estimatedFinishTime)
        }

        if (tab == "APPOINT") {
            holder.setGone(R.id.tv_create_name, false)
            val tvCreateName = holder.getView(R.id.tv_create_name) as TextView
            tvCreateName.text = "创建人：" + bean.creatorCompanyMemberName
        } else {
            holder.setGone(R.id.tv_create_name, true)
        }

        // Names are joined with 、 and the last character, which is always the trailing separator,
        // is dropped. For example, members A and B build A、B、 and show as 执行人：A、B. The non-empty
        // check keeps deleteCharAt from running on an empty builder.
        if (!EmptyUtil.isEmpty(bean.assignees)) {
            val sb = StringBuilder()
            for (item in bean.assignees) {
                sb.append(item.companyMemberName)
                sb.append("、")
            }
            val tvExecutorName = holder.getView(R.id.tv_executor_name) as TextView
            tvExecutorName.text = "执行人：" + sb.deleteCharAt(sb.length - 1)
        } else {
            val tvExecutorName = holder.getView(R.id.tv_executor_name) as TextView
            tvExecutorName.text = "执行人："
        }
    }

}

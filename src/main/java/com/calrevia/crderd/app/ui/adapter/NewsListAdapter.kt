/*
 * Renders NewsBean messages as item_news rows, styled by the msgType given at construction rather
 * than by each item. Every row gets its formatted creation time, title and content. The type then
 * picks the icon and whether the state label shows, and for activity messages the item's msgVar
 * priority entry sets that label. Finally, the unread flag sets the text colours and the unread
 * marker.
 */
package com.calrevia.crderd.app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.news.NewsBean
import com.calrevia.crderd.app.utils.DateUtil
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * msgType is fixed per instance, so every row in one adapter takes the same branch of the when
 * below.
 */
class NewsListAdapter(private val msgType: String) :
    BaseQuickAdapter<NewsBean, QuickViewHolder>() {


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_news, parent)
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, data: NewsBean?) {
        data!!.run {
            holder.setText(R.id.tv_time, DateUtil.getYyyyMmDdHm(sysCreateTime))
            holder.setText(R.id.tv_name, msgTitle)
            holder.setText(R.id.tv_desc, msgContent)

            var tv = holder.getView<TextView>(R.id.tv_news_state)
            // A msgType that matches none of the five strings leaves the icon and label untouched,
            // so a reused holder keeps whatever its previous bind set.
            when (msgType) {
                "NOTICE" -> {
                    holder.setImageResource(R.id.iv_news_icon, R.drawable.ic_news_notice)
                    tv.visibility = View.GONE
                }

                "PROJECT_PROBLEM" -> {
                    holder.setImageResource(R.id.iv_news_icon, R.drawable.ic_news_project)
                    tv.visibility = View.GONE
                }

                "ACTIVITY" -> {
                    holder.setImageResource(R.id.iv_news_icon, R.drawable.ic_news_task)

                    tv.visibility = View.VISIBLE
                    // The key is the literal text "${priority}", with the dollar escaped so Kotlin
                    // does not treat it as a template. "1" gives the very urgent label with the
                    // grade-1 icon, and "2" gives the urgent label with the grade-2 icon.
                    if (msgVar["\${priority}"] == "1") {
                        tv.setText("非常紧急")
                        tv.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.icon_grade1,
                            0,
                            0,
                            0
                        )
                    } else if (msgVar["\${priority}"] == "2") {
                        tv.setText("紧急")
                        tv.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.icon_grade2,
                            0,
                            0,
                            0
                        )
                    } else {
                        // Any other or missing priority clears both the text and the left
                        // drawable, so a reused row does not keep an old priority.
                        tv.setText("")
                        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }

                "BUSINESS_DATA" -> {

                    holder.setImageResource(R.id.iv_news_icon, R.drawable.ic_news_business_data)
                    tv.visibility = View.GONE
                }

                "MEETING" -> {
                    // Meeting rows hide the label; the msgVar "${type}" entry picks the review
                    // icon for MODEL_MEETING and the notice icon for any other value.
                    tv.visibility = View.GONE
                    if (msgVar["\${type}"] == "MODEL_MEETING") {
                        holder.setImageResource(R.id.iv_news_icon, R.drawable.ic_news_meeting_review)
                    } else {
                        holder.setImageResource(R.id.iv_news_icon, R.drawable.ic_news_meeting_notice)
                    }

                }
            }
            // Both branches set the same three views, so a reused holder loses the colours and
            // marker of its previous read state.
            if (isUnread) {    //未读
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_black_text))
                holder.setTextColor(R.id.tv_news_state, ContextCompat.getColor(context, R.color.color_black_text))
                holder.setVisible(R.id.iv_news, true)
            } else {    //已读
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_gray_8E9093))
                holder.setTextColor(R.id.tv_news_state, ContextCompat.getColor(context, R.color.color_gray_8E9093))
                holder.setVisible(R.id.iv_news, false)
            }
        }
    }

}

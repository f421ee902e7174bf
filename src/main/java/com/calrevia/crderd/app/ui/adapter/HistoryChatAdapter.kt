/*
 * Fills item_history_chat_layout rows from ChatSessionBean with the session title, dialogue count
 * and update time.
 */
package com.calrevia.crderd.app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.ChatSessionBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class HistoryChatAdapter : BaseQuickAdapter<ChatSessionBean, QuickViewHolder>() {

    /**
     * SetTextI18n is suppressed because the count is concatenated with a literal, e.g.
     * dialogueCount 5 shows "5 条对话". The update time is shown as stored, with no formatting. The
     * bean must not be null.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: ChatSessionBean?) {
        (holder.getView(R.id.tv_title) as TextView).text = bean!!.title
        (holder.getView(R.id.tv_chat_num) as TextView).text = "${bean.dialogueCount} 条对话"
        (holder.getView(R.id.tv_time) as TextView).text = bean.updateTime
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_history_chat_layout,parent)
    }
}

/*
 * Lists suggested questions for the chat's question panel. It inflates item_question_chat_layout
 * for each QuestionBean and writes the bean's questionText into tv_question. ChatAdapter owns an
 * instance, fills it one page at a time and handles its item clicks.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.QuestionBean

import com.chad.library.adapter4.BaseQuickAdapter

import com.chad.library.adapter4.viewholder.QuickViewHolder

class ChatSystemQaAdapter : BaseQuickAdapter<QuestionBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_question_chat_layout, parent)
    }
    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: QuestionBean?) {
        helper.getView<TextView>(R.id.tv_question).text = item!!.questionText
    }


}

package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.QuestionBean

import quickadapter.BaseQuickAdapter

import viewholder.BaseViewHolder

/**
 * Question rows inside the chat's system row; clicks reach ChatAdapter through its listener.
 */
class ChatSystemQaAdapter : BaseQuickAdapter<QuestionBean, BaseViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(R.layout.item_question_chat_layout, parent)
    }
    override fun onBindViewHolder(helper: BaseViewHolder, position: Int, item: QuestionBean?) {
        // Only the question text is bound; a null item throws here.
        helper.getView<TextView>(R.id.tv_question).text = item!!.questionText
    }


}

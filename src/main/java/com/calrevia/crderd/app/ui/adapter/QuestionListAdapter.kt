/*
 * Lists questions in one layout, showing each question's text next to an avatar picked from four
 * bundled images each time the row is bound.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.QuestionBean
import kotlin.random.Random
import com.chad.library.adapter4.viewholder.QuickViewHolder

class QuestionListAdapter : BaseQuickAdapter<QuestionBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: QuestionBean?) {
        val tv_question = holder.getView<TextView>(R.id.tv_question)
        tv_question.text = (bean!!.questionText)
        // Pick one of four avatar images at random
        when (Random.nextInt(4)) {
            // Random.nextInt(4) returns 0 to 3, so the four branches cover every result and the
            // image is always set. A new number is drawn on each bind, so a row scrolled back into
            // view may show a different image.
            0 -> {
                holder.setImageResource(R.id.iv_head, R.drawable.img_peo1)
            }
            1 -> {
                holder.setImageResource(R.id.iv_head, R.drawable.img_peo2)
            }
            2 -> {
                holder.setImageResource(R.id.iv_head, R.drawable.img_peo3)
            }
            3 -> {
                holder.setImageResource(R.id.iv_head, R.drawable.img_peo4)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_question_layout, parent)
    }

}

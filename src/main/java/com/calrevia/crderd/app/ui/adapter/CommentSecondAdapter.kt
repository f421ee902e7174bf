package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.CommentContentBean
import com.calrevia.crderd.app.utils.DateUtil
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import e7.i_2
import n7.b_2

/**
 * Reply rows nested under one top-level comment, built by CommentAdapter with the parent's
 * taskState.
 */
class CommentSecondAdapter(val taskState:Int) : i_2<CommentContentBean, b_2>() {
    override fun onBindViewHolder(
        holder: b_2,
        position: Int,
        bean: CommentContentBean?
    ) {

        // bean must be non-null; the !! throws otherwise.
        holder.p(R.id.tv_name,bean!!.sysCreateName)
        holder.p(R.id.tv_reply_name,bean.reviewedUserName)
        ImageLoader.loadHead(
            context,
            UserUtils.getPicCommon(bean.sysCreateHeadImg),
            holder.c(R.id.iv_head)
        )
        holder.c<TextView>(R.id.tv_time).text = DateUtil.getYyyyMmDdHm(bean.sysCreateTime)
        holder.c<TextView>(R.id.tv_comment).text = bean.commentContent

        // Same state check as CommentAdapter: 11, 12 and 3 pass true for iv_more, all others
        // false.
        if (taskState==11||taskState==12||taskState==3){
            holder.j(R.id.iv_more,true)
        }else{
            holder.j(R.id.iv_more,false)
        }





    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): b_2 {
        return b_2(R.layout.item_comment_second, parent)
    }
}

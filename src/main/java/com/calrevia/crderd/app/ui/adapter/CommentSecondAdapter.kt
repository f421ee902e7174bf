/*
 * Binds one reply row inside an expanded comment: the author, the name being replied to, the
 * avatar, the time and the text. The more icon's visibility follows the same taskState rule as the
 * parent CommentAdapter, which creates this adapter and registers its click listeners.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.CommentContentBean
import com.calrevia.crderd.app.utils.DateUtil
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * taskState comes from the parent adapter and is used only to decide whether to show the more
 * icon.
 */
class CommentSecondAdapter(val taskState:Int) : BaseQuickAdapter<CommentContentBean, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        bean: CommentContentBean?
    ) {

        // The item must not be null; the !! throws otherwise. tv_reply_name shows
        // reviewedUserName, the user this reply is addressed to.
        holder.setText(R.id.tv_name,bean!!.sysCreateName)
        holder.setText(R.id.tv_reply_name,bean.reviewedUserName)
        ImageLoader.loadHead(
            context,
            UserUtils.getPicCommon(bean.sysCreateHeadImg),
            holder.getView(R.id.iv_head)
        )
        // Time and text are set directly on the TextViews. This has the same effect as
        // holder.setText for plain strings.
        holder.getView<TextView>(R.id.tv_time).text = DateUtil.getYyyyMmDdHm(bean.sysCreateTime)
        holder.getView<TextView>(R.id.tv_comment).text = bean.commentContent

        // States 11, 12 and 3 hide the more icon, and every other state shows it. This matches the
        // parent list.
        if (taskState==11||taskState==12||taskState==3){
            holder.setGone(R.id.iv_more,true)
        }else{
            holder.setGone(R.id.iv_more,false)
        }





    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_comment_second, parent)
    }
}

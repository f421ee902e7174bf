/*
 * Renders top-level task comments and, under each one, an optional nested list of replies shown
 * through a CommentSecondAdapter. Each bind fills in the author, avatar, time and text. It then
 * decides between a collapsed label, such as "展开3条回复", and an expanded reply list with a "load
 * more" or "collapse" toggle. Clicks on a reply or on its more icon are sent back to the owning
 * TaskCommentFragment, along with the parent row's position. taskState controls whether the more
 * icon is hidden in both levels.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.task.CommentContentBean
import com.calrevia.crderd.app.ui.fragment.TaskCommentFragment
import com.calrevia.crderd.app.utils.DateUtil
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.calrevia.sdk.utils.EmptyUtil
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * taskState is passed unchanged to every child adapter, so replies follow the same more-icon rule
 * as their parent comment.
 */
class CommentAdapter(val taskState:Int,val taskCommentFragment: TaskCommentFragment) : BaseQuickAdapter<CommentContentBean, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        bean: CommentContentBean?
    ) {

        // The item must not be null, because the !! throws a NullPointerException. Name, avatar
        // and time are filled in for deleted comments too.
        holder.setText(R.id.tv_name,bean!!.sysCreateName)
        ImageLoader.loadHead(
            context,
            UserUtils.getPicCommon(bean.sysCreateHeadImg),
            holder.getView(R.id.iv_head)
        )
        holder.setText(R.id.tv_time,DateUtil.getYyyyMmDdHm(bean.sysCreateTime))

        // Both branches set the selected state, so a recycled row never keeps the deleted styling
        // from a previously bound comment.
        if (bean.isDelete){
            holder.setText(R.id.tv_comment,"此评论已删除")
            holder.setSelected(R.id.tv_comment,true)
        }else{
            holder.setText(R.id.tv_comment,bean.commentContent)
            holder.setSelected(R.id.tv_comment,false)
        }

        // With a childrenCount of 0, the toggle and the reply list are both hidden.
        if (bean.childrenCount>0){
            holder.setGone(R.id.ll_unfold,false)
            // The reply list is shown only when the row is marked unfolded and its
            // childCommentBean is not empty. Otherwise the collapsed label includes the count, for
            // example childrenCount 3 gives "展开3条回复".
            if (bean.isUnfold&& !EmptyUtil.isEmpty(bean.childCommentBean)){
                holder.setGone(R.id.recyclerView,false)
                var childCommentBean = bean.childCommentBean
                // When isLast is true, the toggle is selected and shows the collapse text; when it
                // is false, it shows the "more replies" text.
                if (childCommentBean.isLast){
                    holder.setSelected(R.id.tv_unfold,true)
                    holder.setText(R.id.tv_unfold,"收起")
                }else{
                    holder.setSelected(R.id.tv_unfold,false)
                    holder.setText(R.id.tv_unfold,"展开更多回复")
                }
                // A new child adapter is created on every bind of an unfolded row and replaces any
                // adapter left on the recycled RecyclerView. Listeners are attached only to this
                // new instance.
                var commentSecondAdapter = CommentSecondAdapter(taskState)
                holder.getView<RecyclerView>(R.id.recyclerView).adapter = commentSecondAdapter
                commentSecondAdapter.submitList(childCommentBean.content)

                commentSecondAdapter.setOnItemClickListener(
                ) { _, _, index ->
                    var bean = childCommentBean.content[index]
                    // The reply's own id and rootCommentId are passed, while position is the
                    // parent row's index captured at bind time.
                    taskCommentFragment.showCreateCommentPop("回复@" + bean.sysCreateName,bean.id,bean.rootCommentId,position)
                }
                commentSecondAdapter.addOnItemChildClickListener(R.id.iv_more) { _, _, index ->
                    var bean = childCommentBean.content[index]
                    // This also passes the parent row's position together with the clicked reply,
                    // so the fragment can locate the top-level comment.
                    taskCommentFragment.showMorePopSecond(position,bean)
                }


            }else{
                holder.setSelected(R.id.tv_unfold,false)
                holder.setGone(R.id.recyclerView,true)
                holder.setText(R.id.tv_unfold,"展开"+bean.childrenCount+"条回复")
            }
        }else{
            holder.setGone(R.id.ll_unfold,true)
            holder.setGone(R.id.recyclerView,true)
        }


        // task states 11, 12 and 3 pass true for iv_more, all others false
        if (taskState==11||taskState==12||taskState==3){
            // Both branches are needed because holders are recycled: in these states the icon is
            // hidden, in all others it is shown.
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
        return QuickViewHolder(R.layout.item_comment, parent)
    }
}

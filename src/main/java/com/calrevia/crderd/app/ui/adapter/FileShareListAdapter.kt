/*
 * Renders FileShareBean items as share rows showing the file name, an optional sharer avatar and
 * name, an internal or external label, expiry text and an icon. The isClickable constructor flag
 * is fixed for each adapter instance. It only flips the selected state of the file-name view, and
 * the row layout styles that state.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.TimeUtils
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.FileShareBean
import com.calrevia.crderd.app.utils.DateUtil
import com.calrevia.crderd.app.utils.FileUtil
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.calrevia.sdk.utils.EmptyUtil
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * isClickable is inverted into the selected state, so a non-clickable list shows its file names
 * selected.
 */
class FileShareListAdapter (private val isClickable:Boolean): BaseQuickAdapter<FileShareBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: FileShareBean?) {
        holder.setSelected(R.id.tv_file_name,!isClickable)
        holder.setText(R.id.tv_file_name, bean!!.name)
        // Rows without a userId hide the whole user block with GONE, so it takes no space.
        // Otherwise the avatar path goes through UserUtils.getPicCommon before loading, and the
        // member name is shown.
        if(EmptyUtil.isEmpty(bean.userId)){
            holder.setGone(R.id.ll_user,true)
        }else{
            holder.setGone(R.id.ll_user,false)
            ImageLoader.loadHead(context, UserUtils.getPicCommon(bean.logo), holder.getView(R.id.iv_head) as ImageView)
            holder.setText(R.id.tv_name, bean.userMemberName)
        }

        // Only the exact string "IN" counts as internal. Any other value, null included, is
        // labelled external.
        holder.setText(R.id.tv_share_type, if(bean.shareType=="IN") "内部分享" else "外部分享")
        // span between end and start measured in days
        if(TimeUtils.getTimeSpan(bean.endTime,bean.startTime,86400000)>30){
            holder.setText(R.id.tv_end_time, "长期有效")
        }else{
            holder.setText(R.id.tv_end_time, "${DateUtil.getYyyyMmDdHm(bean.endTime)}到期")

        }

        // Only personal shares use originalPersonalShareDto for the icon lookup. All others get
        // the generic unknown-file drawable.
        if(bean.isPersonal){
            (holder.getView(R.id.iv_pic) as ImageView).setImageResource(FileUtil.getResourcesImg(bean.originalPersonalShareDto.accessType,bean.originalPersonalShareDto.extension))
        }else{
            (holder.getView(R.id.iv_pic) as ImageView).setImageResource(R.drawable.file_unknown_draw)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_file_share,parent)
    }
}

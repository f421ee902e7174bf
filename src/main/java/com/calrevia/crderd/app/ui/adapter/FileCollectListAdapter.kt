/*
 * Binds favorited items, which come in two shapes. A bean either carries
 * originalPersonalCollectDto, a personal file whose icon is chosen from its access type and
 * extension, or originalProductCollectDto, a product item with a remote logo. Both branches hide
 * the status block and show "收藏于" plus the formatted collection time.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.file.FileCollectBean
import com.calrevia.crderd.app.utils.DateUtil
import com.calrevia.crderd.app.utils.FileUtil
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * type is stored as a property but is not read during binding.
 */
class FileCollectListAdapter(val type:String) : BaseQuickAdapter<FileCollectBean, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        bean: FileCollectBean?
    ) {
        // The item must not be null; the !! throws otherwise.
        var originalPersonalCollectDto = bean!!.originalPersonalCollectDto
        // The personal DTO takes priority. The product DTO is used only when the personal one is
        // null.
        if (originalPersonalCollectDto!=null){
            holder.setText(R.id.tv_doc_name,originalPersonalCollectDto.name)
            holder.setText(R.id.tv_name,originalPersonalCollectDto.ownerName)
            ImageLoader.loadHead(context,UserUtils.getPicCommon(originalPersonalCollectDto.ownerLogo),holder.getView(R.id.iv_head) as ImageView)
            (holder.getView(R.id.iv_pic) as ImageView).setImageResource(
                FileUtil.getResourcesImg(originalPersonalCollectDto.accessType,originalPersonalCollectDto.extension)
            )
            // ll_status is hidden and tv_desc shown in both branches, so recycled rows always end
            // up in the same state.
            holder.setGone(R.id.ll_status,true)
            holder.setVisible(R.id.tv_desc,true)
            holder.setText(R.id.tv_desc,"收藏于"+DateUtil.getYyyyMmDdHm(originalPersonalCollectDto.collectTime))
        }else{
            // The product branch requires originalProductCollectDto to be set; the !! throws if
            // both DTOs are null.
            var originalProductCollectDto = bean.originalProductCollectDto!!
            holder.setText(R.id.tv_doc_name,originalProductCollectDto.itemName)
            holder.setText(R.id.tv_name,originalProductCollectDto.ownerName)
            ImageLoader.loadHead(context,UserUtils.getPicCommon(originalProductCollectDto.ownerLogo),holder.getView(R.id.iv_head) as ImageView)
            // Unlike the personal branch, the picture is a remote logo loaded from logoUrl instead
            // of a local file-type icon.
            ImageLoader.load(context,UserUtils.getPicCommon(originalProductCollectDto.logoUrl),holder.getView(R.id.iv_pic) as ImageView)
            holder.setGone(R.id.ll_status,true)
            holder.setVisible(R.id.tv_desc,true)
            var createTime = originalProductCollectDto.createTime
            // createTime is converted with toLong() before formatting, while the personal branch
            // passes collectTime directly.
            holder.setText(R.id.tv_desc, "收藏于" + DateUtil.getYyyyMmDdHm(createTime.toLong()))
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_file_collect, parent)
    }

}

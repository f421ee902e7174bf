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
import e7.i_2
import n7.b_2

/**
 * Favourites list row; each bean carries either a personal-file or a product collect record.
 */
class FileCollectListAdapter(val type:String) : i_2<FileCollectBean, b_2>() {
    override fun onBindViewHolder(
        holder: b_2,
        position: Int,
        bean: FileCollectBean?
    ) {
        var originalPersonalCollectDto = bean!!.originalPersonalCollectDto
        // The personal record wins when present; otherwise the product record must be non-null, or
        // the !! below throws.
        if (originalPersonalCollectDto!=null){
            holder.p(R.id.tv_doc_name,originalPersonalCollectDto.name)
            holder.p(R.id.tv_name,originalPersonalCollectDto.ownerName)
            ImageLoader.loadHead(context,UserUtils.getPicCommon(originalPersonalCollectDto.ownerLogo),holder.c(R.id.iv_head) as ImageView)
            (holder.c(R.id.iv_pic) as ImageView).setImageResource(
                FileUtil.getResourcesImg(originalPersonalCollectDto.accessType,originalPersonalCollectDto.extension)
            )
            holder.j(R.id.ll_status,true)
            holder.s(R.id.tv_desc,true)
            holder.p(R.id.tv_desc,"收藏于"+DateUtil.getYyyyMmDdHm(originalPersonalCollectDto.collectTime))
        }else{
            var originalProductCollectDto = bean.originalProductCollectDto!!
            holder.p(R.id.tv_doc_name,originalProductCollectDto.itemName)
            holder.p(R.id.tv_name,originalProductCollectDto.ownerName)
            ImageLoader.loadHead(context,UserUtils.getPicCommon(originalProductCollectDto.ownerLogo),holder.c(R.id.iv_head) as ImageView)
            // Product items load their logoUrl as the picture, whereas personal files take a
            // FileUtil icon from accessType and extension.
            ImageLoader.load(context,UserUtils.getPicCommon(originalProductCollectDto.logoUrl),holder.c(R.id.iv_pic) as ImageView)
            holder.j(R.id.ll_status,true)
            holder.s(R.id.tv_desc,true)
            var createTime = originalProductCollectDto.createTime
            // createTime goes through toLong() before formatting, whereas collectTime above is
            // passed as is.
            holder.p(R.id.tv_desc, "收藏于" + DateUtil.getYyyyMmDdHm(createTime.toLong()))
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): b_2 {
        return b_2(R.layout.item_file_collect, parent)
    }

}

/*
 * Binds DocumentBean entries as item_task_data rows for one process task, using the task given at
 * construction to decide whether a part-type tag appears. Each row loads its logo, then walks the
 * attribute list of the item's detailViewRes and routes each value by attribute name into the
 * name, code, version or status view. The status value also chooses the badge background and text
 * colour. An empty status is written back into the item as the in-design value.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.doc.DocumentBean
import com.calrevia.crderd.app.data.model.task.ProcessTaskDetailBean
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.calrevia.sdk.utils.EmptyUtil
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * Only flowSpaceEnum is read from taskDetailBean, so the shared-space rule is the same for every
 * row.
 */
class ProcessTaskDataAdapter(private val taskDetailBean: ProcessTaskDetailBean) :
    BaseQuickAdapter<DocumentBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_task_data, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, data: DocumentBean?) {
        data!!.run {
            var docFileDto = detailViewRes
            var attObjInfoList = docFileDto.attObjInfoList
            ImageLoader.load(context, UserUtils.getPicCommon(docFileDto.logoUrl), holder.getView(R.id.iv_pic))

            // The part type label is only shown outside a shared space
            if (EmptyUtil.isEmpty(partType)) {
                // An empty partType hides the tag before the space type is even checked.
                holder.setGone(R.id.tv_part_type, true)
            } else if ("SHARE_SPACE" == taskDetailBean.flowSpaceEnum) {
                holder.setGone(R.id.tv_part_type, true)
            } else {
                // Only SHARED_PART (a blue shared tag) and BORROWED_PART (a purple borrowed tag)
                // make the tag visible. Any other value hides it, so a reused row does not keep an
                // old tag.
                if (partType == "SHARED_PART") {
                    holder.setVisible(R.id.tv_part_type, true)
                    holder.setText(R.id.tv_part_type, "共享")
                    holder.setBackgroundResource(R.id.tv_part_type, R.drawable.shape_blue_dark_bg_corner2)
                } else if (partType == "BORROWED_PART") {
                    holder.setVisible(R.id.tv_part_type, true)
                    holder.setText(R.id.tv_part_type, "借用")
                    holder.setBackgroundResource(R.id.tv_part_type, R.drawable.shape_purple_dark_bg_corner2)
                } else {
                    holder.setGone(R.id.tv_part_type, true)
                }
            }


            // Attributes whose name matches none of the four labels (name, code, version, status)
            // are skipped. If a name repeats, the last match wins. If a label is absent, its view
            // keeps the text from any earlier bind of that holder.
            for (listBean in attObjInfoList) {
                when (listBean.attrSimpleData.name) {
                    "名称" -> {    //名称
                        holder.getView<TextView>(R.id.tv_doc_name).setText(listBean.attrSimpleData.displayValue)

                    }
                    "编码" -> {
                        holder.getView<TextView>(R.id.tv_code).setText(listBean.attrSimpleData.displayValue)

                    }
                    "版本" -> {
                        // The value gets a space and the word for version appended, so "A.1"
                        // displays as "A.1 版本".
                        holder.getView<TextView>(R.id.tv_version).setText(listBean.attrSimpleData.displayValue.plus(" 版本"))

                    }
                    "状态" -> {
                        val tv = holder.getView<TextView>(R.id.tv_status)

                        if (EmptyUtil.isEmpty(listBean.attrSimpleData.displayValue)) {
                            // This writes the in-design default into the item itself, so the
                            // change stays in the list data after this bind.
                            listBean.attrSimpleData.displayValue = "设计中"
                        }
                        tv.setText(listBean.attrSimpleData.displayValue)
                        // Published is green, voided and disabled share the gray style, in-design
                        // is blue, and any other non-empty value falls through to purple.
                        when (listBean.attrSimpleData.displayValue) {
                            "设计中" -> {
                                tv.setBackgroundResource(R.drawable.shape_blue_bg_corner2)
                                tv.setTextColor(ContextCompat.getColor(context, R.color.color_165dff))
                            }
                            "已发布" -> {
                                tv.setBackgroundResource(R.drawable.shape_green_bg_corner2)
                                tv.setTextColor(ContextCompat.getColor(context, R.color.color_00b42a))
                            }
                            "已作废" -> {
                                tv.setBackgroundResource(R.drawable.shape_gray_bg_corner2)
                                tv.setTextColor(ContextCompat.getColor(context, R.color.color_gray_8E9093))
                            }
                            "已停用" -> {
                                tv.setBackgroundResource(R.drawable.shape_gray_bg_corner2)
                                tv.setTextColor(ContextCompat.getColor(context, R.color.color_gray_8E9093))
                            }
                            else -> {
                                tv.setBackgroundResource(R.drawable.shape_purple_bg_corner2)
                                tv.setTextColor(ContextCompat.getColor(context, R.color.color_6236FF))
                            }
                        }

                    }

                }
            }
        }
    }

}

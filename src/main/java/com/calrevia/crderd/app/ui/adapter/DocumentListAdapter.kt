/*
 * Binds a document card from a list of named attributes rather than fixed fields. Each attribute's
 * name decides which view it fills, such as name, version, status, code or owner. Status text also
 * selects a colored badge style, with an empty status treated as "设计中". The logo comes from
 * detailViewRes.logoUrl through UserUtils.getPicCommon.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.doc.DocumentBean
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.calrevia.sdk.utils.EmptyUtil
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class DocumentListAdapter : BaseQuickAdapter<DocumentBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: DocumentBean?) {
        // The item must not be null (the !! throws). detailViewRes holds both the logo URL and the
        // attribute list walked below.
        var detailViewRes = bean!!.detailViewRes
        var attObjInfoList = detailViewRes.attObjInfoList
        ImageLoader.load(context,UserUtils.getPicCommon(detailViewRes.logoUrl),holder.getView(R.id.iv_pic) as ImageView)
        // Attributes are matched by their display name. Unknown names are ignored, and if a name
        // occurs twice the later entry wins.
        for (list in attObjInfoList){
            when(list.attrSimpleData.name){
                "名称"->{
                    holder.getView<TextView>(R.id.tv_doc_name).text = list.attrSimpleData.displayValue
                }
                "版本"->{
                    // For example, the value "A.1" is shown as "A.1 版本".
                    holder.getView<TextView>(R.id.tv_version).text = list.attrSimpleData.displayValue + " 版本"
                }
                "状态"->{
                    var textView = holder.getView<TextView>(R.id.tv_status)
                    // an empty status is shown as "设计中"
                    if (EmptyUtil.isEmpty(list.attrSimpleData.displayValue)){
                        // This writes back into the bean, so later binds of the same item already
                        // see "设计中" rather than an empty value.
                        list.attrSimpleData.displayValue = "设计中"
                    }
                    textView.text = list.attrSimpleData.displayValue
                    // Two statuses share the gray style. Any status not listed falls through to
                    // the purple style.
                    when(list.attrSimpleData.displayValue){
                        "设计中"->{
                            textView.setBackgroundResource(R.drawable.shape_blue_bg_corner2)
                            textView.setTextColor(ContextCompat.getColor(context, R.color.color_165dff))
                        }
                        "已发布"->{
                            textView.setBackgroundResource(R.drawable.shape_green_bg_corner2)
                            textView.setTextColor(ContextCompat.getColor(context, R.color.color_00b42a))
                        }
                        "已停用"->{
                            textView.setBackgroundResource(R.drawable.shape_gray_bg_corner2)
                            textView.setTextColor(ContextCompat.getColor(context, R.color.color_gray_8E9093))
                        }
                        "已作废"->{
                            textView.setBackgroundResource(R.drawable.shape_gray_bg_corner2)
                            textView.setTextColor(ContextCompat.getColor(context, R.color.color_gray_8E9093))
                        }
                        else->{
                            textView.setBackgroundResource(R.drawable.shape_purple_bg_corner2)
                            textView.setTextColor(ContextCompat.getColor(context, R.color.color_6236FF))
                        }
                    }
                }
                "编码"->{
                    // The code attribute's display value is copied into tv_code unchanged.
                    holder.getView<TextView>(R.id.tv_code).text = list.attrSimpleData.displayValue
                }
                "所有者"->{
                    // The owner comes from userDisplayValue rather than displayValue: its name
                    // gets the "(所有者)" suffix and its headImg loads into the avatar.
                    holder.getView<TextView>(R.id.tv_name).text = list.attrSimpleData.userDisplayValue.name +"(所有者)"
                    ImageLoader.loadHead(context,UserUtils.getPicCommon(list.attrSimpleData.userDisplayValue.headImg),holder.getView(R.id.iv_head) as ImageView)
                }
            }
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_document, parent)
    }
}

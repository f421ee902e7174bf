/*
 * Renders OrderBean rows in item_order with the order time, title, price and an optional app
 * marker. It also fills a status block whose text, color, cancel button and action label all
 * depend on orderStatus.
 */
package com.calrevia.crderd.app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.order.OrderBean
import com.calrevia.crderd.app.utils.DateUtil
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class OrderListAdapter : BaseQuickAdapter<OrderBean, QuickViewHolder>() {

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: OrderBean?) {
        holder.setText(R.id.tv_time, "下单时间：${DateUtil.getYyyyMmDdHm(bean!!.sysCreateTime)}")
        val tvStatus = holder.getView(R.id.tv_status) as TextView
        // tv_select_app is removed with GONE when isAddApp is false and shown otherwise.
        holder.setGone(R.id.tv_select_app,!bean.isAddApp)
        // There are three outcomes. UNPAID shows red text, the cancel button and a pay action.
        // PAID shows green text and a view-order action. Any other value, including null or
        // unknown statuses, is treated as cancelled and shown in gray. Every branch sets all four
        // views, so recycled rows carry nothing over.
        when (bean.orderStatus) {
            "UNPAID" -> {//待支付
                tvStatus.text = "待支付"
                tvStatus.apply { setTextColor(ContextCompat.getColor(this@OrderListAdapter.context, R.color.color_f53f3f)) }
                holder.setGone(R.id.tv_cancel_order,false)
                holder.setText(R.id.tv_order,"立即支付")
            }
            "PAID" -> {//已支付
                tvStatus.text = "已支付"
                tvStatus.apply { setTextColor(ContextCompat.getColor(this@OrderListAdapter.context, R.color.color_00b42a)) }
                holder.setGone(R.id.tv_cancel_order,true)
                holder.setText(R.id.tv_order,"查看订单")
            }
            else -> {//已取消
                tvStatus.text = "已取消"
                tvStatus.apply { setTextColor(ContextCompat.getColor(this@OrderListAdapter.context, R.color.color_gray_8E9093)) }
                holder.setGone(R.id.tv_cancel_order,true)
                holder.setText(R.id.tv_order,"查看订单")
            }

        }
        holder.setText(R.id.tv_name, bean.orderTitle)
        // The price is printed as stored after a yuan sign, with no rounding or formatting, e.g.
        // payPrice "9.90" shows ￥9.90.
        holder.setText(R.id.tv_money, "￥${bean.payPrice}")
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_order,parent)
    }
}

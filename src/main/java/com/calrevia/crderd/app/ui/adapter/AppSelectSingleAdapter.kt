/*
 * Binds AppListBean rows exactly like the multiple-choice adapter: name, category description,
 * selection state on iv_select and logo. The only difference is that it inflates
 * item_select_app_single. Any rule that just one row stays selected is not applied here; the view
 * shows whatever isSelect() returns.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.calrevia.crderd.R
import com.calrevia.crderd.app.data.model.order.AppListBean
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils

import com.chad.library.adapter4.BaseQuickAdapter

import com.chad.library.adapter4.viewholder.QuickViewHolder

class AppSelectSingleAdapter : BaseQuickAdapter<AppListBean,QuickViewHolder>(){

    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: AppListBean?) {
        helper.setText(R.id.tv_name, item!!.app_name)
        helper.setText(R.id.tv_category, item!!.getAppCategoryDesc()).setSelected(R.id.iv_select, item!!.isSelect())
        ImageLoader.load(context, UserUtils.getPicCommon(item!!.app_logo), helper.getView<ImageView>(R.id.iv_logo))

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_select_app_single, parent)
    }



}

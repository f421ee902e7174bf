/*
 * Binds tree nodes to indented rows with an expand indicator, using one row layout for every item.
 */
package com.calrevia.crderd.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.file.NodeBean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.chad.library.adapter4.viewholder.QuickViewHolder;

public class BomTreeAdapter extends BaseQuickAdapter<NodeBean, QuickViewHolder> {
    private final int left = SizeUtils.dp2px(20f), right = SizeUtils.dp2px(10f), top = SizeUtils.dp2px(7f), bottom = SizeUtils.dp2px(7f);

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder helper, int position, @Nullable NodeBean item) {
        // Indent grows by 20dp per level: a node at level 2 gets 40dp of left padding, one at
        // level 0 none.
        helper.itemView.setPadding(item.getLevel() * left, top, right, bottom);
        helper.setText(R.id.tv_name, item.getName());
        helper.setSelected(R.id.mTreeHeaderExpand, item.isExpand());
        // The indicator shows only for nodes with children, and its selected state mirrors whether
        // the node is expanded.
        helper.setVisible(R.id.mTreeHeaderExpand, item.getChildren().size() > 0);
    }

    @Override
    @NonNull
    public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int layoutId) {
        return new QuickViewHolder(R.layout.item_bom_tree, parent);
    }


}

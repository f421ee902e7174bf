/*
 * Shows the product spaces already held in a ProductBean passed in arguments and drops a row when
 * it is tapped. onCreate reads the bean; onViewCreated then builds the adapter, gives it the
 * bean's product space list and sets the empty layout at once, since no request is involved. Each
 * tap removes the row from the adapter and posts an empty EventBusBean tagged
 * refresh_data_select_tag.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.DebouncingUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.task.ProductBean;
import com.calrevia.crderd.app.data.model.task.ProductSpaceBean;
import com.calrevia.crderd.app.ui.adapter.ProductSpaceSelectedListAdapter;
import com.calrevia.crderd.databinding.FragmentListSimpleBinding;
import com.chad.library.adapter4.BaseQuickAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * 任务相关 -- 2.已选的建模清单
 */
public class TaskProductSelectedListFragment extends BaseFragment {

    private FragmentListSimpleBinding binding;

    private ProductSpaceSelectedListAdapter mAdapter;

    /**
     * Selection given to the caller through getProductData; initAdapter reads it once to fill the
     * list.
     */
    private ProductBean mBean;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mBean = (ProductBean) getArguments().getSerializable("data_bean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentListSimpleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initAdapter();


    }

    private void initAdapter() {
        mAdapter = new ProductSpaceSelectedListAdapter();
        binding.recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ProductSpaceBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<ProductSpaceBean, ?> adapter, @NonNull View view, int position) {
                // Ignores rapid repeat taps so one tap removes only one row.
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }

                mAdapter.removeAt(position);

                // Makes sure the bean holds a non-null list before the change is announced.
                if (mBean.getProductSpaceBeans()==null){
                    mBean.setProductSpaceBeans(new ArrayList<>());
                }
                EventBusBean eventBusBean = new EventBusBean();
                // The posted bean is empty; only the tag signals that the selection changed.
                EventBus.getDefault().post(eventBusBean, "refresh_data_select_tag");
            }
        });

        mAdapter.submitList(mBean.getProductSpaceBeans());

        // The empty layout can be set right away because the rows come from the bean rather than a
        // request.
        mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
        mAdapter.setStateViewEnable(true);
    }

    /**
     * Stores the bean under data_bean for onCreate; arguments are kept when the fragment is
     * recreated.
     */
    public static TaskProductSelectedListFragment newInstance(ProductBean productBeans) {
        TaskProductSelectedListFragment fragment = new TaskProductSelectedListFragment();
        Bundle args = new Bundle();
        args.putSerializable("data_bean", productBeans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {

    }

    public ProductBean getProductData() {
        return mBean;
    }

}

/*
 * Shows a fixed list of project plans passed in through the arguments, with no loading or paging.
 * newInstance stores the list, onCreate reads it back, and initAdapter hands it to the adapter
 * once the view binding exists.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.task.ProjectPlanBean;
import com.calrevia.crderd.app.ui.adapter.TaskPlanAdapter;
import com.calrevia.crderd.databinding.FragmentListSimpleBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * @desc : 关联计划
 */
public class TaskPlanFragment extends BaseFragment {

    private FragmentListSimpleBinding binding;
    private TaskPlanAdapter mAdapter;
    /**
     * Stays null if the fragment was created without arguments.
     */
    private List<ProjectPlanBean> mDataList;

    public TaskPlanFragment() {
    }

    private void initAdapter() {
        mAdapter = new TaskPlanAdapter();
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.submitList(mDataList);
        mAdapter.setStateViewEnable(true);
    }

    /**
     * The cast to Serializable throws ClassCastException if the list passed in is not a
     * Serializable implementation.
     */
    public static TaskPlanFragment newInstance(List<ProjectPlanBean> dataList) {
        TaskPlanFragment fragment = new TaskPlanFragment();
        Bundle args = new Bundle();
        args.putSerializable("data_list", (Serializable) dataList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDataList = (List<ProjectPlanBean>) getArguments().getSerializable("data_list");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentListSimpleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here because initAdapter uses binding.recyclerView, which exists only after
        // onCreateView.
        initAdapter();
    }

    @Override
    public void onClick(View view) {

    }
}

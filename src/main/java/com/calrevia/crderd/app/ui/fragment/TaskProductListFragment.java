/*
 * Loads a keyword-searchable list of product spaces under the space id of a ProductBean passed in
 * arguments, and lets taps toggle each row in and out of that bean's product space list. The bean
 * is shared state: taps change its list, updateProductSelectState copies it onto freshly loaded
 * rows, and refreshView swaps in a new bean from outside. Every toggle posts an empty EventBusBean
 * tagged refresh_data_select_tag. onViewCreated has to set up the search box and the adapter
 * before the first request is sent.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.DebouncingUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.task.ProductBean;
import com.calrevia.crderd.app.data.model.task.ProductSpaceBean;
import com.calrevia.crderd.app.ui.adapter.ProductSpaceListAdapter;
import com.calrevia.crderd.databinding.FragmentListSearchSimpleBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;
import com.chad.library.adapter4.BaseQuickAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import request.BaseRequest;

import org.simple.eventbus.EventBus;

/**
 * 任务相关 -- 1.建模清单
 */
public class TaskProductListFragment extends BaseFragment {

    private FragmentListSearchSimpleBinding binding;

    private ProductSpaceListAdapter mAdapter;

    /**
     * Last server result, kept so refreshView can re-mark selections without a new request; it is
     * null until the first response arrives.
     */
    private List<ProductSpaceBean> productList;

    /**
     * Holds the selection that clicks change in place and that getProductData returns. sendRequest
     * and the click handler use it without a null check, so the arguments must carry data_bean.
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
        binding = FragmentListSearchSimpleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: sendRequest reads the search box and its callbacks use mAdapter, so both
        // must exist before it runs.
        initSearch();
        initAdapter();
        sendRequest();

    }

    private void initAdapter() {
        mAdapter = new ProductSpaceListAdapter();
        binding.recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ProductSpaceBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<ProductSpaceBean, ?> adapter, @NonNull View view, int position) {
                // Drops rapid repeat taps on the same view, so one tap cannot toggle a row twice.
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }

                ProductSpaceBean productSpaceBean = mAdapter.getItem(position);
                productSpaceBean.setSelect(!productSpaceBean.isSelect());
                //刷新列表
                mAdapter.notifyItemChanged(position);

                // Creates the selection list on first use, so the add and remove steps below never
                // see null.
                if (mBean.getProductSpaceBeans()==null){
                    mBean.setProductSpaceBeans(new ArrayList<>());
                }
                if (productSpaceBean.isSelect()==false){
                    //如果置灰了，那么去除
                    for (int i = 0; i < mBean.getProductSpaceBeans().size(); i++) {
                        // Matches on item id rather than on the object, because stored entries and
                        // newly loaded rows can be separate objects; the loop stops at the first
                        // match.
                        if (mBean.getProductSpaceBeans().get(i).getItemId()==productSpaceBean.getItemId()){
                            mBean.getProductSpaceBeans().remove(i);
                            break;
                        }
                    }
                }else {
                    //如果选中了，那么加进去
                    mBean.getProductSpaceBeans().add(productSpaceBean);
                }

                EventBusBean eventBusBean = new EventBusBean();
                // The posted bean carries no data; only the tag tells subscribers that the
                // selection changed.
                EventBus.getDefault().post(eventBusBean, "refresh_data_select_tag");

            }
        });

        // The empty-state view is switched on here, but its layout is only set in doFinally once a
        // request finishes.
        mAdapter.setStateViewEnable(true);
    }

    /**
     * Stores the bean under data_bean, which onCreate reads back; arguments are kept when the
     * fragment is recreated.
     */
    public static TaskProductListFragment newInstance(ProductBean productBeans) {
        TaskProductListFragment fragment = new TaskProductListFragment();
        Bundle args = new Bundle();
        args.putSerializable("data_bean", productBeans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {

    }

    private void sendRequest() {
        // Sends the trimmed keyword, an empty parentId and the bean's id as spaceId, parses a list
        // of ProductSpaceBean and handles it on the main thread. doFinally sets the empty layout
        // after success and after failure alike. Each search action sends this request again.
        BaseRequest.postJson("/pdm-workspace/productSpace/business/noPageList")
                .setRdUrl()
                .addParam("keyWord", binding.etSearch.getText().toString().trim())
                .addParam("parentId", "")
                .addParam("spaceId", mBean.getId())
                .asList(ProductSpaceBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view))
                .subscribe(productSpaceBeans -> {
                    productList = productSpaceBeans;
                    // Flags are set before submitList so the rows draw the right selected state on
                    // their first bind.
                    updateProductSelectState();
                    mAdapter.submitList(productList);
                }, new TaskProductListErrorHandler());

    }

    /**
     * Clears each loaded row's flag, then sets it when any stored entry has the same item id.
     * Example: stored ids 5 and 9 with loaded ids 3, 5 and 7 leave only 5 selected. When the
     * stored list is empty, it returns early and the rows keep their flags as loaded.
     */
    private void updateProductSelectState() {
        //初始化建模清单选中状态
        if (EmptyUtil.isEmpty(mBean.getProductSpaceBeans())){
            return;
        }

        for (int i = 0; i < productList.size(); i++) {
            ProductSpaceBean bean = productList.get(i);
            bean.setSelect(false);

            for (int j = 0; j < mBean.getProductSpaceBeans().size(); j++) {
                ProductSpaceBean productSpaceBean = mBean.getProductSpaceBeans().get(j);
                if (bean.getItemId()== productSpaceBean.getItemId()){
                    bean.setSelect(true);
                }
            }
        }

    }

    private void initSearch() {
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard search action or to an Enter key-down; returning false
                // lets the editor's default handling go on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    sendRequest();
                }
                return false;
            }
        });
    }

    /**
     * Returns the same bean object that clicks change, so the caller sees the current selection.
     */
    public ProductBean getProductData() {
        return mBean;
    }

    /**
     * Takes a new bean and re-marks rows already loaded. Before the first response there is
     * nothing to update, and that response applies this bean.
     */
    public void refreshView(ProductBean bean) {
        mBean = bean;
        //初始化建模清单选中状态
        if (!EmptyUtil.isEmpty(productList)){
            updateProductSelectState();
            mAdapter.notifyDataSetChanged();
        }

    }

    public static void handleError(ErrorInfo error) {

    }
}

/*
 * Shows a deprecated home page with a paged grid of suggested GPT questions and buttons to open
 * the chat or an invite web page. onViewCreated binds the clicks, attaches the adapter and loads
 * the first page. Tapping "换一批" moves pageNum forward and reloads, and when the server reports the
 * last page, pageNum is set to 0 so the next tap starts again from page 1.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import request.BaseRequest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.QuestionBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.activity.gpt.GptActivity;
import com.calrevia.crderd.app.ui.adapter.QuestionListAdapter;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.crderd.databinding.FragmentHomeGptBinding;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.net.ErrorInfo;
import com.chad.library.adapter4.BaseQuickAdapter;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

@Deprecated
public class HomeGptFragment extends BaseFragment {

    private FragmentHomeGptBinding binding;

    /**
     * Arguments are an empty Bundle, so this fragment reads nothing from them.
     */
    public static HomeGptFragment newInstance() {
        HomeGptFragment fragment = new HomeGptFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page requested next; the refresh click raises it by one before each request, and
     * postQuestionConfigList resets it to 0 after the last page.
     */
    private int pageNum=1;
    private QuestionListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeGptBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rlEnter.setOnClickListener(this);
        binding.tvRefresh.setOnClickListener(this);
        binding.ivInvite.setOnClickListener(this);
        initAdapter();
        postQuestionConfigList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_enter: //进入智能GPT
                if (UserUtils.getInstance().isLogin(true)) {
                    ActivityUtils.startActivity(GptActivity.class);
                }

                break;
            case R.id.tv_refresh: //换一批
                // The increment happens before the request, so if the request fails, pageNum stays
                // advanced and the grid keeps its old items.
                pageNum++;
                postQuestionConfigList();
                break;
                case R.id.iv_invite: //邀请好友
                if (UserUtils.getInstance().isLogin(true)) {
                    // Formats the invite URL with the current access token, only after
                    // isLogin(true) passes.
                    WebViewUtils.gotoWebView(mActivity, "邀请好友",
                            String.format(Api.H5_INVITE_URL, BaseApplication.getInstance().accesstoken));
                }
                break;
            default:
                break;
        }
    }

    private void initAdapter() {
        mAdapter = new QuestionListAdapter();
        binding.recyclerView.setAdapter(mAdapter);
        // Passes the tapped QuestionBean to GptActivity as the data_bean extra, only when the user
        // is logged in.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<QuestionBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<QuestionBean, ?> adapter, @NonNull View view, int position) {
                if (UserUtils.getInstance().isLogin(true)) {
                    Intent intent = new Intent(getActivity(), GptActivity.class);
                    intent.putExtra("data_bean", mAdapter.getItem(position));
                    ActivityUtils.startActivity(intent);
                }

            }
        });
    }

    private void postQuestionConfigList() {

        // Requests six questions per page; the page is replaced whole rather than appended.
        BaseRequest.postJson("/ocp-gpt/gptQuestionConfig/openApi/page")
                .addParam("pageNum",pageNum)
                .addParam("pageSize",6)
                .asPageList(QuestionBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    mAdapter.submitList(list.getDatas());
                    if (list.isLastPage()) {
                        // Setting 0 here means the next "换一批" tap requests page 1; for example,
                        // with three pages the taps go 2, 3, then 1 again.
                        pageNum=0;
                    }
                }, new HomeGptErrorHandler());
    }

    /**
     * No-op error callback, so the grid keeps its current items when a load fails.
     */
    static void ignoreQuestionListError(ErrorInfo errorInfo) {
    }
}

/*
 * Shows the products whose picks are being reviewed as a bottom sheet, one tab per product in the
 * order they were handed in, with no network request. initData puts the total pick count in the
 * title and builds a TaskProductSelectedListFragment page for every product. Events tagged
 * refresh_data_select_tag recount from those pages. Pressing back gathers each page's product
 * bean, passes the list to sendBackListener and dismisses; touching outside dismisses without that
 * callback.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.task.ProductBean;
import com.calrevia.crderd.app.ui.adapter.CommonPagerAdapter;
import com.calrevia.crderd.app.ui.fragment.TaskProductSelectedListFragment;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;
import com.calrevia.sdk.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @des Dialog 查看已选数据
 */
public class LinkedDataSelectedDialog extends DialogFragment {


    private Dialog dialog;

    private NoScrollViewPager mViewPager;
    private SlidingTabLayout slidingTabLayout;
    private String[] mTitles;
    private int initTabPosition = 0;
    /**
     * One page per product in curTabProductList, index-aligned with mTitles; sendBackData and the
     * recount read the products back from these pages.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private CommonPagerAdapter commonPagerAdapter;

    private TextView tvSelectData;
    private ImageView ivBack;

    //选中的数据
    private ArrayList<ProductBean> curTabProductList;

    /**
     * 回跳接口
     */
    public LinkedDataSelectedDialog.SendBackListener sendBackListener;
    public interface SendBackListener {
        void sendBack(ArrayList<ProductBean> productBeans);
    }


    /**
     * Framework constructor for recreation; curTabProductList and sendBackListener stay null on
     * that path.
     */
    public LinkedDataSelectedDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseDialogFragment.closeIfRebuilt(this, savedInstanceState);
    }

    public LinkedDataSelectedDialog( ArrayList<ProductBean> curTabProductList, LinkedDataSelectedDialog.SendBackListener sendBackListener) {
        this.curTabProductList = curTabProductList;
        this.sendBackListener = sendBackListener;
    }



    /**
     * 初始化TabLayout
     */
    private void initTab(List<ProductBean> productBeans) {

        // Titles come from product names, so a single product yields a single tab at index 0.
        mTitles = new String[productBeans.size()];
        for (int i = 0; i < productBeans.size(); i++) {
            ProductBean productBean = productBeans.get(i);
            mTitles[i] = productBean.getName();
            fragmentList.add(TaskProductSelectedListFragment.newInstance(productBean));
        }

        // Pages live under the child fragment manager, and three pages on each side stay in
        // memory, so edits on a tab not shown are still read by sendBackData.
        commonPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragmentList, mTitles);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(commonPagerAdapter);
        //与ViewPager建立联系
        slidingTabLayout.setViewPager(mViewPager, mTitles);
        // Tab 1 is selected, then initTabPosition, and the pager is moved to the same index so the
        // strip and the page agree.
        slidingTabLayout.setCurrentTab(1);
        slidingTabLayout.setCurrentTab(initTabPosition);
        mViewPager.setCurrentItem(initTabPosition);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams") View view = View.inflate(getActivity(), R.layout.linked_data_selected_dialog_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Same bottom-sheet window setup as the product picker: transparent background, bottom
        // gravity, full width and a 0.5 dim behind.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        //设置为后背为黑色，外面半透明
        wl.alpha = 1.0f;
        wl.dimAmount = 0.5f;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        mViewPager = view.findViewById(R.id.viewpager);
        slidingTabLayout = view.findViewById(R.id.slidingTabLayout);
        // The title view doubles as the count label.
        tvSelectData = view.findViewById(R.id.tv_title);

        ivBack = view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Results are sent before dismiss, while fragmentList still holds the
                        // pages.
                        LinkedDataSelectedDialog.this.sendBackData();
                        LinkedDataSelectedDialog.this.dismiss();
                    }
                }
        );


        initData();
        return dialog;
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // getActivity returns null once the fragment is detached; then there is no activity to
        // hide the keyboard for, and nothing is posted.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Hides the keyboard 200 ms later on the current thread's looper, after the dismissal has
        // finished.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(activity);
            }
        }, 200);
    }



    @SuppressLint("SetTextI18n")
    private void initData() {



        // The title counts all space beans across the products: products with 1 and 4 picks give a
        // count of 5. With an empty list the title keeps its layout text.
        if (!EmptyUtil.isEmpty(curTabProductList)) {
            int dataNum = 0;
            for (int i = 0; i < curTabProductList.size(); i++) {
                if (!EmptyUtil.isEmpty(curTabProductList.get(i).getProductSpaceBeans())) {
                    dataNum += curTabProductList.get(i).getProductSpaceBeans().size();
                }
            }
            tvSelectData.setText("查看已选数据：" + dataNum);
        }
        // Tabs are built straight from the list handed in, whereas the picker waits for a request.
        initTab(curTabProductList);
    }


    @SuppressLint("SetTextI18n")
    @Subscriber(tag = "refresh_data_select_tag")
    private void refreshSelectDataView(EventBusBean eventBusBean) {
        // Recounts from the pages, so removals made on them show in the title; the event payload
        // is not read.
        int dataNum = 0;
        TaskProductSelectedListFragment taskProductSelectedListFragment;
        for (int i = 0; i < fragmentList.size(); i++) {
            taskProductSelectedListFragment = (TaskProductSelectedListFragment) fragmentList.get(i);
            dataNum += taskProductSelectedListFragment.getProductData().getProductSpaceBeans().size();
        }
        tvSelectData.setText("查看已选数据：" + dataNum);
    }

    /**
     * Builds the result in tab order from each page's product bean; LinkedDataDialog's listener
     * writes those space beans back onto its matching pages.
     */
    private void sendBackData(){
        ArrayList<ProductBean> productBeans=new ArrayList<>();
        TaskProductSelectedListFragment taskProductSelectedListFragment;
        for (int i = 0; i < fragmentList.size(); i++) {
            taskProductSelectedListFragment = (TaskProductSelectedListFragment) fragmentList.get(i);
            productBeans.add(taskProductSelectedListFragment.getProductData());
        }
        sendBackListener.sendBack(productBeans);
    }
}

/*
 * Shows a bottom sheet with two swipe-tabbed pages for sharing one file: one for sharing inside
 * the organisation and one for sharing outside it. The FileBean from the constructor is handed to
 * both page fragments. onCreateDialog builds the window and finds the tab strip and pager, and
 * only then calls initTab, which needs both views. A posted close_popup_tag event also closes the
 * sheet.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.TabBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.ui.adapter.CommonPagerAdapter;
import com.calrevia.crderd.app.ui.fragment.ShareInnerFragment;
import com.calrevia.crderd.app.ui.fragment.ShareOutFragment;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class FileShareDetailDialog extends BaseDialogFragment {
    private Dialog dialog;
    public SendBackListener sendBackListener;
    /**
     * Set only by the two-argument constructor. initTab passes it to both page fragments.
     */
    private FileBean mFileBean;

    private ArrayList<TabBean> tabBeanList;
    private SlidingTabLayout slidingTabLayout;
    private NoScrollViewPager mViewPager;
    private String[] mTitles;
    private CommonPagerAdapter commonPagerAdapter;
    private int initTabPosition = 0;
    /**
     * Holds the page fragments in tab order. Its size must match mTitles for the adapter and the
     * tab strip to line up.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    public interface SendBackListener {
        void sendBack(LabelBean bean);
    }

    public FileShareDetailDialog() {
    }

    public FileShareDetailDialog(FileBean mFileBean, SendBackListener sendBackListener) {
        this.mFileBean = mFileBean;
        this.sendBackListener = sendBackListener;
    }

    /**
     * Each tab code adds exactly one fragment. With IN then OUT, index 0 is the internal page and
     * index 1 is the external page, parallel to mTitles.
     */
    private void initTab() {
        tabBeanList = new ArrayList<>();
        tabBeanList.add(new TabBean("IN", "组织内部分享"));
        tabBeanList.add(new TabBean("OUT", "外部分享"));

        mTitles = new String[tabBeanList.size()];
        for (int i = 0; i < tabBeanList.size(); i++) {
            mTitles[i] = tabBeanList.get(i).getName();
            switch (tabBeanList.get(i).getCode()) {
                case "IN":
                    Fragment innerFragment = ShareInnerFragment.newInstance(mFileBean);
                    fragmentList.add(innerFragment);
                    break;
                case "OUT":
                    Fragment outFragment = ShareOutFragment.newInstance(mFileBean);
                    fragmentList.add(outFragment);
                    break;
            }
        }

        // The child fragment manager scopes the pages to this dialog fragment. An offscreen limit
        // of 3 exceeds the two pages, so neither page is torn down while the other is shown.
        commonPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragmentList, mTitles);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(commonPagerAdapter);
        slidingTabLayout.setViewPager(mViewPager, mTitles);
        // Selecting tab 1 and then initTabPosition leaves initTabPosition, 0 here, as the selected
        // tab. The pager is then moved to the same index so the tab strip and the page agree.
        slidingTabLayout.setCurrentTab(1);
        slidingTabLayout.setCurrentTab(initTabPosition);
        mViewPager.setCurrentItem(initTabPosition);
    }

    /**
     * Uses dismissAllowingStateLoss so closing still succeeds when the event arrives after the
     * host state has been saved.
     */
    @Subscriber(tag = "close_popup_tag")
    private void closePopup(EventBusBean bean) {
        dismissAllowingStateLoss();
    }

    /**
     * Only the close icon is routed here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.dialog_layout_file_share_detail, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView iv_close = contentView.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(this);

        slidingTabLayout = contentView.findViewById(R.id.slidingTabLayout);
        mViewPager = contentView.findViewById(R.id.viewpager);
        initTab();
        return this.dialog;
    }
}

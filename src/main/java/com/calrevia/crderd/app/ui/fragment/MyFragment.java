/*
 * Shows the "my" tab: the user's name, avatar and a membership card whose look depends on login,
 * company-admin and membership state, plus entry rows that open settings, orders, about, agreement
 * and share screens. initView reads the current user from UserUtils and fills the card;
 * showFreeCard is the shared fallback style, used both for logged-out users and for admins without
 * a membership. The same initView runs again when an event tagged "refresh_my_fragment_tag"
 * arrives. onClick routes every row tap, and a tap on the card for a member opens a bottom renew
 * popup built by showRenewPop.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.ShareBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.activity.my.AboutUsActivity;
import com.calrevia.crderd.app.ui.activity.my.ProtocolPolicyActivity;
import com.calrevia.crderd.app.ui.activity.my.SettingActivity;
import com.calrevia.crderd.app.ui.activity.order.GoodsActivity;
import com.calrevia.crderd.app.ui.activity.order.MyOrderActivity;
import com.calrevia.crderd.app.ui.widget.ShareDialog;
import com.calrevia.crderd.app.utils.ImageLoader;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.databinding.FragmentMyBinding;
import com.calrevia.sdk.entity.UserBean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.simple.eventbus.Subscriber;

public class MyFragment extends BaseFragment {
    /**
     * Cached copy of the logged-in user; it is reassigned from UserUtils in initView and again
     * before each membership tap, so it reflects the latest stored user at those points.
     */
    private UserBean userBean;
    /**
     * Holds the renew popup currently built, so a second open can dismiss the previous one and its
     * button listeners can find it at click time.
     */
    private PopupWindowUtils popupWindowUtils;
    private ShareDialog shareDialog;
    /**
     * View binding valid only between onCreateView and onDestroyView; it is set to null when the
     * view is destroyed.
     */
    private FragmentMyBinding binding;

    public static MyFragment newInstance() {

        Bundle args = new Bundle();

        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyBinding.inflate(inflater, container, false);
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
        // View.post queues the margin change until the view is attached, so the top margin equal
        // to the status bar height is applied to a live view.
        binding.ivSetting.post(new Runnable() {
            @Override
            public void run() {
                BarUtils.addMarginTopEqualStatusBarHeight(binding.ivSetting);
            }
        });

        // Passing this and passing this::onClick both send clicks to the onClick switch below;
        // each id handled there must be registered here.
        binding.tvMyOrder.setOnClickListener(this);
        binding.tvAboutUs.setOnClickListener(this::onClick);
        binding.tvShare.setOnClickListener(this::onClick);
        binding.tvAgreement.setOnClickListener(this::onClick);
        binding.ivSetting.setOnClickListener(this::onClick);
        binding.tvName.setOnClickListener(this::onClick);
        binding.llMembership.setOnClickListener(this::onClick);

        // Created once per view so the share row can reuse one dialog and only swap its data on
        // each tap.
        shareDialog = new ShareDialog(mActivity);

        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e("-------" + mTag + "--onHiddenChanged: boolean: " + hidden);
        if (!hidden) {
            UserUtils.getInstance().isLogin();
        }
    }

    /**
     * Chooses one of four card states. Logged-in admin with membership shows the package, end date
     * and renew button; logged-in admin without it gets the free card; logged-in non-admin gets an
     * INVISIBLE card, which still keeps its space in the layout; logged-out shows the login
     * prompt, an empty avatar URL and the free card.
     */
    private void initView() {
        if (UserUtils.getInstance().isLogin()) {
            userBean = UserUtils.getInstance().getUser();
            binding.tvName.setText(userBean.getUserName());

            ImageLoader.loadHead(mActivity, UserUtils.getInstance().getUserHead(), binding.ivHead);

            if (userBean.isCompanyAdmin()) {
                binding.llMembership.setVisibility(View.VISIBLE);

                if (userBean.isMembership()) {
                    // Marks the card and its three texts as selected for the member state;
                    // showFreeCard sets all four back to false, so switching states never leaves a
                    // mix.
                    binding.llMembership.setSelected(true);
                    binding.tvMembershipName.setSelected(true);
                    binding.tvMembershipDesc.setSelected(true);
                    binding.tvMembershipTips.setSelected(true);

                    binding.tvMembershipName.setText(userBean.getPackageName());
                    binding.tvMembershipDesc.setText("尊享10G存储空间、CAX应用等20余项权益");
                    // The end date is appended as returned by getEndDate, with no formatting here.
                    binding.tvMembershipTips.setText("到期时间： " + userBean.getEndDate());

                    binding.tvBuy.setText("立即续费");
                    binding.tvBuy.setBackgroundResource(R.drawable.shape_white_bg_trans68_corner17);
                } else {
                    showFreeCard();
                }
            } else {
                binding.llMembership.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.tvName.setText("登录/注册");

            ImageLoader.loadHead(mActivity, "", binding.ivHead);

            showFreeCard();
        }
    }

    /**
     * Resets the selected state and writes the fixed basic-plan texts and the upgrade button, so
     * it can be called over a card that was previously in the member state.
     */
    private void showFreeCard() {
        binding.llMembership.setSelected(false);
        binding.tvMembershipName.setSelected(false);
        binding.tvMembershipDesc.setSelected(false);
        binding.tvMembershipTips.setSelected(false);

        binding.tvMembershipName.setText("基础版");
        binding.tvMembershipDesc.setText("满足工程师日常对图纸数据的管理");
        binding.tvMembershipTips.setText("升级立享10G存储空间、CAX应用等20余项权益 >");

        binding.tvBuy.setText("升级套餐");
        binding.tvBuy.setBackgroundResource(R.drawable.shape_light_orange_gradient_bg_corner17);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting:
                ActivityUtils.startActivity(SettingActivity.class);
                break;
            case R.id.tv_name:
                // Calls isLogin with true only for its side effect; the returned boolean is not
                // used on this row.
                UserUtils.getInstance().isLogin(true);
                break;
            case R.id.tv_my_order:
                ActivityUtils.startActivity(MyOrderActivity.class);
                break;
            case R.id.ll_membership:
                // Only when isLogin(true) reports a login does the user get re-read, so membership
                // is checked against the current stored user and not the copy from the last
                // initView.
                if (UserUtils.getInstance().isLogin(true)) {
                    userBean = UserUtils.getInstance().getUser();

                    if (userBean.isMembership()) {
                        showRenewPop();
                    } else {
                        ActivityUtils.startActivity(GoodsActivity.class);
                    }
                }
                break;
            case R.id.tv_about_us:
                ActivityUtils.startActivity(AboutUsActivity.class);
                break;
            case R.id.tv_agreement:
                ActivityUtils.startActivity(ProtocolPolicyActivity.class);
                break;
            case R.id.tv_share:
                // A new ShareBean is built on every tap from two string resources and the fixed
                // share URL, then set into the reused dialog before showing.
                shareDialog.setData(new ShareBean(getString(R.string.str_my_company_name), getString(R.string.str_about_us_desc), Api.H5_SHARE_APP_URL));
                shareDialog.show();
                break;
        }
    }

    /**
     * Runs for events posted with this tag to a bus this instance is registered on, and redraws
     * the header and card from the current user.
     */
    @Subscriber(tag = "refresh_my_fragment_tag")
    private void refreshView(EventBusBean bean) {
        initView();
    }

    private void showRenewPop() {
        // Dismissing any popup still showing keeps at most one renew popup on screen before the
        // field is replaced.
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }

        View view = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_renew_call);
        // Bottom-anchored, wrap-sized popup that outside touches do not close, so it only goes
        // away through the close or phone buttons.
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(view)
                .isWrap(true)
                .isBottom(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View view) {
                        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the field at click time, so it closes whichever popup is
                                // current.
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        view.findViewById(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Starts the dialer with a fixed number, then closes the popup.
                                PhoneUtils.dial("100 0000 0000");

                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });
                    }
                })
                .build();
        popupWindowUtils.show();
    }


}

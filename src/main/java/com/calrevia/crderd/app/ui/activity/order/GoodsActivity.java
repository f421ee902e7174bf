/*
 * Shows a membership package purchase screen: it loads the package details and the companies the
 * user can buy for, fills the page from them, and lets the user pick a company, read help answers
 * in bottom popups and place an order. Both loads start together under one loading dialog and
 * store their results in membershipBean, companyBeanList and curCompanyBean, which postCreateOrder
 * later reads, so buying works only after those loads have succeeded. A created order opens a
 * payment dialog, and its outcome sends the user to the next screen and closes this one. The help
 * and company popups share one popup field, so opening one closes the other.
 */
package com.calrevia.crderd.app.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import request.BaseRequest;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.CompanyBean;
import com.calrevia.crderd.app.data.model.order.CreateOrderBean;
import com.calrevia.crderd.app.data.model.order.MembershipBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.adapter.LinkedCompanyAdapter;
import com.calrevia.crderd.app.ui.dialog.PaymentDialog;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.crderd.databinding.ActivityGoodsBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;
import com.calrevia.sdk.net.Url;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.chad.library.adapter4.BaseQuickAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class GoodsActivity extends BaseActivity {

    private ActivityGoodsBinding binding;

    /**
     * Filled only by getPersonalPackage on success; it stays null otherwise, which postCreateOrder
     * checks before ordering.
     */
    private MembershipBean membershipBean;
    /**
     * Starts empty so the company popup can open before the load finishes; getCompanyByPackage
     * replaces it with the returned list rather than adding to it.
     */
    private List<CompanyBean> companyBeanList = new ArrayList<>();
    /**
     * Company the order is placed for: the first list entry after loading, then whatever the user
     * picks in the popup; null when the list came back empty.
     */
    private CompanyBean curCompanyBean;

    /**
     * Holds whichever bottom popup, company picker or help, was built last; each show method
     * dismisses the open one before replacing this reference.
     */
    private PopupWindowUtils popupWindowUtils;
    private PaymentDialog paymentDialog;

    @Override
    public View getContentView() {
        binding = ActivityGoodsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Every view listed here routes to onClick below, which switches on the view id.
        binding.ivOrder.setOnClickListener(this);
        binding.llCompany.setOnClickListener(this);
        binding.llBuy.setOnClickListener(this);
        binding.tvLookMore.setOnClickListener(this);
        binding.tvHelp1.setOnClickListener(this);
        binding.tvHelp2.setOnClickListener(this);
        binding.tvHelp3.setOnClickListener(this);
        binding.tvHelp4.setOnClickListener(this);
        binding.tvHelp5.setOnClickListener(this);
        binding.tvAgreement.setOnClickListener(this);

        // Both requests start at once and each dismisses the dialog in doFinally, so the dialog
        // closes as soon as either one completes, not after both.
        mLoadingDialog.show();
        getPersonalPackage();
        getCompanyByPackage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_order:
                //我的订单
                ActivityUtils.startActivity(MyOrderActivity.class);
                break;
            case R.id.ll_buy:
                //立即购买
                postCreateOrder();
                break;
            case R.id.ll_company:
                //关联企业
                showLinkedPop(companyBeanList);
                break;
            case R.id.tv_agreement:
                //平台服务协议
                WebViewUtils.gotoWebView(mActivity, "平台服务协议", Url.h5BaseUrl + "/protocol.jhtml?type=register");
                break;
            case R.id.tv_look_more:
                //查看更多会员权益对比
                WebViewUtils.gotoWebView(mActivity, "权益对比", Api.H5_MEMBERSHIP_COMPARE);
                break;
            case R.id.tv_help1:
                //基础版的智橙和工程师版本智橙，有什么区别
                String help1_title = "基础版的智橙和工程师版本智橙有什么区别？";
                String help1_content = "1）首先基础版在存储空间上只有1G空间，工程师版存储空间拥有10G存储空间，并且在上传以及下载不限制速度\n" +
                        "2）在应用权益上，基础版只有kicad、simullDE、LibrePCB、Blender、FreeCAD，5款应用免费使用。工程师版除基础版应用外，还可选择使用CAXA 3D、中望3D、CAXA CAD、中望CAD、浩辰CAD、Excel、Word、PowerPoint，13款应用。（CAXA 3D与中望3D二选一，CAXA CAD、中望CAD、浩辰CAD三选一）";
                showHelpPop(help1_title, help1_content);
                break;
            case R.id.tv_help2:
                //用户数量和席位数量有什么区别
                String help2_title = "用户数量和席位数量之间有什么区别？";
                String help2_content = "用户数量指的是企业所支持用户数，如只支持1位，则仅支持当前注册的用户登录，如支持多位，则可在团队管理内邀请多位用户进入团队\n席位数量指的是企业所支持最大的在线用户数";

                showHelpPop(help2_title, help2_content);
                break;
            case R.id.tv_help3:
                //工程师版到期后，想要继续续费，如何操作
                String help3_title = "工程师版到期后，想要继续续费，如何操作？";
                String help3_content = "产品到期如想续费，请联系平台销售顾问";
                // Entries that pass a contact name and number get a visible call card in the
                // popup, which dials that number when tapped.
                showHelpPop(help3_title, help3_content, "李经理", "138 0000 0000");
                break;
            case R.id.tv_help4:
                //购买完成后想增加席位？如何操作？
                String help4_title = "购买完成后想增加席位？如何操作？";
                String help4_content = "产品增加席位，请联系平台销售顾问";
                showHelpPop(help4_title, help4_content, "李经理", "138 0000 0000");
                break;
            case R.id.tv_help5:
                //购买完成后想开具发票，如何申请？
                String help5_title = "购买完成后想开具发票，如何申请？";
                String help5_content = "开具发票请联系平台客服";
                showHelpPop(help5_title, help5_content, "客服电话", "400 000 0000");
                break;
        }
    }

    /**
     * Runs only from the package request's success path, so membershipBean is set here; the price
     * and the total both show the same payPrice, and postCreateOrder also orders a quantity of 1.
     */
    private void initMemberShipView() {
        //套餐名称
        binding.tvMembershipName.setText(membershipBean.getPackageName());
        //价格
        binding.tvPrice.setText(String.valueOf(membershipBean.getPayPrice()));
        //订购席位
        binding.tvOrderSeats.setText("订购席位数：" + membershipBean.getSeatsNum() + "个");
        //总付款
        binding.tvMoneyPay.setText(String.valueOf(membershipBean.getPayPrice()));

    }

    /**
     * Picks the first company as the default, marking it selected for the popup list and storing
     * it as curCompanyBean; with an empty list nothing is chosen and a later buy tap is refused
     * with a toast.
     */
    private void initCompanyView() {
        if (!EmptyUtil.isEmpty(companyBeanList)) {
            companyBeanList.get(0).setSelect(true);
            curCompanyBean = companyBeanList.get(0);
            binding.tvCompanyName.setText(curCompanyBean.getCompanyName());
        }
    }

    private void getPersonalPackage() {
        // Result is moved to the main thread before views are touched; on failure
        // GoodsSaveErrorHandler receives the error and membershipBean keeps its previous value.
        BaseRequest.post("/pdm-organization/goods/openApi/getPersonalPackage").setRdUrl()
                .asClass(MembershipBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(membershipBean -> {
                    this.membershipBean = membershipBean;
                    initMemberShipView();
                }, new GoodsSaveErrorHandler());
    }

    private void getCompanyByPackage() {
        // Asks for the companies tied to the package name sent here; results go through
        // GoodsInfoErrorHandler on failure, leaving companyBeanList as it was.
        BaseRequest.post("/pdm-organization/company/listManageCompanyByPackage").setRdUrl()
                .addParam("packageName", "基础版")
                .asList(CompanyBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(list -> {
                    companyBeanList = list;
                    initCompanyView();
                }, new GoodsInfoErrorHandler());
    }

    private void postCreateOrder() {

        // Both guards return before the loading dialog is shown, so a refused tap leaves no dialog
        // open.
        if (EmptyUtil.isEmpty(curCompanyBean)) {
            ToastUtils.showShort("当前关联企业为空，请重新提交订单");
            return;
        }
        // membershipBean stays null until the package request has succeeded.
        if (membershipBean == null) {
            ToastUtils.showShort("套餐信息获取失败，请稍后重试");
            return;
        }
        mLoadingDialog.show();
        // goodsList is a one-element array describing this package with quantity 1 and sku
        // QUARTER; its goodsType matches the bizType parameter sent below.
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsId", membershipBean.getId());
        jsonObject.addProperty("goodsType", "PACKAGE");
        jsonObject.addProperty("quantity", 1);
        jsonObject.addProperty("sku", "QUARTER");

        jsonArray.add(jsonObject);
        BaseRequest.postJson("/pdm-organization/bizOrder/create").setRdUrl()
                .addParam("bizType", "PACKAGE")
                .addParam("companyCode", curCompanyBean.getCompanyCode())
                .addParam("goodsList", jsonArray)
                .asClass(CreateOrderBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs on success and on failure, so the dialog shown above is always closed
                    // once the request ends.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(createOrderBean -> {
                    // The amount in the payment dialog comes from the loaded package, not from the
                    // create-order response; only the order number is taken from that response.
                    String money = membershipBean.getPayPrice();
                    showPaymentPop(createOrderBean.getBizOrderNo(), money);
                }, new GoodsListErrorHandler());
    }

    //弹出底部关联企业选择框
    private void showLinkedPop(List<CompanyBean> companyBeanList) {
        // The only caller passes the companyBeanList field, so the flag changes below act on the
        // same objects the page holds.
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }

        View view = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_linked_company);

        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(view)
                .isWrap(true)
                .isBottom(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View view) {

                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
                        // requireNonNull throws if the divider drawable cannot be loaded instead
                        // of handing null to the decoration.
                        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(mActivity, R.drawable.shape_divider_ebedf0_padding_15dp)));

                        // Re-syncs the selection flags each time the popup opens: every entry is
                        // cleared, then entries whose getCompanyId() is == to the current
                        // company's are marked. This is needed because an item click changes only
                        // curCompanyBean, not the flags.
                        if (!EmptyUtil.isEmpty(companyBeanList) && !EmptyUtil.isEmpty(curCompanyBean)) {

                            for (int i = 0; i < companyBeanList.size(); i++) {
                                companyBeanList.get(i).setSelect(false);
                                if (companyBeanList.get(i).getCompanyId() == curCompanyBean.getCompanyId()) {
                                    companyBeanList.get(i).setSelect(true);
                                }
                            }
                        }

                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                        LinkedCompanyAdapter linkedCompanyAdapter = new LinkedCompanyAdapter();

                        //添加分割线
                        recyclerView.addItemDecoration(dividerItemDecoration);
                        //设置适配器
                        recyclerView.setAdapter(linkedCompanyAdapter);

                        // With an empty list the adapter shows include_empty_view as its state
                        // view instead of rows.
                        linkedCompanyAdapter.submitList(companyBeanList);
                        linkedCompanyAdapter.setStateViewEnable(true);
                        linkedCompanyAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
                        linkedCompanyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<CompanyBean>() {
                            @Override
                            public void onClick(@NonNull BaseQuickAdapter<CompanyBean, ?> adapter, @NonNull View view, int position) {
                                // The pick takes effect at once for the label and for the next
                                // order, and the popup closes without a confirm step.
                                curCompanyBean = linkedCompanyAdapter.getItem(position);
                                binding.tvCompanyName.setText(curCompanyBean.getCompanyName());

                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

    private void showPaymentPop(String orderNo, String money) {
        // On either payment outcome this activity finishes after starting the next screen: success
        // opens SelectAppActivity with the order number as data_id, anything else opens
        // MyOrderActivity.
        paymentDialog = new PaymentDialog(orderNo, money, new PaymentDialog.SendBackListener() {
            @Override
            public void sendBack(boolean isSuccess) {
                if (isSuccess) {
                    //支付成功
                    Intent intent = new Intent(mActivity, SelectAppActivity.class);
                    intent.putExtra("data_id", orderNo);
                    ActivityUtils.startActivity(intent);
                } else {
                    //没有支付成功。跳转到我的订单
                    ActivityUtils.startActivity(MyOrderActivity.class);
                }
                finish();
            }
        });
        paymentDialog.show(mActivity.getSupportFragmentManager(), "0");
    }

    /**
     * Passes empty contact fields; the four-argument version hides the phone card when EmptyUtil
     * treats the number as empty.
     */
    private void showHelpPop(String questionStr, String answerStr) {
        showHelpPop(questionStr, answerStr, "", "");
    }

    private void showHelpPop(String strQuestion, String strAnswer, String strPhoneName, String strPhoneNum) {
        // The open popup is dismissed first because the field is reassigned below and the old
        // popup could no longer be reached through it.
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }

        View view = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_membership_help);

        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(view)
                .isWrap(true)
                .isBottom(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View view) {
                        TextView tvQuestion = view.findViewById(R.id.tv_question);
                        TextView tvAnswer = view.findViewById(R.id.tv_answer);
                        CardView cvPhone = view.findViewById(R.id.cv_phone);
                        TextView tvContactName = view.findViewById(R.id.tv_contact_name);
                        TextView tvPhone = view.findViewById(R.id.tv_phone);

                        tvQuestion.setText(strQuestion);
                        tvAnswer.setText(strAnswer);

                        // Only the number decides whether the call card appears; the name is set
                        // only when the card is shown.
                        if (EmptyUtil.isEmpty(strPhoneNum)) {
                            cvPhone.setVisibility(View.GONE);
                        } else {
                            cvPhone.setVisibility(View.VISIBLE);
                            tvContactName.setText(strPhoneName);
                            tvPhone.setText(strPhoneNum);
                        }

                        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });
                        view.findViewById(R.id.ll_phone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dials the same number shown in the card, passed in by the
                                // caller.
                                PhoneUtils.dial(strPhoneNum);
                            }
                        });
                    }
                })
                .build();

        popupWindowUtils.show();
    }


    /**
     * Does nothing with the error, so no message reaches the user from this method.
     */
    static void onPersonalPackageError(ErrorInfo errorInfo) {
        //请求失败时不做处理
    }

    /**
     * Also takes no action and shows nothing to the user.
     */
    static void onCompanyListError(ErrorInfo errorInfo) {
        //请求失败时不做处理
    }

    /**
     * Shows the server's error message as a short toast.
     */
    static void onCreateOrderError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }
}

/*
 * Holds typed references to the order-detail screen's views, each found once by ID so callers
 * avoid repeated lookups and casts. Either inflate overload builds the view tree from the
 * activity_order_detail layout and hands its root to bind. bind resolves all twenty-nine child
 * views in a fixed order and only then calls the private constructor. A binding therefore exists
 * only when every required view was found; otherwise bind throws before any object is created. All
 * fields are final, so a binding stays tied to the one view tree it was built from, and a new tree
 * needs a new bind or inflate call.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the public fields are
 * the only other way in, and nothing in this class reassigns them after construction.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot with its concrete
   * RelativeLayout type; bind casts whatever view it receives to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarTopic;

  @NonNull
  public final ImageView ibLeft;

  /**
   * Typed as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llPayInfo;

  @NonNull
  public final LinearLayout llPayTime;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llTopStatus;

  /**
   * This is the androidx.appcompat Toolbar, as the import shows, not the platform
   * android.widget.Toolbar, so the view with this ID in the layout must be of the appcompat class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayoutTopic;

  @NonNull
  public final RelativeLayout toolbarLeft;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvBizEndTime;

  @NonNull
  public final TextView tvBizTypeName;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCreateOrderTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvQuarter;

  @NonNull
  public final TextView tvSelectApp;

  @NonNull
  public final TextView tvStatusDesc;

  /**
   * Private, so a binding can only come from bind, which has already checked that every argument
   * was found; the constructor itself just stores the references and does no checks.
   */
  private ActivityOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarTopic, @NonNull ImageView ibLeft, @NonNull View line,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llPay, @NonNull LinearLayout llPayInfo,
      @NonNull LinearLayout llPayTime, @NonNull LinearLayout llPayment,
      @NonNull LinearLayout llTop, @NonNull LinearLayout llTopStatus, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayoutTopic, @NonNull RelativeLayout toolbarLeft,
      @NonNull TextView toolbarTitle, @NonNull TextView tvBizEndTime,
      @NonNull TextView tvBizTypeName, @NonNull TextView tvCancelOrder, @NonNull TextView tvCopy,
      @NonNull TextView tvCreateOrderTime, @NonNull TextView tvName, @NonNull TextView tvOrderNo,
      @NonNull TextView tvPackagePrice, @NonNull TextView tvPay, @NonNull TextView tvPayPrice,
      @NonNull TextView tvPayTime, @NonNull TextView tvPayment, @NonNull TextView tvQuarter,
      @NonNull TextView tvSelectApp, @NonNull TextView tvStatusDesc) {
    this.rootView = rootView;
    this.appBarTopic = appBarTopic;
    this.ibLeft = ibLeft;
    this.line = line;
    this.llBottom = llBottom;
    this.llPay = llPay;
    this.llPayInfo = llPayInfo;
    this.llPayTime = llPayTime;
    this.llPayment = llPayment;
    this.llTop = llTop;
    this.llTopStatus = llTopStatus;
    this.toolbar = toolbar;
    this.toolbarLayoutTopic = toolbarLayoutTopic;
    this.toolbarLeft = toolbarLeft;
    this.toolbarTitle = toolbarTitle;
    this.tvBizEndTime = tvBizEndTime;
    this.tvBizTypeName = tvBizTypeName;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCopy = tvCopy;
    this.tvCreateOrderTime = tvCreateOrderTime;
    this.tvName = tvName;
    this.tvOrderNo = tvOrderNo;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPay = tvPay;
    this.tvPayPrice = tvPayPrice;
    this.tvPayTime = tvPayTime;
    this.tvPayment = tvPayment;
    this.tvQuarter = tvQuarter;
    this.tvSelectApp = tvSelectApp;
    this.tvStatusDesc = tvStatusDesc;
  }

  /**
   * Returns the same view that was passed to bind; narrowing the ViewBinding return type to
   * RelativeLayout spares callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the root's own
   * layout attributes are not applied until the view is added to some container.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent generate layout params
    // for the root without adding it, which leaves attaching to the step below.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the view is attached before bind runs, so if bind then throws, the view is still
    // in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout containing these IDs, not only one built by
   * inflate. Inside the labeled block, a null lookup breaks out with id still holding that view's
   * ID, while success returns from inside the block, so the code after it runs only on failure.
   * Only the first missing view is reported, even when several are absent.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.app_bar_topic;
      // findChildViewById is generic, so its result is cast to AppBarLayout at this assignment; a
      // view with this ID but of another class throws ClassCastException here instead of taking
      // the break.
      AppBarLayout appBarTopic = ViewBindings.findChildViewById(rootView, id);
      if (appBarTopic == null) {
        break missingId;
      }

      // Example: if app_bar_topic is found but ib_left is not, id equals R.id.ib_left when this
      // break runs, and the exception message names ib_left.
      id = R.id.ib_left;
      ImageView ibLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibLeft == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_pay_info;
      LinearLayout llPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPayInfo == null) {
        break missingId;
      }

      id = R.id.ll_pay_time;
      LinearLayout llPayTime = ViewBindings.findChildViewById(rootView, id);
      if (llPayTime == null) {
        break missingId;
      }

      id = R.id.ll_payment;
      LinearLayout llPayment = ViewBindings.findChildViewById(rootView, id);
      if (llPayment == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_top_status;
      LinearLayout llTopStatus = ViewBindings.findChildViewById(rootView, id);
      if (llTopStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_topic;
      CollapsingToolbarLayout toolbarLayoutTopic = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutTopic == null) {
        break missingId;
      }

      id = R.id.toolbar_left;
      RelativeLayout toolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeft == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_biz_end_time;
      TextView tvBizEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBizEndTime == null) {
        break missingId;
      }

      id = R.id.tv_biz_type_name;
      TextView tvBizTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBizTypeName == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      TextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_create_order_time;
      TextView tvCreateOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_package_price;
      TextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_quarter;
      TextView tvQuarter = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarter == null) {
        break missingId;
      }

      id = R.id.tv_select_app;
      TextView tvSelectApp = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectApp == null) {
        break missingId;
      }

      // Last of the twenty-nine lookups; reaching the return below means every one of them found
      // its view.
      id = R.id.tv_status_desc;
      TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all lookups succeed, so a root of another
      // type fails with ClassCastException rather than with the missing-view message.
      return new ActivityOrderDetailBinding((RelativeLayout) rootView, appBarTopic, ibLeft, line,
          llBottom, llPay, llPayInfo, llPayTime, llPayment, llTop, llTopStatus, toolbar,
          toolbarLayoutTopic, toolbarLeft, toolbarTitle, tvBizEndTime, tvBizTypeName, tvCancelOrder,
          tvCopy, tvCreateOrderTime, tvName, tvOrderNo, tvPackagePrice, tvPay, tvPayPrice,
          tvPayTime, tvPayment, tvQuarter, tvSelectApp, tvStatusDesc);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name with package, type and entry, so the message can be read without the R table.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, which callers that bind layouts possibly
    // lacking one of these IDs have to expect.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

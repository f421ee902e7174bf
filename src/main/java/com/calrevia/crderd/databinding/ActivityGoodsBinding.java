/*
 * Binds the activity_goods layout to typed references. inflate builds the view tree and hands its
 * root to bind. bind looks up twenty-two required child views by id and stores them, with the
 * root, in final fields of a new instance. Whether a caller inflates a fresh tree or passes an
 * existing root straight to bind, both paths end in bind, so both fail the same way when a view is
 * absent. Lookups run in a fixed order and stop at the first missing id, which the thrown
 * exception names.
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

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so every binding has passed
 * the full set of lookups.
 */
public final class ActivityGoodsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the return type to RelativeLayout
     * for callers.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ibLeft;

    @NonNull
    public final ImageView ivOrder;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llBuy;

    @NonNull
    public final LinearLayout llCompany;

    @NonNull
    public final LinearLayout llDesc;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout toolbarLeft;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvHelp1;

    @NonNull
    public final TextView tvHelp2;

    @NonNull
    public final TextView tvHelp3;

    @NonNull
    public final TextView tvHelp4;

    @NonNull
    public final TextView tvHelp5;

    @NonNull
    public final TextView tvLookMore;

    @NonNull
    public final TextView tvMembershipName;

    @NonNull
    public final TextView tvMoneyPay;

    @NonNull
    public final TextView tvOrderSeats;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvQuarter;

    /**
     * Only stores references; bind has already rejected any null view, so none of these fields can
     * be null.
     */
    private ActivityGoodsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ibLeft,
            @NonNull ImageView ivOrder, @NonNull LinearLayout llBottom, @NonNull LinearLayout llBuy,
            @NonNull LinearLayout llCompany, @NonNull LinearLayout llDesc, @NonNull Toolbar toolbar,
            @NonNull RelativeLayout toolbarLeft, @NonNull TextView toolbarTitle,
            @NonNull TextView tvAgreement, @NonNull TextView tvCompanyName, @NonNull TextView tvHelp1,
            @NonNull TextView tvHelp2, @NonNull TextView tvHelp3, @NonNull TextView tvHelp4,
            @NonNull TextView tvHelp5, @NonNull TextView tvLookMore,
            @NonNull TextView tvMembershipName, @NonNull TextView tvMoneyPay,
            @NonNull TextView tvOrderSeats, @NonNull TextView tvPrice, @NonNull TextView tvQuarter) {
        this.rootView = rootView;
        this.ibLeft = ibLeft;
        this.ivOrder = ivOrder;
        this.llBottom = llBottom;
        this.llBuy = llBuy;
        this.llCompany = llCompany;
        this.llDesc = llDesc;
        this.toolbar = toolbar;
        this.toolbarLeft = toolbarLeft;
        this.toolbarTitle = toolbarTitle;
        this.tvAgreement = tvAgreement;
        this.tvCompanyName = tvCompanyName;
        this.tvHelp1 = tvHelp1;
        this.tvHelp2 = tvHelp2;
        this.tvHelp3 = tvHelp3;
        this.tvHelp4 = tvHelp4;
        this.tvHelp5 = tvHelp5;
        this.tvLookMore = tvLookMore;
        this.tvMembershipName = tvMembershipName;
        this.tvMoneyPay = tvMoneyPay;
        this.tvOrderSeats = tvOrderSeats;
        this.tvPrice = tvPrice;
        this.tvQuarter = tvQuarter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the exact view that bind received; the binding holds no separate copy of the
        // tree.
        return rootView;
    }

    @NonNull
    public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while the false flag
        // stops it attaching. Attaching here would make the inflater return the parent instead,
        // and bind would then be handed the wrong view.
        View root = inflater.inflate(R.layout.activity_goods, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first absent id. The final cast throws
     * ClassCastException if rootView is not a RelativeLayout.
     */
    @NonNull
    public static ActivityGoodsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labeled block stands in for nested ifs. Each failed lookup breaks out with id still
        // set to the view that was not found, and the return inside is reached only when all
        // lookups succeed.
        missingId: {
            // The order of checks only affects the error. If several views are missing, the
            // message names the earliest one in this sequence.
            id = R.id.ib_left;
            // findChildViewById has a generic return, so the cast to ImageView happens at this
            // assignment. A view of another type under this id fails here with ClassCastException.
            ImageView ibLeft = ViewBindings.findChildViewById(rootView, id);
            if (ibLeft == null) {
                break missingId;
            }

            id = R.id.iv_order;
            ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
            if (ivOrder == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            // Example: if ib_left, iv_order and ll_bottom are found but ll_buy is not, id still
            // holds R.id.ll_buy at the break. The message then names ll_buy, even if later views
            // such as tv_price are missing too.
            id = R.id.ll_buy;
            LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
            if (llBuy == null) {
                break missingId;
            }

            id = R.id.ll_company;
            LinearLayout llCompany = ViewBindings.findChildViewById(rootView, id);
            if (llCompany == null) {
                break missingId;
            }

            id = R.id.ll_desc;
            LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
            if (llDesc == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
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

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_company_name;
            TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tv_help1;
            TextView tvHelp1 = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp1 == null) {
                break missingId;
            }

            id = R.id.tv_help2;
            TextView tvHelp2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp2 == null) {
                break missingId;
            }

            id = R.id.tv_help3;
            TextView tvHelp3 = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp3 == null) {
                break missingId;
            }

            id = R.id.tv_help4;
            TextView tvHelp4 = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp4 == null) {
                break missingId;
            }

            id = R.id.tv_help5;
            TextView tvHelp5 = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp5 == null) {
                break missingId;
            }

            id = R.id.tv_look_more;
            TextView tvLookMore = ViewBindings.findChildViewById(rootView, id);
            if (tvLookMore == null) {
                break missingId;
            }

            id = R.id.tv_membership_name;
            TextView tvMembershipName = ViewBindings.findChildViewById(rootView, id);
            if (tvMembershipName == null) {
                break missingId;
            }

            id = R.id.tv_money_pay;
            TextView tvMoneyPay = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyPay == null) {
                break missingId;
            }

            id = R.id.tv_order_seats;
            TextView tvOrderSeats = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderSeats == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_quarter;
            TextView tvQuarter = ViewBindings.findChildViewById(rootView, id);
            if (tvQuarter == null) {
                break missingId;
            }

            // The root is cast, not looked up, so it must itself be the RelativeLayout at the top
            // of the layout.
            return new ActivityGoodsBinding((RelativeLayout) rootView, ibLeft, ivOrder, llBottom,
                    llBuy, llCompany, llDesc, toolbar, toolbarLeft, toolbarTitle, tvAgreement,
                    tvCompanyName, tvHelp1, tvHelp2, tvHelp3, tvHelp4, tvHelp5, tvLookMore,
                    tvMembershipName, tvMoneyPay, tvOrderSeats, tvPrice, tvQuarter);
        }
        // Turns the numeric id into its resource name so the message is readable. This line runs
        // only after a break, so id always refers to a lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

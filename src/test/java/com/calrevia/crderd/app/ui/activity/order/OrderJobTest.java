package com.calrevia.crderd.app.ui.activity.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.order.CreateOrderBean;
import com.calrevia.crderd.app.data.model.order.OrderBean;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.adapter.OrderListAdapter;
import com.calrevia.crderd.app.ui.fragment.MyFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import request.BaseRequest;

/** Membership and order jobs: the screens they start from, and what these tests read back from the stand-in server. */
public abstract class OrderJobTest extends AppTest {

    /** The main screen on its 我的 tab. */
    static MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.mainTabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        await(() -> false);
        return main;
    }

    /** The view of the 我的 tab. */
    static View mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) return f.getView();
        return null;
    }

    /** A new unpaid order of the package for the company, as the goods page places it. */
    static String createOrder(String companyCode) {
        JsonObject goods = new JsonObject();
        goods.addProperty("goodsId", 1);
        goods.addProperty("goodsType", "PACKAGE");
        goods.addProperty("quantity", 1);
        goods.addProperty("sku", "QUARTER");
        JsonArray list = new JsonArray();
        list.add(goods);
        return BaseRequest.postJson("/pdm-organization/bizOrder/create").setRdUrl()
                .addParam("bizType", "PACKAGE").addParam("companyCode", companyCode).addParam("goodsList", list)
                .asClass(CreateOrderBean.class).blockingFirst().getBizOrderNo();
    }

    /** The order as the server holds it now. */
    static OrderBean order(String orderNo) {
        return BaseRequest.post("/pdm-organization/bizOrder/getInfoByOrderNoWithOrg").setRdUrl()
                .addParam("orderNo", orderNo).asClass(OrderBean.class).blockingFirst();
    }

    /** The list of the order screen's tab with this status. */
    static RecyclerView list(Activity orders, String status) {
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (status.equals(f.getArguments().getString("data_type"))) return f.getView().findViewById(R.id.recyclerView);
        }
        return null;
    }

    /** The order numbers a list shows, in order. */
    static String rows(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (OrderBean o : ((OrderListAdapter) list.getAdapter()).getItems()) sb.append(o.getBizOrderNo()).append(' ');
        return sb.toString();
    }
}

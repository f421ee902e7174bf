// Part of the stand-in of the app's server: membership packages, orders, cancelling, prepay (an order stays unpaid: nothing here confirms a payment) and app allocation.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Order {
    static final String BASIC = "基础版";
    private final StandInServer s;
    private final List<JsonObject> packages, apps;
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

    Order(StandInServer s, JsonObject seed) {
        this.s = s;
        packages = J.objs(seed.getAsJsonArray("packages"));
        apps = J.objs(seed.getAsJsonArray("apps"));
        long now = System.currentTimeMillis();
        for (JsonObject o : J.objs(seed.getAsJsonArray("orders"))) {
            long paid = now - J.l(o, "daysAgo") * J.DAY;
            J.put(o, "sysCreateTime", paid, "payTime", paid, "bizStartTime", paid, "bizEndTime", paid + J.i(o, "days") * J.DAY, "addApp", chosen(o).isEmpty());
            orders.put(J.s(o, "bizOrderNo"), o);
        }
        s.on("/pdm-organization/goods/openApi/getPersonalPackage", r -> packages.get(0));
        s.on("/pdm-organization/company/listManageCompanyByPackage", this::companies);
        s.on("/pdm-organization/bizOrder/create", this::create);
        s.on("/pdm-organization/bizOrder/pageWithOrg", this::page);
        s.on("/pdm-organization/bizOrder/cancelWithOrg", r -> {
            JsonObject o = order(r);
            if (!"UNPAID".equals(J.s(o, "orderStatus"))) throw J.fail("只能取消待支付的订单");
            o.addProperty("orderStatus", "CANCELED");
            return "ok";
        });
        s.on("/pdm-organization/bizOrder/getInfoByOrderNoWithOrg", this::order);
        s.on("/pdm-organization/bizOrder/getStatusWithOrg", r -> J.o("bizOrderNo", r.str("orderNo"), "orderStatus", J.s(order(r), "orderStatus")));
        s.on("/pdm-organization/bizOrder/prepay", this::prepay);
        s.on("/ocp-payment/payOrder/create", r -> {
            r.user();
            return payBean(r.str("bizOrderNo", ""), r.str("thirdPlatform", "WEIXIN"), r.str("payAmount", "0"), r.str("orderTitle", ""));
        });
        s.on("/pdm-organization/goods/listApp", this::listApps);
        s.on("/pdm-organization/bizOrder/addAppWithOrg", this::addApps);
    }

    static boolean isMember(JsonObject company) {
        return !BASIC.equals(J.s(company, "packageName", BASIC)) && J.l(company, "endDate") > System.currentTimeMillis();
    }

    private Object companies(Req r) {
        int me = r.uid();
        JsonArray out = new JsonArray();
        for (JsonObject c : s.account.companies.values()) {
            boolean basic = !isMember(c) || !BASIC.equals(r.str("packageName", BASIC));
            if (s.account.admin(J.i(c, "companyId"), me) && basic) out.add(s.account.companyBean(c, r.user()));
        }
        return out;
    }

    private Object create(Req r) {
        int me = r.uid();
        JsonObject company = null;
        for (JsonObject c : s.account.companies.values()) if (J.s(c, "companyCode").equals(r.str("companyCode"))) company = c;
        if (company == null) throw J.fail("当前关联企业为空，请重新提交订单");
        if (!s.account.admin(J.i(company, "companyId"), me)) throw J.fail("只有企业管理员可以购买套餐");
        JsonArray goods = new JsonArray();
        int amount = 0, original = 0;
        String title = null;
        for (JsonObject g : J.objs(r.arr("goodsList"))) {
            JsonObject p = null;
            for (JsonObject x : packages) if (J.i(x, "id") == J.i(g, "goodsId")) p = x;
            if (p == null) throw J.fail("套餐不存在");
            int qty = Math.max(J.i(g, "quantity"), 1);
            amount += (int) J.l(p, "quarterSellPrice") * qty;
            original += (int) J.l(p, "quarterOriginalPrice") * qty;
            title = J.s(p, "packageName") + "（季度）";
            goods.add(J.o("goodsType", "PACKAGE", "goodsVal", J.s(p, "id"), "goodsName", J.s(p, "packageName"), "quantity", qty,
                    "goodsPrice", (int) J.l(p, "quarterSellPrice"), "goodsOriPrice", (int) J.l(p, "quarterOriginalPrice")));
        }
        if (title == null) throw J.fail("请选择套餐");
        long now = System.currentTimeMillis();
        String no = "RD" + J.date(now, "yyyyMMddHHmmss") + s.id();
        // The period bought is a quarter from now, as a paid order's runs from its payment.
        JsonObject o = J.o("bizOrderNo", no, "id", s.id(), "orderTitle", title, "orderStatus", "UNPAID", "bizType", r.str("bizType", "PACKAGE"),
                "bizTypeName", "套餐购买", "oriAmount", original, "payAmount", amount, "sysCreateTime", now, "bizStartTime", now, "bizEndTime", now + 90 * J.DAY,
                "expireTime", now + J.DAY, "buyerUserId", me, "buyerName", s.account.name(J.i(company, "companyId"), me),
                "buyerPhone", s.account.phone(me), "orgId", J.i(company, "companyId"), "orgCode", J.s(company, "companyCode"),
                "orgName", J.s(company, "companyName"), "days", 90, "goodsList", goods, "addApp", false);
        orders.put(no, o);
        return o;
    }

    private JsonObject order(Req r) {
        JsonObject o = orders.get(r.str("orderNo", r.str("bizOrderNo", "")));
        if (o == null || J.i(o, "buyerUserId") != r.uid()) throw J.fail("订单不存在");
        return o;
    }

    private Object page(Req r) {
        int me = r.uid();
        String status = J.s(r.query(), "orderStatus", "");
        List<JsonObject> rows = J.filter(orders.values(), o -> J.i(o, "buyerUserId") == me && (status.isEmpty() || status.equals(J.s(o, "orderStatus"))));
        rows.sort(J.byLong("sysCreateTime", true));
        return J.page(rows, r.pageNum(), r.pageSize());
    }

    private Object prepay(Req r) {
        JsonObject o = order(r);
        if (!"UNPAID".equals(J.s(o, "orderStatus"))) throw J.fail("订单不是待支付状态");
        String platform = r.str("thirdPlatform", "WEIXIN");
        JsonObject pay = payBean(J.s(o, "bizOrderNo"), platform, String.format("%.2f", J.l(o, "payAmount") / 100.0), J.s(o, "orderTitle"));
        o.addProperty("payOrderNo", J.s(pay, "payOrderNo"));
        o.addProperty("thirdPlatform", platform);
        o.addProperty("payMode", r.str("payMode", "APP"));
        return pay;
    }

    /** The parameters a payment app would take; nothing here ever reports the payment done. */
    private JsonObject payBean(String orderNo, String platform, String amount, String title) {
        String payNo = "PAY" + s.id();
        long now = System.currentTimeMillis() / 1000;
        Map<String, String> p = new TreeMap<>();
        String body;
        if ("ALIPAY".equals(platform)) {
            p.putAll(Map.of("app_id", "standin", "method", "alipay.trade.app.pay", "out_trade_no", payNo, "total_amount", amount, "subject", title, "timestamp", String.valueOf(now)));
            p.put("sign", sign(p));
            StringBuilder q = new StringBuilder();
            p.forEach((k, v) -> q.append(q.length() == 0 ? "" : "&").append(k).append('=').append(java.net.URLEncoder.encode(v, StandardCharsets.UTF_8)));
            body = q.toString();
        } else {
            p.putAll(Map.of("appid", "standin", "partnerid", "standin", "prepayid", payNo, "package", "Sign=WXPay", "noncestr", payNo.toLowerCase(), "timestamp", String.valueOf(now)));
            p.put("sign", sign(p));
            JsonObject wx = J.o();
            p.forEach(wx::addProperty);
            wx.addProperty("packages", "Sign=WXPay");
            body = wx.toString();
        }
        return J.o("bizOrderNo", orderNo, "payOrderNo", payNo, "thirdPlatform", platform, "payMode", "APP", "bizType", "PACKAGE", "body", body,
                "thirdExpireTime", System.currentTimeMillis() + 2 * 3600_000L);
    }

    /**
     * The sign is an unkeyed SHA-256 hex digest of the TreeMap's toString, whose input looks like
     * {app_id=standin, method=...}. A real Alipay app payment is signed with the merchant's RSA
     * key over a sorted key=value&key=value string, and a WeChat Pay app payment with the
     * merchant's API key. Neither service would accept these parameters.
     */
    private static String sign(Map<String, String> params) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(params.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private List<String> chosen(JsonObject o) {
        List<String> out = new ArrayList<>();
        for (JsonObject g : J.objs(o.getAsJsonArray("goodsList"))) if ("APP".equals(J.s(g, "goodsType"))) out.add(J.s(g, "goodsVal"));
        return out;
    }

    private Object listApps(Req r) {
        r.user();
        List<String> selected = J.strs(r.arr("selectedAppIds"));
        JsonArray two = new JsonArray(), three = new JsonArray(), other = new JsonArray();
        for (JsonObject a : apps) {
            JsonObject bean = a.deepCopy();
            bean.addProperty("alreadySelect", selected.contains(J.s(a, "appId")));
            bean.addProperty("obtained", selected.contains(J.s(a, "appId")));
            String type = J.s(a, "type", "");
            (type.equals("2D") ? two : type.equals("3D") ? three : other).add(bean);
        }
        return J.o("appListFor2D", two, "appListFor3D", three, "otherAppList", other);
    }

    private Object addApps(Req r) {
        JsonObject o = order(r);
        if (!"PAID".equals(J.s(o, "orderStatus"))) throw J.fail("订单未支付，不能分配应用");
        List<String> wanted = J.strs(r.arr("appList")), had = chosen(o);
        if (!wanted.containsAll(had)) throw J.fail("不允许更改已选择的应用");
        for (String id : wanted) {
            JsonObject app = null;
            for (JsonObject a : apps) if (J.s(a, "appId").equals(id)) app = a;
            if (app == null) throw J.fail("应用不存在");
            if (!had.contains(id)) o.getAsJsonArray("goodsList").add(J.o("goodsType", "APP", "goodsVal", id, "goodsName", J.s(app, "app_name"), "quantity", 1));
        }
        o.addProperty("addApp", false);
        return "ok";
    }
}

// Part of the stand-in of the app's server: the product space (projects, products, items with attributes), its shares, favourites and recent use.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Workspace {
    private final StandInServer s;
    private final JsonArray projects, products;
    final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    private final List<JsonObject> shares, collects, uses = new ArrayList<>();

    Workspace(StandInServer s, JsonObject seed) {
        this.s = s;
        JsonObject ws = seed.getAsJsonObject("workspace");
        long now = System.currentTimeMillis();
        projects = ws.getAsJsonArray("projects");
        products = ws.getAsJsonArray("products");
        for (JsonObject it : J.objs(ws.getAsJsonArray("items"))) {
            for (String k : List.of("modelFile", "file")) {
                JsonObject f = J.obj(it, k);
                if (f.has("name")) f.addProperty("contentId", s.files.putContent(J.i(it, "orgId"), J.s(f, "name"), J.s(f, "text").getBytes(StandardCharsets.UTF_8)));
            }
            items.put(J.i(it, "itemId"), it);
        }
        shares = J.objs(ws.getAsJsonArray("shares"));
        collects = J.objs(ws.getAsJsonArray("collects"));
        for (JsonObject x : shares) {
            x.addProperty("startTime", now - J.l(x, "daysAgo") * J.DAY);
            x.addProperty("endTime", now + 30 * J.DAY);
            x.add("checked", new JsonArray());
        }
        for (JsonObject x : collects) x.addProperty("createTime", now - J.l(x, "daysAgo") * J.DAY);
        for (JsonObject u : J.objs(ws.getAsJsonArray("uses"))) used(J.i(u, "userId"), J.i(u, "itemId")).addProperty("time", now - J.l(u, "daysAgo") * J.DAY);
        s.on("/pdm-workspace/productSpace/business/recentlyUsed", this::recent);
        s.on("/pdm-workspace/productSpace/business/detailView", this::detail);
        s.on("/pdm-workspace/productSpace/business/noPageList", this::spaceItems);
        s.on("/pdm-workspace/projectSpace/business/productList", this::productList);
        s.on("/pdm-workspace/productSpace/collect/unsave", this::unsave);
        s.on("/pdm-workspace/productSpace/management/comment/getCommentByTargetId", r -> {
            item(r.num("itemId"));
            return "ws-" + r.num("itemId") + "-" + r.str("targetId", "0");
        });
        s.on("/pdm-workspace/product/share/getMyUncheck", this::uncheck);
        s.on("/pdm-workspace/product/share/check", r -> {
            JsonObject sh = share(r.num("shareId"), r.uid(), false);
            J.arr(sh, "checked").add(r.uid());
            return "ok";
        });
        s.on("/pdm-workspace/product/share/cancle", r -> {
            share(r.num("shareId"), r.uid(), true).addProperty("cancelTime", System.currentTimeMillis());
            return "ok";
        });
        s.on("/pdm-workspace/product/share/members", r -> {
            JsonObject sh = share(J.i(r.query(), "shareId"), r.uid(), false);
            List<JsonObject> rows = new ArrayList<>();
            for (String to : J.strs(J.arr(sh, "to"))) rows.add(s.account.memberBean(J.i(items.get(J.i(sh, "itemId")), "orgId"), Integer.parseInt(to)));
            return J.page(rows, r.pageNum(), r.pageSize());
        });
    }

    JsonObject item(int itemId) {
        JsonObject it = items.get(itemId);
        if (it == null) throw J.fail("数据不存在或已被删除");
        return it;
    }

    JsonObject used(int userId, int itemId) {
        for (JsonObject u : uses) if (J.i(u, "userId") == userId && J.i(u, "itemId") == itemId) {
            u.addProperty("time", System.currentTimeMillis());
            return u;
        }
        JsonObject u = J.o("userId", userId, "itemId", itemId, "time", System.currentTimeMillis());
        uses.add(u);
        return u;
    }

    private JsonObject attr(long id, String name, String value, Object extra) {
        JsonObject simple = J.o("id", id, "name", name, "displayValue", value, "value", value);
        if (extra instanceof JsonObject) ((JsonObject) extra).entrySet().forEach(e -> simple.add(e.getKey(), e.getValue()));
        return J.o("attrDefinition", J.o("id", id, "name", name, "type", "STRING"), "attrSimpleData", simple, "display", true);
    }

    /** The attributes the app looks up by name: 名称, 编码, 版本, 状态, 所有者, 模型文件 and 文件. */
    JsonArray attrs(JsonObject it) {
        long base = J.l(it, "itemId") * 10;
        int owner = J.i(it, "owner");
        JsonArray out = new JsonArray();
        out.add(attr(base + 1, "名称", J.s(it, "itemName"), null));
        out.add(attr(base + 2, "编码", J.s(it, "itemCode"), null));
        out.add(attr(base + 3, "版本", J.s(it, "itemEdition"), null));
        out.add(attr(base + 4, "状态", J.s(it, "status"), null));
        out.add(attr(base + 5, "所有者", s.account.name(J.i(it, "orgId"), owner),
                J.o("userDisplayValue", J.o("name", s.account.name(J.i(it, "orgId"), owner), "headImg", s.account.avatar(owner)))));
        if (J.obj(it, "modelFile").has("contentId")) out.add(attr(base + 6, "模型文件", J.s(J.obj(it, "modelFile"), "contentId"), J.o("fileName", J.s(J.obj(it, "modelFile"), "name"))));
        if (J.obj(it, "file").has("contentId")) out.add(attr(base + 7, "文件", J.s(J.obj(it, "file"), "contentId"), J.o("fileName", J.s(J.obj(it, "file"), "name"))));
        return out;
    }

    JsonObject documentBean(JsonObject it, int viewer) {
        return J.o("itemId", J.l(it, "itemId"), "itemType", J.s(it, "itemType"), "itemVersion", J.s(it, "itemEdition"), "spaceId", J.i(it, "spaceId"),
                "spaceType", J.s(it, "spaceType"), "orgId", J.i(it, "orgId"), "parentId", 0, "npCode", "", "collect", collect(viewer, J.i(it, "itemId")) != null,
                "detailViewRes", J.o("attObjInfoList", attrs(it), "logoUrl", "", "lockStatusDisplay", ""));
    }

    JsonObject productSpaceBean(JsonObject it) {
        int org = J.i(it, "orgId"), owner = J.i(it, "owner");
        return J.o("itemId", J.i(it, "itemId"), "id", J.i(it, "itemId"), "itemCode", J.s(it, "itemCode"), "itemName", J.s(it, "itemName"),
                "itemEdition", J.s(it, "itemEdition"), "itemStatus", J.s(it, "status"), "itemType", J.s(it, "itemType"), "spaceId", J.i(it, "spaceId"),
                "spaceType", J.s(it, "spaceType"), "businessTypeLogo", "", "businessTypeText", J.s(it, "itemType"), "logoUrl", "",
                "createTime", String.valueOf(J.l(it, "createTime")), "ownerName", s.account.name(org, owner), "ownerLogo", s.account.avatar(owner), "ownerMember", J.o("memberName", s.account.name(org, owner), "avatar", s.account.avatar(owner)));
    }

    private Object recent(Req r) {
        int me = r.uid(), cid = r.cid();
        long from = r.lng("startTime"), to = r.lng("endTime") == 0 ? Long.MAX_VALUE : r.lng("endTime");
        List<JsonObject> mine = J.filter(uses, u -> J.i(u, "userId") == me && J.l(u, "time") >= from && J.l(u, "time") <= to);
        mine.sort(J.byLong("time", true));
        JsonArray out = new JsonArray();
        for (JsonObject u : mine) {
            JsonObject it = items.get(J.i(u, "itemId"));
            if (it != null && J.i(it, "orgId") == cid && J.s(it, "spaceType").equals(r.str("spaceType", "PRODUCT"))
                    && out.size() < Math.max(r.num("size"), 1)) out.add(documentBean(it, me));
        }
        return out;
    }

    private Object detail(Req r) {
        int me = r.uid();
        JsonObject it = item(r.num("itemId"));
        used(me, J.i(it, "itemId"));
        return J.o("itemId", J.i(it, "itemId"), "itemType", J.s(it, "itemType"), "attObjInfoList", attrs(it), "spaceId", J.i(it, "spaceId"),
                "spaceType", J.s(it, "spaceType"), "collect", collect(me, J.i(it, "itemId")) != null, "itemVersionList", List.of(J.s(it, "itemEdition")),
                "commentTopicId", "ws-" + J.i(it, "itemId"), "lockStatusDisplay", "", "npCode", "", "parentId", 0);
    }

    private Object spaceItems(Req r) {
        r.user();
        JsonArray out = new JsonArray();
        for (JsonObject it : items.values()) {
            if (J.i(it, "spaceId") == r.num("spaceId") && (J.has(J.s(it, "itemName"), r.str("keyWord")) || J.has(J.s(it, "itemCode"), r.str("keyWord")))) out.add(productSpaceBean(it));
        }
        return out;
    }

    private Object productList(Req r) {
        r.user();
        JsonArray out = new JsonArray();
        for (JsonObject p : J.objs(products)) if (J.i(p, "projectId") == r.num("projectId")) out.add(p);
        if (J.filter(J.objs(projects), p -> J.i(p, "id") == r.num("projectId")).isEmpty()) throw J.fail("项目不存在");
        return out;
    }

    private JsonObject collect(int uid, int itemId) {
        for (JsonObject c : collects) if (J.i(c, "userId") == uid && J.i(c, "itemId") == itemId) return c;
        return null;
    }

    /** The user's product favourites in the company; the app shows the dto's createTime as the time of favouriting. */
    List<JsonObject> collects(int uid, int cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : collects) {
            JsonObject it = items.get(J.i(c, "itemId"));
            if (J.i(c, "userId") != uid || it == null || J.i(it, "orgId") != cid) continue;
            JsonObject dto = productSpaceBean(it);
            dto.addProperty("createTime", String.valueOf(J.l(c, "createTime")));
            out.add(J.o("spaceType", "PRODUCT", "name", J.s(it, "itemName"), "itemCode", J.s(it, "itemCode"),
                    "createTime", J.l(c, "createTime"), "originalProductCollectDto", dto));
        }
        return out;
    }

    private Object unsave(Req r) {
        JsonObject c = collect(r.uid(), r.num("itemId"));
        if (c == null) throw J.fail("未收藏该数据");
        collects.remove(c);
        return "ok";
    }

    private JsonObject share(int shareId, int uid, boolean mustOwn) {
        for (JsonObject sh : shares) {
            boolean to = J.strs(J.arr(sh, "to")).contains(String.valueOf(uid));
            if (J.i(sh, "shareId") == shareId && (J.i(sh, "from") == uid || (to && !mustOwn))) {
                if (J.l(sh, "cancelTime") != 0) throw J.fail("分享已取消");
                return sh;
            }
        }
        throw J.fail("分享不存在");
    }

    /** 0 cancelled, 1 live, 2 expired. */
    static int active(JsonObject share) {
        return J.l(share, "cancelTime") != 0 ? 0 : J.l(share, "endTime") < System.currentTimeMillis() ? 2 : 1;
    }

    private Object uncheck(Req r) {
        int me = r.uid(), cid = r.cid();
        long from = r.lng("startTime"), to = r.lng("endTime") == 0 ? Long.MAX_VALUE : r.lng("endTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sh : shares) {
            JsonObject it = items.get(J.i(sh, "itemId"));
            if (J.i(it, "orgId") != cid || !J.strs(J.arr(sh, "to")).contains(String.valueOf(me)) || J.strs(J.arr(sh, "checked")).contains(String.valueOf(me))
                    || active(sh) != 1 || J.l(sh, "startTime") < from || J.l(sh, "startTime") > to) continue;
            JsonArray data = new JsonArray();
            for (JsonObject a : J.objs(attrs(it))) data.add(a.getAsJsonObject("attrSimpleData"));
            rows.add(J.o("shareId", J.i(sh, "shareId"), "shareType", "PRODUCT", "itemId", J.l(it, "itemId"), "itemType", J.s(it, "itemType"),
                    "name", J.s(it, "itemName"), "code", J.s(it, "itemCode"), "version", J.s(it, "itemEdition"), "status", J.s(it, "status"),
                    "attrData", data, "userMemberName", s.account.name(J.i(it, "orgId"), J.i(sh, "from")), "logo", s.account.avatar(J.i(sh, "from")),
                    "startTime", J.l(sh, "startTime"), "endTime", J.l(sh, "endTime")));
        }
        rows.sort(J.byLong("startTime", true));
        return J.page(rows, r.pageNum(), r.pageSize());
    }

    /** Product shares for the userPortal share lists, received or sent by the user, in the given state. */
    List<JsonObject> shareBeans(int uid, boolean received, String state, String keyWord) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sh : shares) {
            JsonObject it = items.get(J.i(sh, "itemId"));
            boolean mine = received ? J.strs(J.arr(sh, "to")).contains(String.valueOf(uid)) : J.i(sh, "from") == uid;
            if (!mine || !Share.state(active(sh)).equals(state) || !J.has(J.s(it, "itemName"), keyWord)) continue;
            out.add(J.o("spaceType", "PRODUCT", "name", J.s(it, "itemName"), "itemCode", J.s(it, "itemCode"), "shareType", "IN",
                    "userMemberName", s.account.name(J.i(it, "orgId"), J.i(sh, "from")), "logo", s.account.avatar(J.i(sh, "from")),
                    "startTime", J.l(sh, "startTime"), "endTime", J.l(sh, "endTime"), "userId", J.s(sh, "from"), "shareMemCount", String.valueOf(J.arr(sh, "to").size()),
                    "originalProductShareDto", J.o("shareId", J.i(sh, "shareId"), "itemId", J.i(it, "itemId"), "version", J.s(it, "itemEdition"),
                            "itemType", J.s(it, "itemType"), "name", J.s(it, "itemName"), "code", J.s(it, "itemCode"), "spaceId", J.i(it, "spaceId"),
                            "spaceType", J.s(it, "spaceType"), "status", J.s(it, "status"), "startTime", J.l(sh, "startTime"), "endTime", J.l(sh, "endTime"))));
        }
        return out;
    }
}
